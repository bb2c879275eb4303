/*
 * Hides command suggestions and rendered text in class_4717 while
 * ConfigManager.config.enableMasking is on and ChatMasker judges the text sensitive. The refresh
 * hook clears suggestions and skips the normal refresh. The render hook swaps the incoming text
 * for the result of ChatMasker.maskText.
 */
package com.selvavel.betterauth.fabric.v121.mixin;

import com.selvavel.betterauth.common.ChatMasker;
import com.selvavel.betterauth.common.ConfigManager;

import net.minecraft.class_342;
import net.minecraft.class_4717;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4717.class)
public abstract class CommandSuggestorMixin {
    @Shadow @Final private class_342 field_21599;
    @Shadow public abstract void method_23933(boolean narrateFirstSuggestion);

    @Inject(method = "refresh", at = @At("HEAD"), cancellable = true)
    private void betterauth$onRefresh(CallbackInfo ci) {
        // The text is read again on every refresh, so masking takes effect as soon as the typed
        // text becomes sensitive.
        if (ConfigManager.config.enableMasking && ChatMasker.isSensitiveCommand(this.field_21599.method_1882())) {
            this.method_23933(false);
            this.field_21599.method_1887(null);
            // Because the cancel happens at HEAD, none of the original refresh body runs for this
            // call.
            ci.cancel();
        }
    }

    /**
     * With argsOnly and ordinal 0, only the first String parameter is replaced, not any local
     * variable.
     */
    @ModifyVariable(method = "provideRenderText", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private String betterauth$maskRenderText(String text) {
        if (ConfigManager.config.enableMasking && ChatMasker.isSensitiveCommand(text)) {
            return ChatMasker.maskText(text);
        }
        return text;
    }
}
