package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's LightmapTextureManager.
 */
public class class_765 {
    public static int method_23687(int block, int sky) { return block << 4 | sky << 20; }
}
