package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;

/**
 * Host stand-in for Minecraft 1.19.x's RenderSystem: all of it is GPU state, so these do nothing.
 */
public class RenderSystem {
    public static void setShaderTexture(int unit, class_2960 texture) { }

    public static void setShader(Supplier<?> shader) { }

    public static void enableBlend() { }

    public static void defaultBlendFunc() { }

    public static void disableBlend() { }
}
