/*
 * Settings screen that toggles ConfigManager's masking, auto-login and auto-save flags and links
 * to ServerManagerScreen. Each toggle changes ConfigManager.config in memory immediately and
 * relabels its own button. The file is written by ConfigManager.save only when this screen closes
 * through method_25419, which the Done button calls.
 */
package com.selvavel.betterauth.fabric.v121.gui;

import com.selvavel.betterauth.common.ConfigManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigScreen extends class_437 {
    /**
     * This screen is restored on close. The keybinding in BetterAuthClient passes null here.
     */
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("gui.betterauth.config.title"));
        this.parent = parent;
    }

    /**
     * Returns a translatable on/off label. Callers take getString so the word is resolved before
     * it is inserted into the button's own translation.
     */
    private class_2561 getOnOff(boolean val) {
        return class_2561.method_43471(val ? "gui.betterauth.on" : "gui.betterauth.off");
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        int w = 240;
        int h = 20;
        int x = this.field_22789 / 2 - w / 2;
        int y = 40;
        int gap = 26;

        // Each toggle flips the flag first and then rebuilds the label from the new value, so the
        // button text always matches the stored state.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43469("gui.betterauth.config.masking",
                        this.getOnOff(ConfigManager.config.enableMasking).getString()),
                button -> {
                    ConfigManager.config.enableMasking = !ConfigManager.config.enableMasking;
                    button.method_25355(class_2561.method_43469("gui.betterauth.config.masking",
                            this.getOnOff(ConfigManager.config.enableMasking).getString()));
                }).method_46434(x, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43469("gui.betterauth.config.autologin",
                        this.getOnOff(ConfigManager.config.enableAutoLogin).getString()),
                button -> {
                    ConfigManager.config.enableAutoLogin = !ConfigManager.config.enableAutoLogin;
                    button.method_25355(class_2561.method_43469("gui.betterauth.config.autologin",
                            this.getOnOff(ConfigManager.config.enableAutoLogin).getString()));
                }).method_46434(x, y, w, h).method_46431());
        y += gap;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43469("gui.betterauth.config.autosave",
                        this.getOnOff(ConfigManager.config.enableAutoSave).getString()),
                button -> {
                    ConfigManager.config.enableAutoSave = !ConfigManager.config.enableAutoSave;
                    button.method_25355(class_2561.method_43469("gui.betterauth.config.autosave",
                            this.getOnOff(ConfigManager.config.enableAutoSave).getString()));
                }).method_46434(x, y, w, h).method_46431());
        // An extra half gap, 39 instead of 26, separates the manage button from the toggles. Rows
        // fall at y 40, 66, 92 and then 131.
        y += (int) (gap * 1.5);

        // This screen is passed as parent so Back in the manager returns here. This button does
        // not save the toggled flags; they are written when this screen itself closes.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.config.manage"),
                button -> {
                    if (this.field_22787 != null)
                        this.field_22787.method_1507(new ServerManagerScreen(this));
                }).method_46434(x, y, w, h).method_46431());

        // Done is anchored 40 pixels above the bottom edge, independent of the rows above it.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.config.done"),
                button -> this.method_25419()).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 40, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        // Saving before switching screens persists every toggle made here once on close, rather
        // than writing on each click.
        ConfigManager.save();
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}
