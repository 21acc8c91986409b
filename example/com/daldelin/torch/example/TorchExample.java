/*
 * Drives the client through one scripted session by acting as the server. Each payload goes
 * through send, which writes a type byte and a body and hands the bytes to the connection's
 * receive on the mod's channel; the following client tick applies it. Replies from the client
 * collect in server.sent. print decodes those replies by their first byte and then empties the
 * list, so each print shows only what arrived since the previous one, and the final loop's failed
 * check sees only later replies.
 */
package com.daldelin.torch.example;

import com.daldelin.torch.client.network.TorchClientPackets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_918;

/**
 * Does the host's part: starts the stand-in client with the mod (fabric.mod.json picks the class),
 * then plays the server and the player, printing what the server receives and what the world
 * render draws.
 */
public class TorchExample {

    /**
     * Lets a payload body be a lambda that throws IOException, which Consumer would not allow.
     */
    interface Writer { void write(DataOutputStream out) throws IOException; }

    public static void main(String[] args) throws IOException {
        class_310 client = class_310.start();
        class_634 server = client.join();

        // Two braziers, one in the nether; then slot 1 of the first is lit.
        send(server, 3, out -> {
            // The brazier count comes first, then each brazier's fields in the order brazier
            // writes them.
            out.writeInt(2);
            brazier(out, "altar", "overworld", 0, 64, 3, -4, 64, 3);
            brazier(out, "gate", "minecraft:the_nether", 10, 70, 10, 12, 70, 10);
        });
        // Type 4 body: the brazier name, the slot (1 or 2), then the lit flag.
        send(server, 4, out -> { out.writeUTF("altar"); out.writeByte(1); out.writeBoolean(true); });
        client.tick();
        client.render(1.0f);
        // Translations are relative to the camera at the eyes, so adding method_33571() prints a
        // world position, such as y 64 + 0.45 for a brazier point at 64.
        for (class_918.Drawn d : client.method_1480().drawn) {
            System.out.println("drawn " + d.item() + " CustomModelData " + d.customModelData() + " at "
                    + client.field_1724.method_33571().method_1019(d.translation()));
        }

        // The player faces +z, toward slot 1 of the altar, and right-clicks.
        client.field_1690.field_1904.press();
        client.tick();
        // Should show one type 2 interact naming altar and slot 1.
        print(server);

        // Type 1 starts the minigame with difficulty 1.0 and base speed 2.0.
        send(server, 1, out -> { out.writeFloat(1.0f); out.writeFloat(2.0f); });
        for (int i = 0; i < 40; i++) {
            // Presses attack on every tenth tick, four presses over 40 ticks, which pull the
            // cursor toward the centre.
            if (i % 10 == 0) client.field_1690.field_1886.press();
            client.tick();
        }
        File png = new File("target/votivetorch-hud.png");
        // Creates target/ if it is absent, so ImageIO.write can create the file.
        png.getParentFile().mkdirs();
        ImageIO.write(client.render(1.0f), "png", png);
        System.out.println("HUD saved to " + png.getAbsolutePath());

        // field_1869 cancels the run, so the next print should show a type 3.
        client.field_1690.field_1869.press();
        client.tick();
        print(server);

        // A harder run, difficulty 1.5 and speed 3.0, left without input until it fails.
        send(server, 1, out -> { out.writeFloat(1.5f); out.writeFloat(3.0f); });
        client.tick();
        int ticks = 1;
        // Ends at the first type 1 reply or after 20000 ticks, so a run that never fails still
        // ends.
        while (ticks < 20000 && !failed(server)) {
            client.tick();
            ticks++;
        }
        System.out.println("run ended after " + ticks + " ticks");
        print(server);

        client.disconnect();
        System.out.println("left the server");
    }

    private static void brazier(DataOutputStream out, String name, String world,
                                double x1, double y1, double z1, double x2, double y2, double z2) throws IOException {
        out.writeUTF(name);
        out.writeUTF(world);
        // Each slot is written as three coordinates, then lit (false here), then set (true here).
        out.writeDouble(x1); out.writeDouble(y1); out.writeDouble(z1); out.writeBoolean(false); out.writeBoolean(true);
        out.writeDouble(x2); out.writeDouble(y2); out.writeDouble(z2); out.writeBoolean(false); out.writeBoolean(true);
    }

    private static void send(class_634 server, int type, Writer body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        body.write(out);
        server.receive(TorchClientPackets.getChannel(), bytes.toByteArray());
    }

    private static boolean failed(class_634 server) {
        // Looks only at each reply's type byte; type 1 is the fail packet.
        return server.sent.stream().anyMatch(p -> p.data()[0] == 1);
    }

    private static void print(class_634 server) throws IOException {
        for (class_634.Payload p : server.sent) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.data()));
            // Reads the type byte first, then for an interact the name and slot in the order they
            // were written.
            switch (in.readByte()) {
                case 1 -> System.out.println("server got " + p.channel() + " type 1 (fail)");
                case 2 -> System.out.println("server got " + p.channel() + " type 2 (interact) name=" + in.readUTF() + " slot=" + in.readByte());
                case 3 -> System.out.println("server got " + p.channel() + " type 3 (cancel)");
                case 4 -> System.out.println("server got " + p.channel() + " type 4 (wind)");
                default -> System.out.println("server got " + p.channel() + " unknown type");
            }
        }
        // Emptying the list keeps the next print and failed from seeing these replies again.
        server.sent.clear();
    }
}
