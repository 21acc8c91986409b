/*
 * Links the client to the server over one channel. register stores the minigame and brazier-data
 * objects in static fields and installs a receiver that reads a leading type byte: 1 starts the
 * minigame, 2 stops it, 3 replaces all brazier data and 4 updates one brazier. Each payload is
 * fully decoded where it arrives, and only the resulting plain values are handed to
 * client.execute, so minigame and brazier changes run on the client thread. The send methods each
 * write their own type byte, plus arguments for interact, and send on the same channel.
 */
package com.daldelin.torch.client.network;

import com.daldelin.torch.client.data.BrazierClientData;
import com.daldelin.torch.client.minigame.TorchMinigame;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Client-side network packet handler for torch minigame
 */
public class TorchClientPackets {
    /**
     * Both the receiver and every send use this identifier, so the server must use the same
     * namespace and path.
     */
    private static final class_2960 CHANNEL = new class_2960("votivetorch", "main");
    
    /**
     * These stay null until register runs; the scheduled handlers check for null and then do
     * nothing, so packets that arrive earlier are dropped.
     */
    private static TorchMinigame minigameInstance;
    private static BrazierClientData brazierData;
    
    public static void register(TorchMinigame minigame, BrazierClientData data) {
        minigameInstance = minigame;
        brazierData = data;
        
        // Register receiver for all packets from server
        ClientPlayNetworking.registerGlobalReceiver(CHANNEL, (client, handler, buf, responseSender) -> {
            try {
                // Values other than 1 to 4 match no case and are dropped without any message.
                byte packetType = buf.readByte();
                
                switch (packetType) {
                    case 1: // Start
                        // Read start data in receiver thread (safe)
                        byte[] remaining = new byte[buf.readableBytes()];
                        // The remaining bytes are copied into a stream, so every value is read
                        // before scheduling and the scheduled code only captures plain locals,
                        // never buf.
                        buf.readBytes(remaining);
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(remaining));
                        // Reads must follow the server's write order: two 4-byte big-endian
                        // floats, difficulty then speed.
                        float difficulty = dis.readFloat();
                        float speed = dis.readFloat();
                        // Schedule on main thread
                        client.execute(() -> {
                            if (minigameInstance != null) {
                                // start resets cursor, velocity and wind state, so a second start
                                // packet restarts a run that is already going.
                                minigameInstance.start(difficulty, speed);
                            }
                        });
                        break;
                        
                    case 2: // Stop
                        client.execute(() -> {
                            if (minigameInstance != null) {
                                // stop also resets the cursor and wind state, not only the active
                                // flag.
                                minigameInstance.stop();
                            }
                        });
                        break;
                        
                    case 3: // BrazierSync
                        // Read sync data in receiver thread (safe)
                        byte[] remaining3 = new byte[buf.readableBytes()];
                        buf.readBytes(remaining3);
                        DataInputStream dis3 = new DataInputStream(new ByteArrayInputStream(remaining3));
                        int count = dis3.readInt();
                        
                        // A negative count or one above 1000 ends the packet here with nothing
                        // scheduled, so the current brazier data stays as it was, and no large
                        // array is allocated.
                        if (count < 0 || count > 1000) {
                            System.err.println("[DaldelinTorch] Invalid brazier count: " + count);
                            break;
                        }
                        
                        // Read all brazier entries before scheduling
                        BrazierClientData.BrazierEntry[] entries = new BrazierClientData.BrazierEntry[count];
                        String[] names = new String[count];
                        
                        for (int i = 0; i < count; i++) {
                            BrazierClientData.BrazierEntry entry = new BrazierClientData.BrazierEntry();
                            // Each entry holds two length-prefixed UTF strings followed by two
                            // blocks of three doubles and two booleans. Each block is 26 bytes, so
                            // an entry takes 52 bytes plus its strings.
                            names[i] = dis3.readUTF();
                            entry.name = names[i];
                            entry.world = dis3.readUTF();
                            
                            // Brazier 1
                            entry.b1x = dis3.readDouble();
                            entry.b1y = dis3.readDouble();
                            entry.b1z = dis3.readDouble();
                            entry.b1lit = dis3.readBoolean();
                            entry.b1set = dis3.readBoolean();
                            
                            // Brazier 2
                            entry.b2x = dis3.readDouble();
                            entry.b2y = dis3.readDouble();
                            entry.b2z = dis3.readDouble();
                            entry.b2lit = dis3.readBoolean();
                            entry.b2set = dis3.readBoolean();
                            
                            // All entries are decoded before anything is scheduled, so a truncated
                            // sync throws in this loop and applies nothing.
                            entries[i] = entry;
                        }
                        
                        // Schedule update on main thread
                        client.execute(() -> {
                            if (brazierData != null) {
                                // Clearing first makes this a full replacement: braziers missing
                                // from the packet disappear, and a count of 0 empties the data.
                                brazierData.clear();
                                for (int i = 0; i < entries.length; i++) {
                                    brazierData.put(names[i], entries[i]);
                                }
                            }
                        });
                        break;
                        
                    case 4: // BrazierUpdate
                        // Read update data in receiver thread (safe)
                        byte[] remaining4 = new byte[buf.readableBytes()];
                        buf.readBytes(remaining4);
                        DataInputStream dis4 = new DataInputStream(new ByteArrayInputStream(remaining4));
                        // The update layout is a UTF name, one type byte and one lit flag,
                        // matching sendInteract's name-then-byte order.
                        String name = dis4.readUTF();
                        byte type = dis4.readByte();
                        boolean lit = dis4.readBoolean();
                        
                        // Schedule update on main thread
                        client.execute(() -> {
                            if (brazierData != null) {
                                brazierData.updateBrazier(name, type, lit);
                            }
                        });
                        break;
                }
            } catch (Exception e) {
                // EOFException from a short payload, or UTFDataFormatException from a bad string,
                // ends up here. Only the message and stack trace are printed, and the packet is
                // dropped.
                System.err.println("[DaldelinTorch] Error handling packet: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }
    
    /**
     * Send fail packet to server
     */
    public static void sendFail() {
        try {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
            // Outgoing type numbers are separate from incoming ones: 1 is fail, 2 interact, 3
            // cancel and 4 wind, so they only need to match the server's reader.
            dos.writeByte(1); // Fail packet type (must match server)
            
            // The written bytes are wrapped into the packet buffer; for fail, cancel and wind the
            // payload is just the one type byte.
            class_2540 buf = new class_2540(io.netty.buffer.Unpooled.wrappedBuffer(baos.toByteArray()));
            ClientPlayNetworking.send(CHANNEL, buf);
        } catch (Exception e) {
            System.err.println("[DaldelinTorch] Error sending fail packet: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Send cancel packet to server
     */
    public static void sendCancel() {
        try {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
            // Sent as its own type, so the server can tell a cancel apart from a fail (type 1).
            dos.writeByte(3); // Cancel packet type (must match server)
            
            class_2540 buf = new class_2540(io.netty.buffer.Unpooled.wrappedBuffer(baos.toByteArray()));
            ClientPlayNetworking.send(CHANNEL, buf);
        } catch (Exception e) {
            System.err.println("[DaldelinTorch] Error sending cancel packet: " + e.getMessage());
        }
    }
    
    /**
     * Send wind event packet to server
     */
    public static void sendWindEvent() {
        try {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
            // TorchMinigame calls this at most once per run, on the first gust.
            dos.writeByte(4); // WindEvent packet type (must match server)
            
            class_2540 buf = new class_2540(io.netty.buffer.Unpooled.wrappedBuffer(baos.toByteArray()));
            ClientPlayNetworking.send(CHANNEL, buf);
        } catch (Exception e) {
            System.err.println("[DaldelinTorch] Error sending wind event packet: " + e.getMessage());
        }
    }
    
    /**
     * Send interact packet to server
     */
    public static void sendInteract(String puzzleName, int brazierType) {
        try {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream dos = new java.io.DataOutputStream(baos);
            dos.writeByte(2); // Interact packet type (must match server)
            // writeUTF adds a 2-byte length prefix, so a name whose encoding exceeds 65535 bytes
            // throws, is caught below, and nothing is sent.
            dos.writeUTF(puzzleName);
            // Only the low 8 bits are written, so 257 would arrive as 1.
            dos.writeByte(brazierType);
            
            class_2540 buf = new class_2540(io.netty.buffer.Unpooled.wrappedBuffer(baos.toByteArray()));
            ClientPlayNetworking.send(CHANNEL, buf);
        } catch (Exception e) {
            System.err.println("[DaldelinTorch] Error sending interact packet: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the same identifier used for receiving and sending, so other code can address this
     * channel.
     */
    public static class_2960 getChannel() {
        return CHANNEL;
    }
}
