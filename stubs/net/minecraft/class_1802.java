package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Items.
 */
public class class_1802 {
    public static final class_1792 field_8407 = new class_1792("minecraft:paper");
    public static final class_1792 field_8810 = new class_1792("minecraft:torch");
}
