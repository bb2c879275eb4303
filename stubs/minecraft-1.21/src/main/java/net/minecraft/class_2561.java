package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the 1.21 text: literal, or translated from the loaded translations with its arguments. */
public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) {
        return () -> text;
    }

    static class_2561 method_43471(String key) {
        return () -> Main.translate(key);
    }

    static class_2561 method_43469(String key, Object... args) {
        return () -> Main.translate(key, args);
    }
}
