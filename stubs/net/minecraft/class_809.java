package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's ModelTransformation.
 */
public class class_809 {
    public enum class_811 {
        field_4318 // GROUND
    }
}
