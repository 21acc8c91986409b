package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's Item, named by its id.
 */
public class class_1792 {
    private final String id;

    class_1792(String id) { this.id = id; }

    /**
     * Gives the full id here; in Minecraft, Item.toString gives only the path.
     */
    @Override
    public String toString() { return id; }
}
