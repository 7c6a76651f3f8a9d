// Stand-in for Minecraft's MinecraftServer (Minecraft is not here): a game server, dedicated or the client's own.
package net.minecraft.server;

public class MinecraftServer {
    private final boolean dedicated;

    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
    }

    /**
     * Fixed at construction here; abstract in Minecraft.
     */
    public boolean isDedicatedServer() {
        return dedicated;
    }
}
