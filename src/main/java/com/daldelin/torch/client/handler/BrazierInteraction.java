/*
 * Turns a use action into an interact packet when the player's view line meets a brazier box from
 * the shared store. handleUse tests both slots of every entry and keeps the nearest hit. It then
 * sends that hit's name and slot number, limited to one send per 500 ms.
 */
package com.daldelin.torch.client.handler;

import com.daldelin.torch.client.data.BrazierClientData;
import com.daldelin.torch.client.network.TorchClientPackets;

import java.util.Optional;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class BrazierInteraction {

    private final BrazierClientData data;
    /**
     * Time of the last sent interact, updated only when a packet actually goes out.
     */
    private long lastInteractTime = 0;

    private static final double REACH = 4.5;
    private static final double BRAZIER_SIZE = 0.8;
    private static final double BRAZIER_HEIGHT = 1.5;
    private static final long INTERACT_COOLDOWN_MS = 500;

    public BrazierInteraction(BrazierClientData data) {
        this.data = data;
    }

    public boolean handleUse() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return false;

        class_243 eyePos = client.field_1724.method_33571();
        class_243 lookVec = client.field_1724.method_5828(1.0f);
        // rayEnd is built from eyePos, lookVec and REACH, so REACH bounds how far away a box can
        // be hit.
        class_243 rayEnd = eyePos.method_1019(lookVec.method_1021(REACH));

        String hitName = null;
        int hitType = 0;
        double hitDist = Double.MAX_VALUE;

        for (BrazierClientData.BrazierEntry entry : data.getAll()) {
            if (entry.b1set) {
                // Each box starts 0.45 above the stored y and rises BRAZIER_HEIGHT. For example, a
                // slot at (10, 64, 10) gives corners (9.2, 64.45, 9.2) and (10.8, 65.95, 10.8).
                double footY = entry.b1y + 0.45;
                class_238 box = new class_238(
                    entry.b1x - BRAZIER_SIZE, footY, entry.b1z - BRAZIER_SIZE,
                    entry.b1x + BRAZIER_SIZE, footY + BRAZIER_HEIGHT, entry.b1z + BRAZIER_SIZE
                );
                Optional<class_243> hit = box.method_992(eyePos, rayEnd);
                if (hit.isPresent()) {
                    double dist = hit.get().method_1025(eyePos);
                    // The strict comparison keeps the earlier candidate on equal distance, so slot
                    // 1 beats slot 2 of the same entry.
                    if (dist < hitDist) {
                        hitDist = dist;
                        hitName = entry.name;
                        hitType = 1;
                    }
                }
            }
            if (entry.b2set) {
                double footY = entry.b2y + 0.45;
                class_238 box = new class_238(
                    entry.b2x - BRAZIER_SIZE, footY, entry.b2z - BRAZIER_SIZE,
                    entry.b2x + BRAZIER_SIZE, footY + BRAZIER_HEIGHT, entry.b2z + BRAZIER_SIZE
                );
                Optional<class_243> hit = box.method_992(eyePos, rayEnd);
                if (hit.isPresent()) {
                    double dist = hit.get().method_1025(eyePos);
                    if (dist < hitDist) {
                        hitDist = dist;
                        hitName = entry.name;
                        hitType = 2;
                    }
                }
            }
        }

        if (hitName != null) {
            long now = System.currentTimeMillis();
            // A hit inside the cooldown still returns true but sends nothing, and it does not
            // restart the cooldown.
            if (now - lastInteractTime < INTERACT_COOLDOWN_MS) return true;
            lastInteractTime = now;

            TorchClientPackets.sendInteract(hitName, hitType);
            return true;
        }

        // False only when no box was hit or no player or world is loaded.
        return false;
    }
}
