package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the 1.16 screen: its buttons and children, drawn on a class_4587; sendMessage hands the text to the player. */
public class class_437 extends ScreenBase {
    protected final List<Widget> field_22791 = new ArrayList<>();
    protected final List<Widget> field_22786 = new ArrayList<>();

    protected class_437(class_2561 title) {
        super(title);
    }

    @Override
    public void open(class_310 client, int width, int height) {
        field_22786.clear();
        super.open(client, width, height);
    }

    @Override
    public List<Widget> widgets() {
        return field_22791;
    }

    @Override
    public String draw() {
        class_4587 matrices = new class_4587();
        method_25394(matrices, 0, 0, 0);
        return matrices.toString();
    }

    protected <T extends Widget> T method_25411(T button) {
        field_22791.add(button);
        field_22786.add(button);
        return button;
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, whose background draws a gradient or texture.
     */
    public void method_25420(class_4587 matrices) {
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        field_22791.forEach(button -> button.draw(matrices));
    }

    protected void method_25296(class_4587 matrices, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        matrices.cover(x1, y1, x2, y2);
    }

    protected void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        matrices.cover(x1, y1, x2, y2);
    }

    /**
     * Puts the text's left edge at centerX in this stub, unlike Minecraft, which centres the text
     * there.
     */
    protected void method_27534(class_4587 matrices, class_327 textRenderer, class_2561 text, int centerX, int y,
            int color) {
        matrices.put(centerX, y, text.getString());
    }

    public void sendMessage(String text, boolean toHud) {
        field_22787.field_1724.method_3142(text);
    }
}
