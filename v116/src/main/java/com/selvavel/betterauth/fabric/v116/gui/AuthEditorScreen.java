/*
 * Form for adding or editing one stored login: address, username, password and comma-separated
 * commands. When given an entry, the form is filled from it; with null it is filled from the
 * current server address and session username. Save writes through ConfigManager and then returns
 * to the parent screen, while Cancel and any other close return without writing.
 */
package com.selvavel.betterauth.fabric.v116.gui;

import com.selvavel.betterauth.common.ConfigManager;

import java.util.Arrays;

import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

public class AuthEditorScreen extends class_437 {
    private final class_437 parent;
    private final ServerManagerScreen.AuthEntry entry;
    private class_342 ipField;
    private class_342 userField;
    private class_342 passField;
    private class_342 cmdField;
    /**
     * Read by the password formatter on every draw and flipped by the eye button, so the mask
     * changes with no rebuild.
     */
    private boolean showPass = false;

    public AuthEditorScreen(class_437 parent, ServerManagerScreen.AuthEntry entry) {
        super(new class_2588("gui.betterauth.editor.title"));
        this.parent = parent;
        this.entry = entry;
    }

    @Override
    public void method_25420(class_4587 ms) {
        this.method_25296(ms, 0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        int w = 200;
        int h = 20;
        // Centres the 200-wide column; the labels drawn in render line up with its left edge at
        // width/2 - 100.
        int x = this.field_22789 / 2 - w / 2;
        int y = 40;

        ipField = new class_342(this.field_22793, x, y, w, h, new class_2585(""));
        ipField.method_1880(128);
        this.method_25411(ipField);
        y += 35;

        userField = new class_342(this.field_22793, x, y, w, h, new class_2585(""));
        userField.method_1880(32);
        this.method_25411(userField);
        y += 35;

        // Narrowed by 25 to leave room for the 20-wide reveal button at x + w - 20, with a 5-pixel
        // gap.
        passField = new class_342(this.field_22793, x, y, w - 25, h, new class_2585(""));
        passField.method_1880(128);
        // Mask the password with asterisks unless it is revealed
        passField.method_1854((text, firstCharacterIndex) -> {
            if (showPass)
                return class_5481.method_30747(text, class_2583.field_24360);
            // Builds one asterisk per character of the shown text, so "abc" displays as "***"
            // while the field still holds the real value.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++)
                sb.append("*");
            return class_5481.method_30747(sb.toString(), class_2583.field_24360);
        });
        this.method_25411(passField);

        this.method_25411(new class_4185(x + w - 20, y, 20, h, new class_2585("👁"),
                b -> showPass = !showPass));
        y += 35;

        cmdField = new class_342(this.field_22793, x, y, w, h, new class_2585(""));
        cmdField.method_1880(512);
        this.method_25411(cmdField);

        // An existing entry is edited as is; for a new entry only the address and username are
        // guessed, and each only if available.
        if (entry != null) {
            ipField.method_1852(entry.ip);
            userField.method_1852(entry.user);
            passField.method_1852(entry.pass);
            cmdField.method_1852(entry.cmds);
        } else if (field_22787 != null) {
            if (field_22787.method_1558() != null)
                ipField.method_1852(field_22787.method_1558().field_3761);
            if (field_22787.method_1548() != null)
                userField.method_1852(field_22787.method_1548().method_1676());
        }
        y += 35;

        this.method_25411(new class_4185(this.field_22789 / 2 - 105, y, 100, 20,
                new class_2588("gui.betterauth.editor.save"), b -> {
                    // Every field except the password is trimmed, so leading or trailing spaces in
                    // a password are kept.
                    String ip = ipField.method_1882().trim();
                    String user = userField.method_1882().trim();
                    String pass = passField.method_1882();
                    String cmds = cmdField.method_1882().trim();

                    // With an empty address nothing is written, but the screen still closes.
                    if (!ip.isEmpty()) {
                        // If the address or user changed, the old record is removed so the edit
                        // moves the login instead of copying it; while auto-save is off,
                        // savePassword stores nothing, so the old record stays.
                        if (entry != null && ConfigManager.config.enableAutoSave
                                && (!entry.ip.equals(ip) || !entry.user.equals(user))) {
                            ConfigManager.deletePassword(entry.ip, entry.user);
                        }
                        // A password is stored only when both user and password are present, so an
                        // entry can carry commands alone with a blank user.
                        if (!user.isEmpty() && !pass.isEmpty()) {
                            ConfigManager.savePassword(ip, user, pass);
                        }
                        if (!cmds.isEmpty()) {
                            // Pieces are not trimmed after splitting, so "a, b" becomes "a" and "
                            // b".
                            ConfigManager.saveServerCustomCommands(ip, Arrays.asList(cmds.split(",")));
                        } else if (ConfigManager.config.servers.containsKey(ip)) {
                            ConfigManager.config.servers.get(ip).customMaskedCommands = null;
                            ConfigManager.save();
                        }
                    }
                    this.method_25419();
                }));
        this.method_25411(new class_4185(this.field_22789 / 2 + 5, y, 100, 20,
                new class_2588("gui.betterauth.editor.cancel"), b -> this.method_25419()));
    }

    @Override
    public void method_25394(class_4587 ms, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ms);
        // Label y values 28, 63, 98 and 133 sit 12 pixels above the fields at 40, 75, 110 and 145.
        method_27534(ms, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);
        this.field_22793.method_1720(ms, "IP Address:", this.field_22789 / 2 - 100, 28, 0xFFFFFF);
        this.field_22793.method_1720(ms, "Username:", this.field_22789 / 2 - 100, 63, 0xFFFFFF);
        this.field_22793.method_1720(ms, "Password:", this.field_22789 / 2 - 100, 98, 0xFFFFFF);
        this.field_22793.method_1720(ms, "Commands (comma separated):", this.field_22789 / 2 - 100, 133, 0xFFFFFF);
        super.method_25394(ms, mouseX, mouseY, partialTicks);
    }

    @Override
    public void method_25419() {
        // Both Save and Cancel end here; nothing is written in this path.
        if (field_22787 != null)
            field_22787.method_1507(parent);
    }
}
