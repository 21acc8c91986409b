package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's VertexConsumerProvider; its buffers are GPU state.
 */
public interface class_4597 {
}
