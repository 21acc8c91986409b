package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Sprite, named by its id.
 */
public class class_1058 {
    final class_2960 id;

    class_1058(class_2960 id) { this.id = id; }
}
