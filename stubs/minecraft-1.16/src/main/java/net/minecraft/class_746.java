package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.16 player: what it sends, commands with their slash too, reaches the stand-in server as a chat message. */
public class class_746 {
    public void method_3142(String message) {
        Main.receive("chat message", message);
    }
}
