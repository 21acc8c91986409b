package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's SpriteAtlasTexture: every id asked for has a sprite.
 */
public class class_1059 extends class_1044 {
    public static final class_2960 field_17898 = new class_2960("minecraft", "textures/atlas/blocks.png");

    public class_1058 method_4608(class_2960 id) { return new class_1058(id); }
}
