package net.minecraft;

/** Base of the stand-in widgets: an area and a message, drawn over what lies in it; a button is drawn as [message]. */
public abstract class Widget {
    protected final int x;
    protected final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public String label() {
        return message.getString();
    }

    /** What the widget shows in its area. */
    protected String shown() {
        return "[" + label() + "]";
    }

    public void draw(Canvas canvas) {
        canvas.cover(x, y, x + width, y + height);
        canvas.put(x, y, shown());
    }
}
