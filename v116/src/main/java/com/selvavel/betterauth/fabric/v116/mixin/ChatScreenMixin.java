/*
 * Saves a password when the player sends a sensitive command from the chat screen. The value is
 * keyed by the address of the current server entry and the session username, and it is handed to
 * ConfigManager.savePassword. The hook runs at the head and never cancels, so the message is still
 * sent as normal.
 */
package com.selvavel.betterauth.fabric.v116.mixin;

import com.selvavel.betterauth.common.ChatMasker;
import com.selvavel.betterauth.common.ConfigManager;

import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * On 1.16 the chat screen sends through the sendMessage that it inherits from Screen, so the
 * injection sits there and acts only for the chat screen.
 */
@Mixin(class_437.class)
public class ChatScreenMixin {
    @Inject(method = "sendMessage(Ljava/lang/String;Z)V", at = @At("HEAD"))
    private void betterauth$onSendMessage(String chatText, boolean toHud, CallbackInfo ci) {
        // The cast to Object is needed because the mixin class itself is not a subtype of the chat
        // screen type.
        if ((Object) this instanceof class_408 && ChatMasker.isSensitiveCommand(chatText)) {
            class_310 client = class_310.method_1551();
            // If either value is null, nothing is saved.
            if (client.method_1558() != null && client.method_1548() != null) {
                String ip = client.method_1558().field_3761;
                String username = client.method_1548().method_1676();
                // "/login secret" splits into ["/login", "secret"], and parts[1] is saved. A bare
                // "/login" gives one part, so nothing is stored.
                String[] parts = chatText.split(" ");
                if (parts.length > 1) {
                    ConfigManager.savePassword(ip, username, parts[1]);
                }
            }
        }
    }
}
