/*
 * Exercises each thing the mod does through HostTest's send and tick helpers. The tests check the
 * mod's own state, the payloads in server.sent, the particles and drawn items the client records,
 * and pixels of the rendered frame. Every test gets a fresh connection with zeroed attack and use
 * counters, but the mod instance is shared, so each test sends whatever state it needs. Tests that
 * press use sleep 510 ms first, so that an interaction cooldown left by an earlier test has run
 * out.
 */
package com.daldelin.torch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldelin.torch.client.data.BrazierClientData;
import com.daldelin.torch.client.minigame.TorchMinigame;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import net.minecraft.class_2398;
import net.minecraft.class_638;
import net.minecraft.class_918;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod. */
class JobsTest extends HostTest {

    @Test
    void startCreatesTheModFromItsMetadata() {
        // The mod was built from fabric.mod.json when the client started, so its parts exist
        // before any packet arrives.
        assertNotNull(mod());
        assertNotNull(mod().getMinigame());
        assertNotNull(mod().getBrazierData());
    }

    @Test
    void serverStartsAndStopsTheMinigame() throws IOException {
        // Type 1 body: difficulty, then base speed, each read back unchanged.
        send(1, out -> { out.writeFloat(1.5f); out.writeFloat(3.0f); });
        TorchMinigame game = mod().getMinigame();
        assertTrue(game.isActive());
        assertEquals(1.5f, game.getDifficulty());
        assertEquals(3.0f, game.getBaseSpeed());
        // Type 2 has no body; the type byte alone stops the game.
        send(2, out -> { });
        assertFalse(game.isActive());
    }

    @Test
    void minigameRunsWindParticlesAndFails() throws IOException {
        start();
        // After five held ticks the game has emitted two particles of one effect and one of the
        // other.
        tickHeld(5);
        List<class_638.Particle> particles = client.field_1687.particles;
        assertEquals(2, particles.stream().filter(p -> p.effect() == class_2398.field_11240).count());
        assertEquals(1, particles.stream().filter(p -> p.effect() == class_2398.field_11251).count());
        // Held for 1000 ticks the run sees at least two gusts, and tells the server of the first only.
        tickHeld(995);
        assertTrue(mod().getMinigame().isActive());
        assertEquals(List.of((byte) 4), sentTypes());
        // Without input the cursor drifts to a fail; 5000 ticks bound the wait.
        for (int i = 0; i < 5000 && mod().getMinigame().isActive(); i++) client.tick();
        assertFalse(mod().getMinigame().isActive());
        // A fail leaves the zone at RED, and the fail packet follows the earlier wind packet.
        assertEquals(TorchMinigame.Zone.RED, mod().getMinigame().getCurrentZone());
        assertEquals(List.of((byte) 4, (byte) 1), sentTypes());
    }

    @Test
    void inputWhileRunning() throws Exception {
        Thread.sleep(510);
        sync(new Object[] {"altar", "overworld", 0, 64, 3});
        start();
        TorchMinigame game = mod().getMinigame();
        // Waits until the cursor is at least 0.2 from centre so the pull is large enough to
        // measure, with the wait bounded at 1000 ticks.
        for (int i = 0; i < 1000 && Math.abs(game.getCursorPosition() - 0.5f) < 0.2f; i++) client.tick();
        float before = Math.abs(game.getCursorPosition() - 0.5f);
        // Queues three attack presses and one use press for a single tick.
        for (int i = 0; i < 3; i++) client.field_1690.field_1886.press();
        client.field_1690.field_1904.press();
        client.tick();
        // Three presses pull it in by 0.85 each and turn its velocity toward the centre.
        assertTrue(Math.abs(game.getCursorPosition() - 0.5f) < 0.6f * before);
        // The use press went to the game: no interact was sent, even with a brazier straight
        // ahead.
        assertTrue(server.sent.isEmpty());
        // Facing away from the brazier, neither method_1536 nor method_1583 reaches the counters
        // while the game runs.
        client.field_1724.yaw = 180;
        assertFalse(client.method_1536());
        client.method_1583();
        assertEquals(0, client.attacks);
        assertEquals(0, client.itemUses);

        // Cancelling stops the game and sends type 3; after that, both calls count once each.
        client.field_1690.field_1869.press();
        client.tick();
        assertFalse(game.isActive());
        assertEquals(List.of((byte) 3), sentTypes());
        client.method_1536();
        client.method_1583();
        assertEquals(1, client.attacks);
        assertEquals(1, client.itemUses);
    }

