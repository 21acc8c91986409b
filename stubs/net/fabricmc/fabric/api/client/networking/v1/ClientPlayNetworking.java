package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Host stand-in for the Fabric API's ClientPlayNetworking: receivers by channel, and sending
 * through the stand-in client's connection.
 */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Host-side: the receiver the connection hands a payload on this channel to. */
    public static PlayChannelHandler getGlobalReceiver(class_2960 channel) { return RECEIVERS.get(channel); }

    public static void send(class_2960 channel, class_2540 buf) {
        class_634 connection = class_310.method_1551().connection;
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        // Records the bytes on the connection's sent list instead of sending them as Fabric does.
        connection.sent.add(new class_634.Payload(channel, data));
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
