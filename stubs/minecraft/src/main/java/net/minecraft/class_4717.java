package net.minecraft;

import java.util.List;

import net.minecraft.client.main.Main;

/**
 * Stand-in for the chat line's command suggestor. It provides the chat line's render text, and on
 * each change of the line it refreshes: a window opens listing the server's commands that start
 * with the first word typed after the slash.
 */
public class class_4717 {
    private final class_342 field_21599;
    private List<String> matches = List.of();
    private List<String> window;

    public class_4717(class_342 chatField) {
        this.field_21599 = chatField;
        chatField.method_1854(this::provideRenderText);
        chatField.changedListener = text -> refresh();
    }

    public void refresh() {
        String text = field_21599.method_1882();
        String word = text.startsWith("/") ? text.substring(1).split(" ")[0] : null;
        matches = word == null ? List.of() : Main.COMMANDS.stream().filter(c -> c.startsWith(word)).toList();
        method_23933(!matches.isEmpty());
    }

    /** Opens the window on the latest matches, or closes it. */
    public void method_23933(boolean windowActive) {
        window = windowActive ? matches : null;
    }

    private class_5481 provideRenderText(String original, int firstCharacterIndex) {
        return class_5481.method_30747(original, class_2583.field_24360);
    }

    void draw(Canvas canvas) {
        for (int i = 0; window != null && i < window.size(); i++) {
            canvas.put(field_21599.x, field_21599.y - 12 * (window.size() - i), window.get(i));
        }
    }
}
