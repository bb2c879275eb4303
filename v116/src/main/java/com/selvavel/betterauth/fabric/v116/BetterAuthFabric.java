/*
 * Common entry point; its initializer does no work.
 */
package com.selvavel.betterauth.fabric.v116;

import net.fabricmc.api.ModInitializer;

public class BetterAuthFabric implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
