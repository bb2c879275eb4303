package net.minecraft;

/** Stand-in for the 1.16 network handler, handed to the join listeners. */
public class class_634 {
}
