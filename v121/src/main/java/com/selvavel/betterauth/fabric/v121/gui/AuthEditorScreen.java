/*
 * Form for adding or editing one stored server credential. It has address, user, password and
 * comma-separated command fields. The fields are pre-filled from the given AuthEntry or, when
 * entry is null, from the current connection. Save writes through ConfigManager and then returns
 * to parent, while Cancel only returns. The password field shows asterisks unless the eye button
 * flips showPass.
 */
package com.selvavel.betterauth.fabric.v121.gui;

import com.selvavel.betterauth.common.ConfigManager;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class AuthEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Null means a new credential. A non-null entry lets Save delete the old credential when the
     * address or user changes.
     */
    private final ServerManagerScreen.AuthEntry entry;
    private class_342 ipField, userField, passField, cmdField;
    /**
     * The passField formatter reads this at every render, so toggling it changes the display on
     * the next frame without rebuilding any widget.
     */
    private boolean showPass = false;

    public AuthEditorScreen(class_437 parent, ServerManagerScreen.AuthEntry entry) {
        super(class_2561.method_43471("gui.betterauth.editor.title"));
        this.parent = parent;
        this.entry = entry;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        // Fields are 200 wide and centred. Each row moves y down by 35, giving field tops at 40,
        // 75, 110 and 145, each 12 pixels below the labels drawn in method_25394 at 28, 63, 98 and
        // 133.
        int w = 200;
        int h = 20;
        int x = this.field_22789 / 2 - w / 2;
        int y = 40;

        this.ipField = new class_342(this.field_22793, x, y, w, h, class_2561.method_43470(""));
        this.ipField.method_1880(128);
        this.method_37063(this.ipField);
        y += 35;

        this.userField = new class_342(this.field_22793, x, y, w, h, class_2561.method_43470(""));
        this.userField.method_1880(32);
        this.method_37063(this.userField);
        y += 35;

        // The field is 25 narrower to leave room for the 20-wide eye button at x + w - 20. That
        // puts the field at x to x+175 and the button at x+180, a 5 pixel gap.
        this.passField = new class_342(this.field_22793, x, y, w - 25, h, class_2561.method_43470(""));
        this.passField.method_1880(128);
        // When hidden, the mask is one "*" per character of the text handed to the formatter, so
        // its length always matches what was typed. firstCharacterIndex is not used.
        this.passField.method_1854((text, firstCharacterIndex) -> this.showPass
                ? class_5481.method_30747(text, class_2583.field_24360)
                : class_5481.method_30747("*".repeat(text.length()), class_2583.field_24360));
        this.method_37063(this.passField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("👁"), b -> this.showPass = !this.showPass)
                .method_46434(x + w - 20, y, 20, h).method_46431());
        y += 35;

        this.cmdField = new class_342(this.field_22793, x, y, w, h, class_2561.method_43470(""));
        this.cmdField.method_1880(512);
        this.method_37063(this.cmdField);

        // Pre-filling runs only after all four fields exist. With no entry, the form falls back to
        // the live connection's address and user when those are present.
        if (this.entry != null) {
            this.ipField.method_1852(this.entry.ip);
            this.userField.method_1852(this.entry.user);
            this.passField.method_1852(this.entry.pass);
            this.cmdField.method_1852(this.entry.cmds);
        } else if (this.field_22787 != null) {
            if (this.field_22787.method_1558() != null)
                this.ipField.method_1852(this.field_22787.method_1558().field_3761);
            if (this.field_22787.method_1548() != null)
                this.userField.method_1852(this.field_22787.method_1548().method_1676());
        }
        // After this step y is 180, the row shared by the Save and Cancel buttons.
        y += 35;

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.editor.save"), b -> {
            // Address, user and commands are trimmed, but the password is kept exactly as typed,
            // so leading or trailing spaces stay part of it.
            String ip = this.ipField.method_1882().trim();
            String user = this.userField.method_1882().trim();
            String pass = this.passField.method_1882();
            String cmds = this.cmdField.method_1882().trim();

            // An empty address saves nothing, but the screen still closes.
            if (!ip.isEmpty()) {
                // While auto-save lets savePassword store, a changed address or user deletes the old
                // credential first, even if the new one is not saved below.
                if (this.entry != null && ConfigManager.config.enableAutoSave
                        && (!this.entry.ip.equals(ip) || !this.entry.user.equals(user))) {
                    ConfigManager.deletePassword(this.entry.ip, this.entry.user);
                }
                // Saving requires both a user and a password. For example, clearing the password
                // on an unchanged address and user leaves the old password stored.
                if (!user.isEmpty() && !pass.isEmpty()) {
                    ConfigManager.savePassword(ip, user, pass);
                }
                if (!cmds.isEmpty()) {
                    // The text is split on bare commas without trimming the parts, so "a, b"
                    // stores "a" and " b".
                    ConfigManager.saveServerCustomCommands(ip, Arrays.asList(cmds.split(",")));
                } else if (ConfigManager.config.servers.containsKey(ip)) {
                    ConfigManager.config.servers.get(ip).customMaskedCommands = null;
                    ConfigManager.save();
                }
            }
            this.method_25419();
        }).method_46434(this.field_22789 / 2 - 105, y, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.editor.cancel"),
                b -> this.method_25419()).method_46434(this.field_22789 / 2 + 5, y, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Labels are drawn after super so they appear above the widgets. Their x of width/2 - 100
        // lines up with the left edge of the 200-wide fields.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        context.method_25303(this.field_22793, "IP Address:", this.field_22789 / 2 - 100, 28, 0xFFFFFF);
        context.method_25303(this.field_22793, "Username:", this.field_22789 / 2 - 100, 63, 0xFFFFFF);
        context.method_25303(this.field_22793, "Password:", this.field_22789 / 2 - 100, 98, 0xFFFFFF);
        context.method_25303(this.field_22793, "Commands (comma separated):", this.field_22789 / 2 - 100, 133,
                0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // Closing returns to the parent screen instead of clearing the screen entirely.
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
