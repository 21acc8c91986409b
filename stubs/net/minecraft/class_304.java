package net.minecraft;

/**
 * Host stand-in for Minecraft 1.19.x's KeyBinding: the host queues presses, the game takes them one
 * at a time.
 */
public class class_304 {
    private int timesPressed;

    public synchronized void press() { timesPressed++; }

    public synchronized boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
