package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's ParticleEffect, named by its particle type.
 */
public class class_2394 {
    private final String name;

    class_2394(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
