// Stand-in for Minecraft's TitleScreen (Minecraft is not here): the main menu, its buttons in one column.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Minecraft"));
    }

    @Override
    protected void init() {
        String[] labels = {"Singleplayer", "Multiplayer", "Minecraft Realms", "Options...", "Quit Game"};
        for (int i = 0; i < labels.length; i++) {
            // Buttons do nothing here, unlike Minecraft's.
            addRenderableWidget(Button.builder(Component.literal(labels[i]), button -> {}).bounds(width / 2 - 100, height / 4 + 48 + 24 * i, 200, 20).build());
        }
    }
}
