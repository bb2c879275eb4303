package net.minecraft;

/** Stand-in for the 1.21 player, there while the client is on a server. */
public class class_746 {
}
