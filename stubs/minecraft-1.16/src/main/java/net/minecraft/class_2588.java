package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.16 translatable text, translated from the loaded translations with its arguments. */
public class class_2588 implements class_2561 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        return Main.translate(key, args);
    }
}
