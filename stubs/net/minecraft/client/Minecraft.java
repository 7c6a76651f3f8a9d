// Stand-in for Minecraft's client (Minecraft is not here): the open screen, the player, and the local
// (integrated) server while a singleplayer world runs.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public MinecraftServer singleplayerServer;
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public boolean isLocalServer() {
        return singleplayerServer != null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always 854x480 here; Minecraft uses the scaled window size.
        if (screen != null) screen.init(854, 480);
    }
}
