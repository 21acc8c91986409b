/*
 * Draws a floating item model at each brazier position held in the shared client data, once per
 * frame after entities render. The constructor builds two stacks once, differing only in their
 * CustomModelData value. afterEntities filters entries by world and passes each set slot to
 * renderBrazier, which skips distant ones and draws relative to the camera.
 */
package com.daldelin.torch.client.render;

import com.daldelin.torch.client.data.BrazierClientData;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_765;
import net.minecraft.class_809;

/**
 * Renders brazier items (lit/unlit) over all received brazier positions.
 * The lit/unlit model is selected via CustomModelData.
 */
public class BrazierRenderer implements WorldRenderEvents.AfterEntities {

    /**
     * Shared with whatever fills it; read again every frame through getAll, so changes show up on
     * the next frame.
     */
    private final BrazierClientData data;
    private final class_1799 brazierLitStack;
    private final class_1799 brazierUnlitStack;

    // Only render braziers within this many blocks squared
    private static final double RENDER_DISTANCE_SQ = 64.0 * 64.0;

    // Scale: rendered at twice the default item size
    private static final float SCALE = 2.0f;

    public BrazierRenderer(BrazierClientData data) {
        this.data = data;

        // Brazier item stacks, distinguished by an integer CustomModelData
        brazierLitStack = new class_1799(class_1802.field_8407);
        class_2487 nbt = brazierLitStack.method_7948();
        nbt.method_10569("CustomModelData", 23824874);

        brazierUnlitStack = new class_1799(class_1802.field_8407);
        nbt = brazierUnlitStack.method_7948();
        nbt.method_10569("CustomModelData", 23824875);
    }

    @Override
    public void afterEntities(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Nothing to draw without a loaded world and player, and the world key is read below.
        if (client.field_1687 == null || client.field_1724 == null) return;

        class_243 camPos = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        class_4597 consumers = context.consumers();
        // A null consumer provider leaves nothing to draw into, so the frame is skipped.
        if (consumers == null) return;

        // Both light values are 15, the top of their range, so braziers draw fully lit whatever
        // their surroundings.
        int light = class_765.method_23687(15, 15);
        int overlay = class_4608.field_21444;

        String currentWorld = client.field_1687.method_27983().method_29177().method_12832();

        for (BrazierClientData.BrazierEntry entry : data.getAll()) {
            // A null or empty world matches every world; otherwise the entry must equal either the
            // path part alone or the full string form of the current world's key.
            if (entry.world != null && !entry.world.isEmpty()
                    && !entry.world.equals(currentWorld)
                    && !entry.world.equals(client.field_1687.method_27983().method_29177().toString())) {
                continue;
            }

            // Each entry holds two independent slots, and only those flagged as set are drawn.
            if (entry.b1set) {
                renderBrazier(matrices, consumers, camPos, entry.b1x, entry.b1y, entry.b1z, entry.b1lit, light, overlay);
            }
            if (entry.b2set) {
                renderBrazier(matrices, consumers, camPos, entry.b2x, entry.b2y, entry.b2z, entry.b2lit, light, overlay);
            }
        }
    }

    private void renderBrazier(class_4587 matrices, class_4597 consumers,
                                class_243 camPos, double x, double y, double z, boolean lit,
                                int light, int overlay) {
        // Offsets are camera-relative, both for the transform and the distance test: a brazier at
        // (40, 10, 50) from the camera gives 1600 + 100 + 2500 = 4200 > 4096 and is skipped.
        double dx = x - camPos.field_1352;
        double dy = y - camPos.field_1351;
        double dz = z - camPos.field_1350;
        double distSq = dx * dx + dy * dy + dz * dz;
        if (distSq > RENDER_DISTANCE_SQ) return;

        class_1799 stack = lit ? brazierLitStack : brazierUnlitStack;

        // The push is paired with the pop below so this brazier's translate and scale don't carry
        // over to the next one.
        matrices.method_22903();
        // Raised 0.45 above the stored y.
        matrices.method_22904(dx, dy + 0.45, dz);
        matrices.method_22905(SCALE, SCALE, SCALE);

        class_310.method_1551().method_1480().method_23178(
                stack,
                class_809.class_811.field_4318,
                light,
                overlay,
                matrices,
                consumers,
                0
        );

        matrices.method_22909();
    }
}
