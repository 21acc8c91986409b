package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Host stand-in for Minecraft 1.19.x's TextureManager, holding the block atlas and the particle atlas
 * with the one particle sprite the mod looks up.
 */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    class_1060() {
        // The block atlas stitches nothing here, so every block sprite is the missing one.
        textures.put(class_1059.field_17898, new class_1059());
        textures.put(class_1059.field_17899, new class_1059(new class_2960("minecraft", "soul_fire_flame")));
    }

    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
}
