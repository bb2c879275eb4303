package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.21 network handler: a command goes to the stand-in server. */
public class class_634 {
    public void method_45730(String command) {
        Main.receive("command", command);
    }
}
