package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's ClientPlayerEntity: feet position, yaw and pitch in degrees,
 * set by the host.
 */
public class class_746 {
    public class_243 pos = new class_243(0, 64, 0);
    public float yaw, pitch;

    public class_243 method_19538() { return pos; }

    public class_4050 method_18376() { return class_4050.field_18076; }

    /**
     * Fixed for any pose, unlike the game, where crouching or swimming lowers it.
     */
    public float method_18381(class_4050 pose) { return 1.62f; }

    public class_243 method_33571() { return pos.method_1031(0, method_18381(method_18376()), 0); }

    public class_243 method_5828(float tickDelta) { return method_5720(); }

    public class_243 method_5720() {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
}
