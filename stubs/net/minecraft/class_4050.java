package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's EntityPose.
 */
public enum class_4050 {
    field_18076 // STANDING
}
