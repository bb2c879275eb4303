package net.minecraft;

import java.util.List;

/** What the stand-in screens of both versions share: title, client, size, text renderer, opening and closing. */
public abstract class ScreenBase {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    protected ScreenBase(class_2561 title) {
        this.field_22785 = title;
    }

    /** The widgets that the player clicks and types into. */
    public abstract List<Widget> widgets();

    /** The screen as its render draws it. */
    public abstract String draw();

    public void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        widgets().clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
