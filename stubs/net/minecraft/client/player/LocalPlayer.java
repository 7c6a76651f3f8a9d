// Stand-in for Minecraft's LocalPlayer (Minecraft is not here): the client's player, with the chat it shows.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    public final List<Component> chat = new ArrayList<>();

    /**
     * Overlay is ignored; Minecraft shows those messages above the hotbar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        chat.add(message);
    }
}
