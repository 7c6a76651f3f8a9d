// Stand-in for Fabric Loader's ModInitializer (Fabric Loader is not served here): a mod's main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
