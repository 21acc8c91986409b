package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/**
 * Host stand-in for the Fabric API's WorldRenderEvents, fired by the stand-in client's frame.
 */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(listeners -> context -> {
        for (AfterEntities listener : listeners) listener.afterEntities(context);
    });

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
