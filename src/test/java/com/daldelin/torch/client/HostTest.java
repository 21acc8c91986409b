package com.daldelin.torch.client;

import com.daldelin.torch.client.network.TorchClientPackets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_634;

import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the server against the stand-in client, started once through fabric.mod.json; each test
 * gets a fresh connection.
 */
abstract class HostTest {

    /**
     * Lets a lambda write a payload body and throw IOException.
     */
    interface Writer { void write(DataOutputStream out) throws IOException; }

    final class_310 client = class_310.start();
    class_634 server;

    @BeforeEach
    void rejoin() {
        // Dropping the old connection first clears the previous test's run and braziers.
        client.disconnect();
        server = client.join();
        // These counters live on the client, not the connection, so each test zeroes them.
        client.attacks = client.itemUses = 0;
    }

    DaldelinTorchClient mod() { return DaldelinTorchClient.getInstance(); }

    /** Sends an S2C payload and runs the tick that applies it. */
    void send(int type, Writer body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        body.write(out);
        server.receive(TorchClientPackets.getChannel(), bytes.toByteArray());
        client.tick();
    }

    /**
     * Starts a run with difficulty 1 and base speed 2.
     */
    void start() throws IOException {
        send(1, out -> { out.writeFloat(1.0f); out.writeFloat(2.0f); });
    }

    /** Syncs braziers given as {name, world, x, y, z[, x2, y2, z2]}: unlit slot 1, and slot 2 when given. */
    void sync(Object[]... braziers) throws IOException {
        send(3, out -> {
            out.writeInt(braziers.length);
            for (Object[] b : braziers) {
                out.writeUTF((String) b[0]);
                out.writeUTF((String) b[1]);
                // Casting through Number lets a test give coordinates as ints or doubles.
                for (int i = 2; i < 5; i++) out.writeDouble(((Number) b[i]).doubleValue());
                out.writeBoolean(false);
                out.writeBoolean(true);
                // With only five entries, slot 2 goes out as zeros with its set flag false.
                for (int i = 5; i < 8; i++) out.writeDouble(b.length > 5 ? ((Number) b[i]).doubleValue() : 0);
                out.writeBoolean(false);
                out.writeBoolean(b.length > 5);
            }
        });
    }

    /** The type byte of each C2S payload the server has received on the mod's channel. */
    List<Byte> sentTypes() {
        // Only payloads on the mod's channel count here.
        return server.sent.stream().filter(p -> p.channel().equals(TorchClientPackets.getChannel()))
                .map(p -> p.data()[0]).toList();
    }

    /** The name and slot of each C2S payload, read as an interact packet. */
    List<String> interacts() throws IOException {
        List<String> names = new ArrayList<>();
        // Reads every payload as an interact, so call this only when every payload sent is type 2.
        for (class_634.Payload p : server.sent) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.data()));
            in.readByte();
            names.add(in.readUTF() + " " + in.readByte());
        }
        return names;
    }

    /**
     * Presses the attack key before each tick, so the key counts as held throughout.
     */
    void tickHeld(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.field_1690.field_1886.press();
            client.tick();
        }
    }
}
