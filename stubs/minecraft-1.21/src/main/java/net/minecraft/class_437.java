package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the 1.21 screen: its children, drawn on a class_332. */
public class class_437 extends ScreenBase {
    private final List<Widget> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        super(title);
    }

    @Override
    public List<Widget> widgets() {
        return children;
    }

    @Override
    public String draw() {
        class_332 context = new class_332();
        method_25394(context, 0, 0, 0);
        return context.toString();
    }

    protected <T extends Widget> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() {
        children.clear();
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which draws the screen's background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** Draws the background, then the children. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        children.forEach(child -> child.draw(context));
    }
}
