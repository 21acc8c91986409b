package net.fabricmc.api;

/**
 * Host stand-in for Fabric Loader's client entrypoint type.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
