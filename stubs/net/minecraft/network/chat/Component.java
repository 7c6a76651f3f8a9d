// Stand-in for Minecraft's Component (Minecraft is not here): a piece of text shown to the player.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        // Keeps plain text only, unlike Minecraft's styled component.
        return () -> text;
    }
}
