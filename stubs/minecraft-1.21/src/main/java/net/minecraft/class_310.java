package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.21 client: the shared stand-in client and its network handler. */
public class class_310 extends Main {
    public class_634 method_1562() {
        return handler;
    }
}
