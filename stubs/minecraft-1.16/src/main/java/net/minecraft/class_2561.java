package net.minecraft;

/** Stand-in for the 1.16 text. */
public interface class_2561 {
    String getString();
}
