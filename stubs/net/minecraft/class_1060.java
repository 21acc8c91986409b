package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Host stand-in for Minecraft 1.19.x's TextureManager, holding the block and particle atlases with a
 * few of the game's textures stitched into each.
 */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    class_1060() {
        textures.put(class_1059.field_17898, new class_1059(new class_2960("minecraft", "block/torch"),
                new class_2960("minecraft", "block/soul_fire_0")));
        textures.put(class_1059.field_17899, new class_1059(new class_2960("minecraft", "flame"),
                new class_2960("minecraft", "soul_fire_flame"), new class_2960("minecraft", "generic_0")));
    }

    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
}
