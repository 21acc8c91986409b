package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Host stand-in for Minecraft 1.19.x's ClientWorld: its dimension id, and the particles added to
 * it, kept for the host to read.
 */
public class class_638 {
    public record Particle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { }

    public class_2960 dimension = new class_2960("minecraft", "overworld");
    public final List<Particle> particles = new CopyOnWriteArrayList<>();

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, x, y, z, vx, vy, vz));
    }

    public class_5321 method_27983() { return new class_5321(dimension); }
}
