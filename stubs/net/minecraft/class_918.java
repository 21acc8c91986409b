package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Host stand-in for Minecraft 1.19.x's ItemRenderer: GUI items are blank placeholders, and world
 * items are kept for the host to read, each frame anew.
 */
public class class_918 {
    public record Drawn(class_1792 item, int customModelData, class_243 translation, class_243 scale, int light, int overlay) { }

    public final List<Drawn> drawn = new CopyOnWriteArrayList<>();

    public void method_4023(class_1799 stack, int x, int y) {
        class_310.method_1551().paint(new class_4587(), class_310.PLACEHOLDER, g -> g.fillRect(x, y, 16, 16));
    }

    public void method_23178(class_1799 stack, class_809.class_811 mode, int light, int overlay,
                             class_4587 matrices, class_4597 consumers, int seed) {
        class_4587.Entry e = matrices.peek();
        Integer model = stack.nbt == null ? null : stack.nbt.ints.get("CustomModelData");
        drawn.add(new Drawn(stack.item, model == null ? 0 : model, new class_243(e.tx, e.ty, e.tz),
                new class_243(e.sx, e.sy, e.sz), light, overlay));
    }
}
