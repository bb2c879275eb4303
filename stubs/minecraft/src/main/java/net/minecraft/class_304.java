package net.minecraft;

import net.minecraft.client.main.Main;

/** Stand-in for the key binding: its name, bound key and category, and the presses not yet handled. */
public class class_304 {
    public final String key;
    private final int code;
    private final String category;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.key = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public void press() {
        presses++;
    }

    @Override
    public String toString() {
        return Main.translate(category) + " > " + Main.translate(key) + ": " + (code == -1 ? "not bound" : "key " + code);
    }
}
