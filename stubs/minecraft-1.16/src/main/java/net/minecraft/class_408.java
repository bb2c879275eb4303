package net.minecraft;

/** Stand-in for the 1.16 chat screen; it sends through the sendMessage of class_437. */
public class class_408 extends ChatScreenBase {
    public class_408() {
        super(new class_2585("Chat"));
    }
}
