package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Window: its scaled size, set by the host.
 */
public class class_1041 {
    /**
     * Fixed at 480 by 270, unlike Minecraft, where the scaled size follows the window and GUI
     * scale.
     */
    public int width = 480, height = 270;

    public int method_4486() { return width; }

    public int method_4502() { return height; }
}
