/*
 * Settings screen with three on/off toggles (masking, auto-login and auto-save), a button to the
 * login manager, and Done. Each toggle flips its flag in ConfigManager.config in memory at once
 * and relabels its own button. The config is written only when the screen closes, where save runs
 * before returning to the parent. The keybinding opens it with a null parent.
 */
package com.selvavel.betterauth.fabric.v116.gui;

import com.selvavel.betterauth.common.ConfigManager;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class ConfigScreen extends class_437 {
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(new class_2588("gui.betterauth.config.title"));
        this.parent = parent;
    }

    private class_2561 getOnOff(boolean val) {
        // Chooses the on or off translation key; its string is passed as the argument of each
        // toggle's label key.
        return new class_2588(val ? "gui.betterauth.on" : "gui.betterauth.off");
    }

    @Override
    public void method_25420(class_4587 ms) {
        this.method_25296(ms, 0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        int w = 240;
        int h = 20;
        int x = this.field_22789 / 2 - w / 2;
        int y = 40;
        int gap = 26;

        // Toggle Masking
        this.method_25411(new class_4185(x, y, w, h,
                new class_2588("gui.betterauth.config.masking",
                        getOnOff(ConfigManager.config.enableMasking).getString()),
                button -> {
                    ConfigManager.config.enableMasking = !ConfigManager.config.enableMasking;
                    // The label is rebuilt after the flip because button text is fixed when the
                    // button is created.
                    button.method_25355(new class_2588("gui.betterauth.config.masking",
                            getOnOff(ConfigManager.config.enableMasking).getString()));
                }));
        y += gap;

        // Toggle Auto Login
        this.method_25411(new class_4185(x, y, w, h,
                new class_2588("gui.betterauth.config.autologin",
                        getOnOff(ConfigManager.config.enableAutoLogin).getString()),
                button -> {
                    ConfigManager.config.enableAutoLogin = !ConfigManager.config.enableAutoLogin;
                    button.method_25355(new class_2588("gui.betterauth.config.autologin",
                            getOnOff(ConfigManager.config.enableAutoLogin).getString()));
                }));
        y += gap;

        // Toggle Auto Save
        this.method_25411(new class_4185(x, y, w, h,
                new class_2588("gui.betterauth.config.autosave",
                        getOnOff(ConfigManager.config.enableAutoSave).getString()),
                button -> {
                    ConfigManager.config.enableAutoSave = !ConfigManager.config.enableAutoSave;
                    button.method_25355(new class_2588("gui.betterauth.config.autosave",
                            getOnOff(ConfigManager.config.enableAutoSave).getString()));
                }));
        // Adds 39 pixels (26 × 1.5) instead of 26, setting the manager button apart from the
        // toggles.
        y += (int) (gap * 1.5);

        // Manage Logins Screen
        this.method_25411(new class_4185(x, y, w, h,
                new class_2588("gui.betterauth.config.manage"),
                button -> {
                    if (field_22787 != null)
                        field_22787.method_1507(new ServerManagerScreen(this));
                }));

        // Done Button
        this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 40, 200, 20,
                new class_2588("gui.betterauth.config.done"), button -> this.method_25419()));
    }

    @Override
    public void method_25419() {
        // Saving here covers Done and any other close, so toggle changes are persisted in a single
        // write.
        ConfigManager.save();
        if (field_22787 != null)
            field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_4587 ms, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ms);
        method_27534(ms, this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
        super.method_25394(ms, mouseX, mouseY, partialTicks);
    }
}
