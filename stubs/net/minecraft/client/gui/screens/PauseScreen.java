// Stand-in for Minecraft's PauseScreen (Minecraft is not here): the game menu, its buttons in one column.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.literal("Game Menu"));
    }

    @Override
    protected void init() {
        String[] labels = {"Back to Game", "Advancements", "Statistics", "Give Feedback", "Report Bugs", "Options...", "Open to LAN", "Save and Quit to Title"};
        for (int i = 0; i < labels.length; i++) {
            // Buttons do nothing here, unlike Minecraft's.
            addRenderableWidget(Button.builder(Component.literal(labels[i]), button -> {}).bounds(width / 2 - 102, height / 4 + 24 * i, 204, 20).build());
        }
    }
}
