package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

/**
 * Host stand-in for the Fabric API's WorldRenderContext, made by the stand-in client's frame.
 */
public record WorldRenderContext(class_4184 camera, class_4587 matrixStack, class_4597 consumers) {
}
