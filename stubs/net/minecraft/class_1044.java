package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's AbstractTexture; the pixels are GPU state.
 */
public abstract class class_1044 {
}
