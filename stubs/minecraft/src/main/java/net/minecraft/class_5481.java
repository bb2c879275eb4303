package net.minecraft;

/** Stand-in for ordered text: the plain string that a text field draws. */
public final class class_5481 {
    final String text;

    private class_5481(String text) {
        this.text = text;
    }

    public static class_5481 method_30747(String text, class_2583 style) {
        return new class_5481(text);
    }
}
