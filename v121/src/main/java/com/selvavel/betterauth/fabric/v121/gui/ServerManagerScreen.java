/*
 * Paged list of stored credentials, four per page, each with Edit and Delete buttons, plus paging,
 * Add and Back controls. method_25426 rebuilds entries from ConfigManager.config.servers and
 * recreates every widget. It is called again after each delete or page change, so the list and
 * page index stay consistent with the config. method_25394 repeats the same page arithmetic to
 * draw the address and user beside the buttons of each row.
 */
package com.selvavel.betterauth.fabric.v121.gui;

import com.selvavel.betterauth.common.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ServerManagerScreen extends class_437 {
    private final class_437 parent;
    /**
     * Zero-based page index. method_25426 clamps it when deletions reduce the page count.
     */
    private int page = 0;
    private static final int PER_PAGE = 4;
    /**
     * Filled only by refreshEntries. Both method_25426 and method_25394 index into it with the
     * same page slice.
     */
    private final List<AuthEntry> entries = new ArrayList<>();

    /**
     * Flat copy of one address and user pair. cmds is the address's command list joined with
     * commas, so every user of that address shows the same cmds. An empty user marks a
     * commands-only row.
     */
    public static class AuthEntry {
        public String ip, user, pass, cmds;

        public AuthEntry(String ip, String user, String pass, String cmds) {
            this.ip = ip;
            this.user = user;
            this.pass = pass;
            this.cmds = cmds;
        }
    }

    public ServerManagerScreen(class_437 parent) {
        super(class_2561.method_43471("gui.betterauth.manager.title"));
        this.parent = parent;
    }

    /**
     * Adds one entry per user under each address, in the iteration order of servers and passwords.
     * An address with no users but a non-empty command list gets a single entry with empty user
     * and password. An address with neither adds nothing.
     */
    private void refreshEntries() {
        entries.clear();
        ConfigManager.config.servers.forEach((ip, serverCfg) -> {
            boolean hasUser = false;
            for (String user : serverCfg.passwords.keySet()) {
                hasUser = true;
                String pass = serverCfg.passwords.get(user);
                String cmds = "";
                if (serverCfg.customMaskedCommands != null) {
                    cmds = String.join(",", serverCfg.customMaskedCommands);
                }
                entries.add(new AuthEntry(ip, user, pass, cmds));
            }
            if (!hasUser && serverCfg.customMaskedCommands != null && !serverCfg.customMaskedCommands.isEmpty()) {
                entries.add(new AuthEntry(ip, "", "", String.join(",", serverCfg.customMaskedCommands)));
            }
        });
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        this.refreshEntries();
        // Previous widgets are cleared so repeated calls do not stack duplicate buttons.
        this.method_37067();

        int startY = 30;
        // There is always at least one page. For example, 9 entries give ceil(9/4) = 3 pages. If
        // one is deleted while on page index 2, 8 entries give 2 pages and the page is clamped to
        // 1.
        int totalPages = Math.max(1, (int) Math.ceil((double) entries.size() / PER_PAGE));
        if (this.page >= totalPages)
            this.page = totalPages - 1;

        int startIndex = this.page * PER_PAGE;
        int endIndex = Math.min(startIndex + PER_PAGE, entries.size());

        for (int i = startIndex; i < endIndex; i++) {
            AuthEntry entry = entries.get(i);
            // Rows are 45 pixels apart starting at y 30. Buttons sit right of centre, and the text
            // from method_25394 fills the left.
            int y = startY + (i - startIndex) * 45;
            int btnX = this.field_22789 / 2 + 5;

            this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.manager.edit"),
                    b -> {
                        if (this.field_22787 != null)
                            this.field_22787.method_1507(new AuthEditorScreen(this, entry));
                    }).method_46434(btnX, y, 60, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.manager.delete"),
                    b -> {
                        // A commands-only row, one with an empty user, removes its whole address
                        // from servers. Otherwise only that user's password is deleted through
                        // ConfigManager. Either way the list is then rebuilt and the page clamped.
                        if (!entry.user.isEmpty()) {
                            ConfigManager.deletePassword(entry.ip, entry.user);
                        } else {
                            ConfigManager.config.servers.remove(entry.ip);
                            ConfigManager.save();
                        }
                        this.method_25426();
                    }).method_46434(btnX + 65, y, 60, 20).method_46431());
        }

        // The page buttons rebuild only when the page actually changes. They compare against the
        // totalPages computed in this build.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> {
            if (this.page > 0) {
                this.page--;
                this.method_25426();
            }
        }).method_46434(this.field_22789 / 2 - 80, this.field_22790 - 35, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> {
            if (this.page < totalPages - 1) {
                this.page++;
                this.method_25426();
            }
        }).method_46434(this.field_22789 / 2 + 60, this.field_22790 - 35, 20, 20).method_46431());

        // Opens an empty editor, which pre-fills the address and user from the current connection.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.manager.add"),
                b -> {
                    if (this.field_22787 != null)
                        this.field_22787.method_1507(new AuthEditorScreen(this, null));
                }).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 35, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.betterauth.manager.back"),
                b -> this.method_25419()).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 65, 200, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);

        // Uses the same page arithmetic as method_25426 so the counter matches the buttons. With
        // no entries it shows "1 / 1".
        int totalPages = Math.max(1, (int) Math.ceil((double) entries.size() / PER_PAGE));
        context.method_27534(this.field_22793,
                class_2561.method_43470((this.page + 1) + " / " + totalPages),
                this.field_22789 / 2,
                this.field_22790 - 12,
                0xA0A0A0);

        int startY = 30;
        int startIndex = this.page * PER_PAGE;
        int endIndex = Math.min(startIndex + PER_PAGE, entries.size());

        for (int i = startIndex; i < endIndex; i++) {
            AuthEntry entry = entries.get(i);
            int y = startY + (i - startIndex) * 45;

            context.method_25303(this.field_22793, "IP: " + entry.ip, this.field_22789 / 2 - 180, y + 6, 0xFFFFFF);
            // An empty user, as in a commands-only row, is shown as "N/A".
            context.method_25303(this.field_22793, "User: " + (entry.user.isEmpty() ? "N/A" : entry.user),
                    this.field_22789 / 2 - 180, y + 18, 0xFFFFFF);

            // A translucent 1 pixel separator spans 380 pixels across the centre, under each row
            // at y + 36.
            context.method_25294(this.field_22789 / 2 - 190, y + 36, this.field_22789 / 2 + 190, y + 37, 0x55FFFFFF);
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null)
            this.field_22787.method_1507(this.parent);
    }
}
