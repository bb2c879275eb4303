package net.minecraft;

/** Stand-in for the 1.16 chat screen: the chat line and its command suggestor; it sends through class_437. */
public class class_408 extends class_437 {
    public class_342 chatField;
    private class_4717 suggestor;

    public class_408() {
        super(new class_2585("Chat"));
    }

    @Override
    protected void method_25426() {
        chatField = new class_342(field_22793, 4, field_22790 - 12, field_22789 - 8, 12, field_22785);
        chatField.method_1880(256);
        suggestor = new class_4717(chatField);
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        suggestor.draw(matrices);
        chatField.draw(matrices);
    }
}
