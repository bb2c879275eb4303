package net.minecraft;

/** Stand-in for the 1.16 button; pressing it runs its action. */
public class class_4185 extends Widget {
    private final PressAction onPress;

    public class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }
}
