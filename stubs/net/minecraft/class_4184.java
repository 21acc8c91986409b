package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Camera, at a position the host gives.
 */
public class class_4184 {
    private final class_243 pos;

    public class_4184(class_243 pos) { this.pos = pos; }

    public class_243 method_19326() { return pos; }
}
