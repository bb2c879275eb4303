package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.21 chat screen: sendMessage sends a text with a slash as a command, any other as a chat message. */
public class class_408 extends ChatScreenBase {
    public class_408() {
        super(class_2561.method_43470("Chat"));
    }

    public void sendMessage(String chatText, boolean addToHistory) {
        if (chatText.startsWith("/")) {
            field_22787.method_1562().method_45730(chatText.substring(1));
        } else {
            Main.receive("chat message", chatText);
        }
    }
}
