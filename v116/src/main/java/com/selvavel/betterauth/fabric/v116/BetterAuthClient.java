/*
 * Wires up the client side of the login helper. It gives the shared ConfigManager a way to read
 * the current server address and loads the config from the loader's config directory. It registers
 * an unbound key that opens ConfigScreen. On joining a server it looks up a stored password for
 * that address and the session username, and sends it as a /login command after a two-second wait.
 */
package com.selvavel.betterauth.fabric.v116;

import com.selvavel.betterauth.common.ConfigManager;
import com.selvavel.betterauth.fabric.v116.gui.ConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class BetterAuthClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Initialize Config Manager
        ConfigManager.ipProvider = () -> {
            // Returns null when there is no client or no current server entry, so callers must
            // handle a missing address.
            class_310 client = class_310.method_1551();
            if (client != null && client.method_1558() != null) {
                return client.method_1558().field_3761;
            }
            return null;
        };

        ConfigManager.init(FabricLoader.getInstance().getConfigDir().toFile());

        // Register the Keybinding
        class_304 configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.betterauth.config", // Key translation key
                class_3675.class_307.field_1668, // Input type
                -1, // Default key (unbound)
                "category.betterauth.main" // Category
        ));

        // GUI opening logic
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops so that every press queued since the last tick is used up; the screen opens
            // only when no other screen is showing, so extra presses are simply discarded.
            while (configKeyBinding.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });

        // Connection Listener For Auto Login
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Both the server entry and the session are needed, because together they form the
            // lookup key for the stored password.
            if (client.method_1558() == null || client.method_1548() == null)
                return;
            String ipAddress = client.method_1558().field_3761;
            String username = client.method_1548().method_1676();
            String savedPassword = ConfigManager.getPassword(ipAddress, username);

            if (savedPassword != null && !savedPassword.isEmpty()) {
                // The wait runs on its own thread so the join callback is not blocked; after 2000
                // ms the send is handed back to the client thread through execute.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupted wait still falls through and sends the login, just
                        // sooner.
                        e.printStackTrace();
                    }

                    client.execute(() -> {
                        // The player is checked on the client thread because it can be null if the
                        // connection ended during the wait.
                        if (client.field_1724 != null) {
                            client.field_1724.method_3142("/login " + savedPassword);
                        }
                    });
                }).start();
            }
        });
    }
}
