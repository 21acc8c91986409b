package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's OverlayTexture.
 */
public class class_4608 {
    public static final int field_21444 = 655360;
}
