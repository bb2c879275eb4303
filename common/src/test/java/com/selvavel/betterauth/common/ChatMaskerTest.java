package com.selvavel.betterauth.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatMaskerTest {
    @BeforeEach
    void defaults() {
        ConfigManager.config = new ConfigManager.ConfigData();
        ConfigManager.ipProvider = () -> null;
    }

    @Test
    void aSensitiveCommandMatchesByPrefixInAnyCase() {
        assertTrue(ChatMasker.isSensitiveCommand("/LOGIN secret"));
        assertTrue(ChatMasker.isSensitiveCommand("/cpw old new"));
        assertFalse(ChatMasker.isSensitiveCommand("/login"));
        assertFalse(ChatMasker.isSensitiveCommand("please /login secret"));
        assertFalse(ChatMasker.isSensitiveCommand(""));
        assertFalse(ChatMasker.isSensitiveCommand(null));
    }

    @Test
    void maskTextKeepsTheCommandAndStarsEachCharacterAfterIt() {
        assertEquals("/Login ********", ChatMasker.maskText("/Login my pass!"));
        assertEquals("/l ", ChatMasker.maskText("/l "));
        assertEquals("hello there", ChatMasker.maskText("hello there"));
    }

    @Test
    void withMaskingOffNothingIsSensitive() {
        ConfigManager.config.enableMasking = false;
        assertFalse(ChatMasker.isSensitiveCommand("/login secret"));
        assertEquals("/login secret", ChatMasker.maskText("/login secret"));
    }
}
