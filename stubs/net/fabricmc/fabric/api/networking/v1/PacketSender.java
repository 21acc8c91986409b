package net.fabricmc.fabric.api.networking.v1;

/**
 * Host stand-in for the Fabric API's PacketSender; the mod sends through ClientPlayNetworking.send.
 */
public interface PacketSender {
}
