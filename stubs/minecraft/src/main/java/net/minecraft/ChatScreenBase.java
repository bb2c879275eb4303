package net.minecraft;

/** What the stand-in chat screens of both versions share: the chat line with its command suggestor's window above it. */
public abstract class ChatScreenBase extends class_437 {
    public class_342 chatField;
    private class_4717 suggestor;

    protected ChatScreenBase(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        chatField = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 8, 12, field_22785);
        chatField.method_1880(256);
        suggestor = new class_4717(chatField);
    }

    @Override
    public String draw() {
        Canvas canvas = new Canvas();
        suggestor.draw(canvas);
        chatField.draw(canvas);
        return canvas.toString();
    }
}
