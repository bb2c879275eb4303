package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * Stand-in for the text field: its text, cut to the max length, is drawn as |text| through the
 * render-text provider, followed by the suggestion.
 */
public class class_342 extends Widget {
    private int maxLength = 32;
    private String text = "";
    private String suggestion;
    private BiFunction<String, Integer, class_5481> renderTextProvider =
            (text, firstCharacterIndex) -> class_5481.method_30747(text, class_2583.field_24360);
    Consumer<String> changedListener = text -> {
    };

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    /**
     * Text longer than the new limit stays uncut in this stub, unlike Minecraft, which truncates
     * it at once.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1854(BiFunction<String, Integer, class_5481> renderTextProvider) {
        this.renderTextProvider = renderTextProvider;
    }

    public void method_1887(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    protected String shown() {
        return "|" + renderTextProvider.apply(text, 0).text + (suggestion == null ? "" : suggestion) + "|";
    }
}
