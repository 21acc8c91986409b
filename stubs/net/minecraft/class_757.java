package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's GameRenderer; shaders are GPU state, so there is none.
 */
public class class_757 {
    public static Object method_34542() { return null; }
}
