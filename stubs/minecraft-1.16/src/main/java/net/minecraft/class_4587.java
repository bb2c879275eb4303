package net.minecraft;

/** Stand-in for the 1.16 matrix stack, handed to every drawing call: here, the canvas drawn on. */
public class class_4587 extends Canvas {
}
