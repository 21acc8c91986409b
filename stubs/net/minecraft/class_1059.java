package net.minecraft;

import java.util.Set;

/**
 * Host stand-in for Minecraft 1.19.x's SpriteAtlasTexture: an id stitched into the atlas has its
 * sprite, any other id gets the missing sprite.
 */
public class class_1059 extends class_1044 {
    public static final class_2960 field_17898 = new class_2960("minecraft", "textures/atlas/blocks.png");
    public static final class_2960 field_17899 = new class_2960("minecraft", "textures/atlas/particles.png");
    static final class_2960 MISSING = new class_2960("minecraft", "missingno");

    private final Set<class_2960> stitched;

    class_1059(class_2960... stitched) { this.stitched = Set.of(stitched); }

    public class_1058 method_4608(class_2960 id) { return new class_1058(stitched.contains(id) ? id : MISSING); }
}
