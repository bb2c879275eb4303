package net.minecraft;

/** Stand-in for the 1.21 draw context: its texts go on the canvas, and fills paint over them. */
public class class_332 extends Canvas {
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        cover(x1, y1, x2, y2);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        cover(x1, y1, x2, y2);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        put(centerX, y, text.getString());
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        put(x, y, text);
    }
}
