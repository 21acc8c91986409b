package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's DrawableHelper: paints into the client's screen image.
 */
public class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_310.method_1551().paint(matrices, color,
                g -> g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
    }

    /**
     * The sprite's pixels are GPU state, so a blank placeholder of its size is painted; the missing
     * sprite is painted in its magenta.
     */
    public static void method_25298(class_4587 matrices, int x, int y, int z, int width, int height, class_1058 sprite) {
        int color = sprite.id.equals(class_1059.MISSING) ? class_310.MISSING : class_310.PLACEHOLDER;
        class_310.method_1551().paint(matrices, color, g -> g.fillRect(x, y, width, height));
    }
}