    @Test
    void hudDrawsOnlyWhileRunning() throws IOException {
        // No pixel is painted before start, so the HUD draws nothing while idle.
        assertEquals(0, painted(client.render(1.0f)));
        start();
        BufferedImage screen = client.render(1.0f);
        // On the 480 x 270 screen the bar spans x 168 to 312 at y 202.
        assertEquals(0xFF101010, screen.getRGB(200, 199));
        // Each sample pins one band of the bar to an exact ARGB value, so a change to zone widths
        // or colours shows up here.
        assertEquals(0xFF5C1818, screen.getRGB(170, 202));
        assertEquals(0xFF1E6B1E, screen.getRGB(230, 202));
        assertEquals(0xFFBD6B14, screen.getRGB(225, 202));
        // Over 5000 painted pixels shows that the whole HUD drew, not only the sampled points.
        assertTrue(painted(screen) > 5000);
        // The cursor's flame is the particle sprite's placeholder, not the missing sprite's magenta.
        assertEquals(0xFFFFFFFF, screen.getRGB(240, 198));
        // Before any gust, the wind plate's spot is fully transparent.
        assertEquals(0, screen.getRGB(212, 172));
        // Holds attack one tick at a time until the wind alpha reaches 1.0, bounded at 1000 ticks.
        for (int i = 0; i < 1000 && mod().getMinigame().getWindAlpha() < 1.0f; i++) tickHeld(1);
        // The wind plate's outer edge: its blue at 180 of 255 once the gust has faded in.
        int wind = client.render(1.0f).getRGB(212, 172);
        // Alpha is the top byte and blue the low byte of the ARGB int.
        assertEquals(180, wind >>> 24);
        assertEquals(0xE0, wind & 0xFF);
    }

    @Test
    void syncReplacesAndUpdateLights() throws IOException {
        // Each brazier gives only one point, so slot 2 stays unset.
        sync(new Object[] {"a", "overworld", 1, 64, 1}, new Object[] {"b", "", 2, 64, 2});
        // A second sync replaces the whole set, so only c remains.
        sync(new Object[] {"c", "overworld", 3, 65, 4});
        BrazierClientData data = mod().getBrazierData();
        assertEquals(1, data.getAll().size());
        BrazierClientData.BrazierEntry c = data.get("c");
        assertEquals(3, c.b1x);
        assertEquals(65, c.b1y);
        assertEquals(4, c.b1z);
        assertTrue(c.b1set);
        assertFalse(c.b2set);
        // Lighting changes the same entry object, so the earlier reference c sees it.
        send(4, out -> { out.writeUTF("c"); out.writeByte(1); out.writeBoolean(true); });
        assertTrue(c.b1lit);
        send(4, out -> { out.writeUTF("c"); out.writeByte(2); out.writeBoolean(true); });
        assertTrue(c.b2lit);
    }

    @Test
    void worldRenderDrawsBraziersInThisWorld() throws IOException {
        // The nether brazier fails the world check, leaving one drawn item.
        sync(new Object[] {"a", "overworld", 3, 64, 5}, new Object[] {"n", "minecraft:the_nether", 1, 64, 1});
        send(4, out -> { out.writeUTF("a"); out.writeByte(1); out.writeBoolean(true); });
        client.render(1.0f);
        List<class_918.Drawn> drawn = client.method_1480().drawn;
        assertEquals(1, drawn.size());
        class_918.Drawn d = drawn.get(0);
        assertEquals("minecraft:paper", d.item().toString());
        assertEquals(23824874, d.customModelData());
        // The camera is at the eyes, 65.62; the item sits 0.45 above the brazier's point.
        assertEquals(3, d.translation().field_1352, 1e-6);
        // Translation is the world point minus the camera: 64.45 - 65.62 = -1.17 on y, while x and
        // z keep the brazier's values because the camera sits at x 0, z 0.
        assertEquals(64.45 - 65.62, d.translation().field_1351, 1e-5);
        assertEquals(5, d.translation().field_1350, 1e-6);
        assertEquals(2, d.scale().field_1352);
        // Full light, 15 in each packed half.
        assertEquals(15 << 4 | 15 << 20, d.light());
        assertEquals(655360, d.overlay());
    }

    @Test
    void rightClickOnBrazierSendsInteract() throws Exception {
        Thread.sleep(510);
        // The box starts 3.7 ahead of the eyes, within the 4.5 reach.
        sync(new Object[] {"altar", "overworld", 0, 64, 4.5});
        // The use press hits slot 1 and sends type 2 with the name and slot instead of counting as
        // an item use.
        client.field_1690.field_1904.press();
        client.tick();
        assertEquals(List.of((byte) 2), sentTypes());
        assertEquals(List.of("altar 1"), interacts());
        assertEquals(0, client.itemUses);
    }

    @Test
    void leavingStopsTheGameAndDropsBraziers() throws IOException {
        sync(new Object[] {"a", "overworld", 1, 64, 1});
        start();
        // Leaving fires the disconnect event, and the mod stops the game and clears braziers in
        // response.
        client.disconnect();
        assertFalse(mod().getMinigame().isActive());
        assertTrue(mod().getBrazierData().getAll().isEmpty());
    }

    /**
     * Counts pixels whose ARGB value is not 0.
     */
    private static int painted(BufferedImage screen) {
        int n = 0;
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) if (screen.getRGB(x, y) != 0) n++;
        }
        return n;
    }
}
