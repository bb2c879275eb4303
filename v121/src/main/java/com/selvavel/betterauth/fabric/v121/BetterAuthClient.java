/*
 * Connects the shared ConfigManager to the running game client and adds automatic login on join.
 * It sets an address lookup and loads the config from the loader's config directory. It registers
 * a keybinding that opens ConfigScreen. When the client joins a server, it looks up a stored
 * password for the joined address and the session user, then sends a login command a little later
 * on the client thread. ConfigManager.ipProvider is assigned before ConfigManager.init runs.
 */
package com.selvavel.betterauth.fabric.v121;

import com.selvavel.betterauth.common.ConfigManager;
import com.selvavel.betterauth.fabric.v121.gui.ConfigScreen;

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
        // The supplier returns null instead of throwing when the client instance or its
        // method_1558 result is missing.
        ConfigManager.ipProvider = () -> {
            var client = class_310.method_1551();
            return (client != null && client.method_1558() != null) ? client.method_1558().field_3761 : null;
        };
        ConfigManager.init(FabricLoader.getInstance().getConfigDir().toFile());
        // Per GLFW, -1 is the unknown-key code, so this binding starts with no key until the
        // player assigns one.
        class_304 configKeyBinding = KeyBindingHelper
                .registerKeyBinding(new class_304(
                        "key.betterauth.config",
                        class_3675.class_307.field_1668,
                        -1,
                        "category.betterauth.main"));

        ClientTickEvents.END_CLIENT_TICK
                .register(client -> {
                    // The loop consumes every queued press this tick. Presses made while
                    // field_1755 already holds a screen are drained without opening a second
                    // ConfigScreen.
                    while (configKeyBinding.method_1436()) {
                        if (client.field_1755 == null) {
                            client.method_1507(new ConfigScreen(null));
                        }
                    }
                });

        ClientPlayConnectionEvents.JOIN
                .register((handler, sender, client) -> {
                    // Without both a method_1558 entry and a method_1548 result there is no
                    // address or user to key the lookup, so nothing is sent.
                    if (client.method_1558() == null || client.method_1548() == null)
                        return;
                    String ip = client.method_1558().field_3761;
                    String user = client.method_1548().method_1676();
                    String pass = ConfigManager.getPassword(ip, user);
                    // A null or empty result means no usable credential is stored for this address
                    // and user pair, so no thread is started.
                    if (pass != null && !pass.isEmpty()) {
                        // Send the login command after a short delay, back on the client thread
                        new Thread(() -> {
                            try {
                                // The sleep runs on its own thread so the join callback returns at
                                // once. An interrupt only prints the trace, and the command is
                                // still scheduled.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            client.execute(() -> {
                                // If field_1724 has become null during the 2000 ms wait, the send
                                // is skipped.
                                if (client.field_1724 != null) {
                                    // The text is "login " plus the password as stored. For
                                    // example, pass "abc" sends "login abc".
                                    client.method_1562().method_45730("login " + pass);
                                }
                            });
                        }).start();
                    }
                });
    }
}
