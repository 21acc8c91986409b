package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Host stand-in for Minecraft 1.19.x's NbtCompound, integers only.
 */
public class class_2487 {
    final Map<String, Integer> ints = new HashMap<>();

    public void method_10569(String key, int value) { ints.put(key, value); }
}
