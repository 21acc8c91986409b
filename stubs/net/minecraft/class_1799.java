package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's ItemStack: an item and its NBT.
 */
public class class_1799 {
    final class_1792 item;
    class_2487 nbt;

    public class_1799(class_1792 item) { this.item = item; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }
}
