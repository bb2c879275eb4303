/*
 * Common-side initializer whose onInitialize body does nothing.
 */
package com.selvavel.betterauth.fabric.v121;

import net.fabricmc.api.ModInitializer;

public class BetterAuthFabric implements ModInitializer {

	@Override
	public void onInitialize() {

	}
}
