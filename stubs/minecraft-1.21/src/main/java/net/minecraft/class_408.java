package net.minecraft;

import net.minecraft.client.main.Main;

/**
 * Stand-in for the 1.21 chat screen: the chat line and its command suggestor; sendMessage sends a
 * text with a slash as a command, any other as a chat message.
 */
public class class_408 extends class_437 {
    public class_342 chatField;
    private class_4717 suggestor;

    public class_408() {
        super(class_2561.method_43470("Chat"));
    }

    @Override
    protected void method_25426() {
        chatField = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 8, 12, field_22785);
        chatField.method_1880(256);
        suggestor = new class_4717(chatField);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        suggestor.draw(context);
        chatField.draw(context);
    }

    public void sendMessage(String chatText, boolean addToHistory) {
        if (chatText.startsWith("/")) {
            field_22787.method_1562().method_45730(chatText.substring(1));
        } else {
            Main.receive("chat message", chatText);
        }
    }
}
