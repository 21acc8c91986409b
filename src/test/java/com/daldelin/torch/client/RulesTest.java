/*
 * Checks the limits the mod keeps. Malformed or out-of-range packets leave state as it was. Of two
 * brazier boxes on the line of sight, the nearer one wins, and a use out of reach goes to the
 * game. Braziers are drawn only when their world matches and they lie within a set distance.
 */
package com.daldelin.torch.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daldelin.torch.client.data.BrazierClientData;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: packet checks, interaction and the world render's filter. */
class RulesTest extends HostTest {

    @Test
    void badPacketsLeaveBraziersAsTheyWere() throws IOException {
        sync(new Object[] {"a", "overworld", 1, 64, 1});
        BrazierClientData data = mod().getBrazierData();
        BrazierClientData.BrazierEntry a = data.get("a");
        // A negative count is refused before any brazier is read.
        send(3, out -> out.writeInt(-1));
        // 1001 entries is over the limit, so the whole sync is refused.
        sync(java.util.Collections.nCopies(1001, new Object[] {"b", "overworld", 1, 64, 1}).toArray(Object[][]::new));
        // A count of 2 with a truncated body fails mid-read and must not apply a partial set.
        send(3, out -> { out.writeInt(2); out.writeUTF("b"); out.writeUTF("overworld"); out.writeDouble(1); });
        // Type 9 is unknown and ignored.
        send(9, out -> out.writeInt(0));
        send(4, out -> { out.writeUTF("x"); out.writeByte(1); out.writeBoolean(true); });
        // Slot 3 is outside 1 and 2, so nothing is lit.
        send(4, out -> { out.writeUTF("a"); out.writeByte(3); out.writeBoolean(true); });
        // The same entry object survives, so no refused sync replaced the set.
        assertEquals(List.of(a), List.copyOf(data.getAll()));
        assertFalse(a.b1lit || a.b2lit);
        assertFalse(mod().getMinigame().isActive());
        // 0 is in range: an empty sync clears.
        send(3, out -> out.writeInt(0));
        assertTrue(data.getAll().isEmpty());
    }

    @Test
    void nearestHitWinsWithCooldownAndMissGoesToTheGame() throws Exception {
        Thread.sleep(510);
        // a's slot 1 at z 3 is nearer than b at z 4; two presses in one tick send one interact.
        sync(new Object[] {"a", "overworld", 0, 64, 3, 0, 64, 5}, new Object[] {"b", "overworld", 0, 64, 4});
        client.field_1690.field_1904.press();
        client.field_1690.field_1904.press();
        client.tick();
        assertEquals(List.of("a 1"), interacts());
        assertEquals(0, client.itemUses);
        // The same again the other way round, so the nearer is met first in either order.
        Thread.sleep(510);
        sync(new Object[] {"a", "overworld", 0, 64, 4}, new Object[] {"b", "overworld", 0, 64, 3, 0, 64, 5});
        client.field_1690.field_1904.press();
        client.tick();
        assertEquals(List.of("a 1", "b 1"), interacts());
        // A box that starts 4.6 ahead is out of reach, and the use goes to the game.
        sync(new Object[] {"c", "overworld", 0, 64, 5.4});
        client.field_1690.field_1904.press();
        client.tick();
        // Only the two earlier interacts were sent; the miss reached the item-use counter instead.
        assertEquals(2, server.sent.size());
        assertEquals(1, client.itemUses);
    }

    @Test
    void worldFilterAndDistanceLimit() throws IOException {
        // From the eyes at (0, 65.62, 0), edge is exactly 64 away and past is 64.01 away;
        // overworld and minecraft:overworld both match this world, and an empty world matches any.
        sync(new Object[] {"path", "overworld", 1, 64, 0},
                new Object[] {"id", "minecraft:overworld", 2, 64, 0},
                new Object[] {"any", "", 3, 64, 0},
                new Object[] {"nether", "the_nether", 4, 64, 0},
                new Object[] {"edge", "overworld", 0, 65.62, 64},
                new Object[] {"past", "overworld", 0, 65.62, -64.01});
        client.render(1.0f);
        // path, id, any and edge are drawn; past is beyond the limit.
        assertEquals(4, client.method_1480().drawn.size());
        client.field_1687.dimension = new net.minecraft.class_2960("minecraft", "the_nether");
        client.render(1.0f);
        // In the nether, only any and nether are drawn.
        assertEquals(2, client.method_1480().drawn.size());
    }
}
