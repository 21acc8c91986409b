package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's TextRenderer: 6 px a character, painted with a system
 * monospaced font into the client's screen image.
 */
public class class_327 {
    public int method_27525(class_2561 text) { return method_1727(text.string); }

    /**
     * Every character is 6 px here; the game's glyph widths vary.
     */
    public int method_1727(String text) { return 6 * text.codePointCount(0, text.length()); }

    public int method_30881(class_4587 matrices, class_2561 text, float x, float y, int color) {
        // As in the game, a colour with no alpha is drawn opaque, and the shadow is a quarter as bright.
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int shadow = (color & 0xFCFCFC) >> 2 | color & 0xFF000000;
        class_310 client = class_310.method_1551();
        client.paint(matrices, shadow, g -> g.drawString(text.string, x + 1, y + 8));
        client.paint(matrices, color, g -> g.drawString(text.string, x, y + 7));
        return (int) x + method_1727(text.string) + 1;
    }
}
