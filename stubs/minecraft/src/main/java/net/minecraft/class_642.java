package net.minecraft;

/** Stand-in for the entry of the server the player joined: its address. */
public class class_642 {
    public final String field_3761;

    public class_642(String address) {
        this.field_3761 = address;
    }
}
