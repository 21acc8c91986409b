package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Host stand-in for Minecraft 1.19.x's MatrixStack, keeping only translation and scale.
 */
public class class_4587 {
    /**
     * The game's entry holds a position matrix and a normal matrix; this stub keeps no normal
     * matrix at all.
     */
    static final class Entry {
        double tx, ty, tz;
        double sx = 1, sy = 1, sz = 1;
    }

    private final Deque<Entry> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new Entry()); }

    Entry peek() { return stack.peek(); }

    public void method_22903() {
        Entry top = stack.peek(), copy = new Entry();
        copy.tx = top.tx; copy.ty = top.ty; copy.tz = top.tz;
        copy.sx = top.sx; copy.sy = top.sy; copy.sz = top.sz;
        stack.push(copy);
    }

    public void method_22904(double x, double y, double z) {
        Entry top = stack.peek();
        top.tx += x * top.sx; top.ty += y * top.sy; top.tz += z * top.sz;
    }

    public void method_22905(float x, float y, float z) {
        Entry top = stack.peek();
        top.sx *= x; top.sy *= y; top.sz *= z;
    }

    public void method_22909() { stack.pop(); }
}
