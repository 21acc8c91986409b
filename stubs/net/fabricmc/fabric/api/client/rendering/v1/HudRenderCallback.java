package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_4587;

/**
 * Host stand-in for the Fabric API's HudRenderCallback, fired by the stand-in client's frame.
 */
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (matrixStack, tickDelta) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(matrixStack, tickDelta);
    });

    void onHudRender(class_4587 matrixStack, float tickDelta);
}
