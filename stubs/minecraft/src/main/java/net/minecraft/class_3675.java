package net.minecraft;

/** Stand-in for the input types; the stand-in game presses bindings by name. */
public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
