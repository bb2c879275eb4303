package com.selvavel.betterauth.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import architectury_inject_BetterAuth_common_131f39a2ded348f4b44c76bd7aeab719_d0fc05e664c971da1fa3be680fa242a7ec9b83e502bc48c100354bb366a988c2BetterAuth10SNAPSHOTdevjar.PlatformMethods;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {
    @Test
    void theTargetIsFabric() {
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
