/*
 * Paged list of stored logins, four per page. Each row has edit and delete buttons, and the screen
 * has paging, add and back controls. The entries are rebuilt from ConfigManager.config.servers on
 * every init, so the list matches the saved config after a delete or a return from the editor.
 * Init and render each compute the same page slice from page and entries: render draws the row
 * text, and init places buttons at matching y positions.
 */
package com.selvavel.betterauth.fabric.v116.gui;

import com.selvavel.betterauth.common.ConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class ServerManagerScreen extends class_437 {
    private final class_437 parent;
    private int page = 0;
    private static final int PER_PAGE = 4;
    /**
     * Flat list with one row per server and user pair, plus one row per server that has commands
     * but no users.
     */
    private final List<AuthEntry> entries = new ArrayList<>();

    public ServerManagerScreen(class_437 parent) {
        super(new class_2588("gui.betterauth.manager.title"));
        this.parent = parent;
    }

    /**
     * Plain holder handed to the editor; cmds is the server's command list joined with commas.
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

    private void refreshEntries() {
        entries.clear();
        // Row order follows the iteration order of the servers map and of each password map.
        ConfigManager.config.servers.forEach((ip, serverCfg) -> {
            boolean hasUser = false;
            for (String user : serverCfg.passwords.keySet()) {
                hasUser = true;
                String pass = serverCfg.passwords.get(user);
                String cmds = "";
                if (serverCfg.customMaskedCommands != null) {
                    // Each user of a server shows the same joined command string.
                    cmds = String.join(",", serverCfg.customMaskedCommands);
                }
                entries.add(new AuthEntry(ip, user, pass, cmds));
            }
            // Servers with only custom commands still get an entry
            if (!hasUser && serverCfg.customMaskedCommands != null && !serverCfg.customMaskedCommands.isEmpty()) {
                entries.add(new AuthEntry(ip, "", "", String.join(",", serverCfg.customMaskedCommands)));
            }
        });
    }

    @Override
    public void method_25420(class_4587 ms) {
        this.method_25296(ms, 0, 0, this.field_22789, this.field_22790, 0xFF352B21, 0xFF211A14);
    }

    @Override
    protected void method_25426() {
        refreshEntries();
        // Clears the widget lists before re-adding, so repeated init calls from delete or paging
        // do not stack duplicate buttons.
        this.field_22791.clear();
        this.field_22786.clear();

        int startY = 30;
        // Rounds up and never drops below one: 9 entries give ceil(2.25) = 3 pages, and 0 entries
        // still give page 1 of 1.
        int totalPages = Math.max(1, (int) Math.ceil((double) entries.size() / PER_PAGE));
        // Clamps after the list shrinks, e.g. deleting the only row on page 3 of 3 moves the view
        // to page 2.
        if (page >= totalPages)
            page = totalPages - 1;
        int startIndex = page * PER_PAGE;
        int endIndex = Math.min(startIndex + PER_PAGE, entries.size());

        for (int i = startIndex; i < endIndex; i++) {
            AuthEntry entry = entries.get(i);
            // Rows are 45 pixels apart starting at y = 30; render uses the same values so text and
            // buttons line up.
            int y = startY + (i - startIndex) * 45;
            int btnX = this.field_22789 / 2 + 5;

            this.method_25411(new class_4185(btnX, y, 60, 20,
                    new class_2588("gui.betterauth.manager.edit"),
                    b -> {
                        if (field_22787 != null)
                            field_22787.method_1507(new AuthEditorScreen(this, entry));
                    }));

            this.method_25411(new class_4185(btnX + 65, y, 60, 20,
                    new class_2588("gui.betterauth.manager.delete"),
                    b -> {
                        // A row with a user removes only that user's password, while a
                        // commands-only row removes the whole server record.
                        if (!entry.user.isEmpty()) {
                            ConfigManager.deletePassword(entry.ip, entry.user);
                        } else {
                            ConfigManager.config.servers.remove(entry.ip);
                            ConfigManager.save();
                        }
                        // Re-running init reloads the entries from config and clamps the page.
                        this.method_25426();
                    }));
        }

        // Pagination
        this.method_25411(new class_4185(this.field_22789 / 2 - 80, this.field_22790 - 35, 20, 20,
                new class_2585("<"), b -> {
                    if (page > 0) {
                        page--;
                        this.method_25426();
                    }
                }));
        this.method_25411(new class_4185(this.field_22789 / 2 + 60, this.field_22790 - 35, 20, 20,
                new class_2585(">"), b -> {
                    // Uses the totalPages captured in this init; each page change re-runs init, so
                    // the limit stays current.
                    if (page < totalPages - 1) {
                        page++;
                        this.method_25426();
                    }
                }));

        // Bottom Controls
        this.method_25411(new class_4185(this.field_22789 / 2 - 50, this.field_22790 - 35, 100, 20,
                new class_2588("gui.betterauth.manager.add"),
                b -> {
                    if (field_22787 != null)
                        field_22787.method_1507(new AuthEditorScreen(this, null));
                }));

        this.method_25411(new class_4185(this.field_22789 / 2 - 100, this.field_22790 - 65, 200, 20,
                new class_2588("gui.betterauth.manager.back"),
                b -> this.method_25419()));
    }

    @Override
    public void method_25419() {
        // Returns without saving, since each delete has already saved its change.
        if (field_22787 != null)
            field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_4587 ms, int mouseX, int mouseY, float partialTicks) {
        this.method_25420(ms);
        method_27534(ms, this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFF);

        // Recomputed here because render cannot see init's locals; entries changes only in init,
        // so both agree.
        int totalPages = Math.max(1, (int) Math.ceil((double) entries.size() / PER_PAGE));
        method_27534(ms, this.field_22793, new class_2585((page + 1) + " / " + totalPages), this.field_22789 / 2,
                this.field_22790 - 12, 0xA0A0A0);

        int startY = 30;
        int startIndex = page * PER_PAGE;
        int endIndex = Math.min(startIndex + PER_PAGE, entries.size());

        for (int i = startIndex; i < endIndex; i++) {
            AuthEntry entry = entries.get(i);
            int y = startY + (i - startIndex) * 45;
            // Text is placed left of centre, opposite the buttons that start at width/2 + 5.
            this.field_22793.method_1720(ms, "IP: " + entry.ip, this.field_22789 / 2 - 180, y + 6, 0xFFFFFF);
            this.field_22793.method_1720(ms, "User: " + (entry.user.isEmpty() ? "N/A" : entry.user),
                    this.field_22789 / 2 - 180, y + 18, 0xFFFFFF);
            // Draws a one-pixel translucent divider under each row at y + 36.
            method_25294(ms, this.field_22789 / 2 - 190, y + 36, this.field_22789 / 2 + 190, y + 37, 0x55FFFFFF);
        }
        super.method_25394(ms, mouseX, mouseY, partialTicks);
    }
}
