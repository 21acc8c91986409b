package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's GameOptions: the attack (left mouse), drop (Q) and use
 * (right mouse) keys.
 */
public class class_315 {
    public final class_304 field_1886 = new class_304();
    public final class_304 field_1869 = new class_304();
    public final class_304 field_1904 = new class_304();
}
