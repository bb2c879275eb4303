package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.16 client: the shared stand-in client. */
public class class_310 extends Main {
}
