package net.minecraft;

/** Stand-in for the 1.21 text renderer, handed to drawing calls. */
public class class_327 {
}
