package net.minecraft;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

/**
 * Host stand-in for Minecraft 1.19.x's ClientPlayNetworkHandler, the connection to the server: the
 * host hands it S2C payloads and reads the C2S payloads it keeps.
 */
public class class_634 implements PacketSender {
    public record Payload(class_2960 channel, byte[] data) { }

    public final List<Payload> sent = new CopyOnWriteArrayList<>();

    /**
     * Hands an S2C payload to the receiver registered for its channel, on the caller's thread as
     * netty would; a channel with no receiver is dropped.
     */
    public void receive(class_2960 channel, byte[] data) {
        ClientPlayNetworking.PlayChannelHandler receiver = ClientPlayNetworking.getGlobalReceiver(channel);
        if (receiver != null) {
            receiver.receive(class_310.method_1551(), this, new class_2540(Unpooled.wrappedBuffer(data)), this);
        }
    }
}
