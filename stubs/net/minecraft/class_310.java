package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.ModLoader;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Host stand-in for Minecraft 1.19.x's MinecraftClient with Fabric. The host starts it, joins and
 * leaves a server, presses keys, runs ticks and draws frames; the game's own part of doAttack and
 * doItemUse only counts.
 */
public class class_310 {
    static final int PLACEHOLDER = 0xFFFFFFFF;
    static final int MISSING = 0xFFF800F8;
    private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_918 itemRenderer = new class_918();
    private final class_1060 textureManager = new class_1060();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private BufferedImage screen;

    /** Host-side: the server connection while joined, and how often the game's own attack and use ran. */
    public class_634 connection;
    public int attacks, itemUses;

    public static class_310 method_1551() { return instance; }

    /**
     * Starts the client once for the process, with Fabric Loader's part: mixins, then entrypoints.
     */
    public static synchronized class_310 start() {
        if (instance == null) {
            instance = new class_310();
            ModLoader.load();
        }
        return instance;
    }

    public class_1041 method_22683() { return window; }

    public class_918 method_1480() { return itemRenderer; }

    public class_1060 method_1531() { return textureManager; }

    /**
     * Always queued for the next tick, unlike the game, which runs a task at once when called on
     * its own thread with nothing queued.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public class_634 join() {
        connection = new class_634();
        field_1724 = new class_746();
        field_1687 = new class_638();
        return connection;
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        connection = null;
        field_1724 = null;
        field_1687 = null;
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1724 != null) {
            while (field_1690.field_1886.method_1436()) method_1536();
            while (field_1690.field_1904.method_1436()) method_1583();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Draws a frame while in a world: the world pass from the player's eyes, then the HUD, painted
     * into a screen image of the window's scaled size.
     */
    public BufferedImage render(float tickDelta) {
        screen = new BufferedImage(window.width, window.height, BufferedImage.TYPE_INT_ARGB);
        itemRenderer.drawn.clear();
        if (field_1687 != null && field_1724 != null) {
            WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(
                    new WorldRenderContext(new class_4184(field_1724.method_33571()), new class_4587(), new class_4597() { }));
            HudRenderCallback.EVENT.invoker().onHudRender(new class_4587(), tickDelta);
        }
        return screen;
    }

    void paint(class_4587 matrices, int color, Consumer<Graphics2D> draw) {
        Graphics2D g = screen.createGraphics();
        class_4587.Entry e = matrices.peek();
        g.translate(e.tx, e.ty);
        g.scale(e.sx, e.sy);
        g.setColor(new Color(color, true));
        g.setFont(FONT);
        draw.accept(g);
        g.dispose();
    }

    public boolean method_1536() {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("method_1536", true);
        ModLoader.head("Lnet/minecraft/class_310;method_1536()Z", cir);
        if (cir.isCancelled()) return cir.getReturnValueZ();
        attacks++;
        return false;
    }

    public void method_1583() {
        CallbackInfo ci = new CallbackInfo("method_1583", true);
        ModLoader.head("Lnet/minecraft/class_310;method_1583()V", ci);
        if (ci.isCancelled()) return;
        itemUses++;
    }
}
