package net.minecraft;

/** Stand-in for the text style; the stand-in draws no styles. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583();
}
