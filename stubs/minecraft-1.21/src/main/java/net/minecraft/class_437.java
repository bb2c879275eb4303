package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the 1.21 screen: its title, size, client and children, drawn on a class_332. */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<Widget> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void open(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_37067();
        method_25426();
    }

    public List<Widget> widgets() {
        return children;
    }

    public String draw() {
        class_332 context = new class_332();
        method_25394(context, 0, 0, 0);
        return context.toString();
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.draw(context));
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
