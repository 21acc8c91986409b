package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's ParticleTypes.
 */
public class class_2398 {
    public static final class_2394 field_11240 = new class_2394("minecraft:flame");
    public static final class_2394 field_11251 = new class_2394("minecraft:smoke");
}
