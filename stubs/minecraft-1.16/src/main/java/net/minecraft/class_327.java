package net.minecraft;

/** Stand-in for the 1.16 text renderer: its texts go on the canvas that the matrix stack carries. */
public class class_327 {
    public void method_1720(class_4587 matrices, String text, float x, float y, int color) {
        matrices.put((int) x, (int) y, text);
    }
}
