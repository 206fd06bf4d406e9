// Stand-in for the Fabric loader/API (the host that loads the mod, not served by any registry): a mod's client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
