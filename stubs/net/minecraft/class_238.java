package net.minecraft;

import java.util.Optional;

/**
 * Host stand-in for Minecraft 1.19.x's Box, an axis-aligned box.
 */
public class class_238 {
    private final double[] min, max;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        min = new double[] { Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2) };
        max = new double[] { Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2) };
    }

    /**
     * The point where the segment from -> to first enters the box; empty when it misses the box or
     * starts inside it.
     */
    public Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] a = { from.field_1352, from.field_1351, from.field_1350 };
        double[] d = { to.field_1352 - a[0], to.field_1351 - a[1], to.field_1350 - a[2] };
        double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (a[i] < min[i] || a[i] > max[i]) return Optional.empty();
                continue;
            }
            double t1 = (min[i] - a[i]) / d[i], t2 = (max[i] - a[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter < 0 || enter > 1 || enter > exit) return Optional.empty();
        return Optional.of(from.method_1019(new class_243(d[0], d[1], d[2]).method_1021(enter)));
    }
}
