/*
 * Client entry point that builds one minigame, its HUD, a shared brazier store with its renderer
 * and interaction handler, and hooks them into client events. TorchClientPackets is given the
 * minigame and the store, so packet handling, the renderer and the interaction code all work on
 * the same brazier map. While the minigame is active, the start of each tick drains queued key
 * presses into it and the end of each tick advances it. A disconnect stops the minigame and
 * empties the store.
 */
package com.daldelin.torch.client;

import com.daldelin.torch.client.data.BrazierClientData;
import com.daldelin.torch.client.handler.BrazierInteraction;
import com.daldelin.torch.client.minigame.MinigameHud;
import com.daldelin.torch.client.minigame.TorchMinigame;
import com.daldelin.torch.client.network.TorchClientPackets;
import com.daldelin.torch.client.render.BrazierRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class DaldelinTorchClient implements ClientModInitializer {

    /**
     * Set only in onInitializeClient, so getInstance returns null until the client has
     * initialized.
     */
    private static DaldelinTorchClient instance;

    private TorchMinigame minigame;
    private MinigameHud hud;
    private BrazierClientData brazierData;
    private BrazierRenderer brazierRenderer;
    private BrazierInteraction brazierInteraction;

    @Override
    public void onInitializeClient() {
        instance = this;

        minigame = new TorchMinigame();
        hud = new MinigameHud(minigame);
        brazierData = new BrazierClientData();
        brazierRenderer = new BrazierRenderer(brazierData);
        brazierInteraction = new BrazierInteraction(brazierData);

        TorchClientPackets.register(minigame, brazierData);

        HudRenderCallback.EVENT.register(hud);
        WorldRenderEvents.AFTER_ENTITIES.register(brazierRenderer);

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (minigame.isActive() && client.field_1690 != null) {
                while (client.field_1690.field_1886.method_1436()) minigame.onClick();
                while (client.field_1690.field_1869.method_1436()) {
                    minigame.stop();
                    TorchClientPackets.sendCancel();
                }
                // Swallow use-key presses while the minigame is running
                while (client.field_1690.field_1904.method_1436()) { }
            }
        });

        // Because this runs at tick end, presses drained at tick start are applied before the
        // minigame advances.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (minigame.isActive()) minigame.tick();
        });

        // Clearing here keeps braziers and a running minigame from one connection out of the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            minigame.stop();
            brazierData.clear();
        });
    }

    public static DaldelinTorchClient getInstance() { return instance; }
    public TorchMinigame getMinigame() { return minigame; }
    public BrazierInteraction getBrazierInteraction() { return brazierInteraction; }
    public BrazierClientData getBrazierData() { return brazierData; }
}
