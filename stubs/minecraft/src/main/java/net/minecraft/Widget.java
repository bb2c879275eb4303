package net.minecraft;

/** Base of the stand-in widgets: a place and a message; a button is drawn as [message]. */
public abstract class Widget {
    protected final int x;
    protected final int y;
    private class_2561 message;

    protected Widget(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public String label() {
        return message.getString();
    }

    public void draw(Canvas canvas) {
        canvas.put(x, y, "[" + label() + "]");
    }
}
