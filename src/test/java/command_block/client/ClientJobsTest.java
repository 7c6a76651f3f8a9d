/*
 * Checks the mod's client-side changes while no integrated server runs. The Multiplayer and Open
 * to LAN buttons are hidden and covered by a notice that leads to a new title screen. The edit box
 * length cap is lifted only in singleplayer. Command block and minecart packets are held back in
 * multiplayer, each with a chat warning.
 */
package command_block.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.network.protocol.game.ServerboundSetCommandBlockPacket;
import net.minecraft.network.protocol.game.ServerboundSetCommandMinecartPacket;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * getInstance returns one shared instance, so state set by one test stays for the next unless
     * it is reset.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void joinMultiplayer() {
        mc.singleplayerServer = null;
        mc.player = new LocalPlayer();
    }

    @Test
    void titleScreenReplacesTheMultiplayerButton() {
        mc.setScreen(new TitleScreen());
        assertReplacedByNotice(mc.screen, "Multiplayer");
    }

    @Test
    void pauseScreenReplacesTheOpenToLanButton() {
        mc.setScreen(new PauseScreen());
        assertReplacedByNotice(mc.screen, "Open to LAN");
    }

    private void assertReplacedByNotice(Screen screen, String label) {
        AbstractWidget original = widget(screen, label);
        AbstractWidget notice = widget(screen, "To play multiplayer, remove the CommandBlock lengthener mod");
        // The replaced button is neither shown nor clickable.
        assertFalse(original.visible || original.active);
        // The notice takes exactly the original button's bounds.
        assertEquals(List.of(original.getX(), original.getY(), original.getWidth(), original.getHeight()), List.of(notice.getX(), notice.getY(), notice.getWidth(), notice.getHeight()));
        for (AbstractWidget other : widgets(screen)) {
            // Every other button stays visible and active, and its label serves as the failure
            // message.
            if (other != original) assertTrue(other.visible && other.active, other.getMessage().getString());
        }
        ((Button) notice).onPress();
        assertInstanceOf(TitleScreen.class, mc.screen);
        // Pressing the notice opens a new title screen, even when it is pressed on a title screen.
        assertNotSame(screen, mc.screen);
    }

    private static AbstractWidget widget(Screen screen, String label) {
        // Takes the first widget with exactly that label; if there is none, orElseThrow fails the
        // test.
        return widgets(screen).stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private static List<AbstractWidget> widgets(Screen screen) {
        return screen.children().stream().map(AbstractWidget.class::cast).toList();
    }

    @Test
    void editBoxIgnoresMaxLengthOnlyInSingleplayer() {
        String text = "x".repeat(40000);
        // In multiplayer the box cuts 40000 characters down to the 32500 cap.
        assertEquals(32500, typed(text).length());
        mc.singleplayerServer = new MinecraftServer(false);
        assertEquals(text, typed(text));
    }

    private static String typed(String text) {
        EditBox box = new EditBox();
        box.setMaxLength(32500);
        box.setValue(text);
        return box.getValue();
    }

    @Test
    void commandBlockPacketsAreHeldBackOnlyInMultiplayer() {
        Connection connection = new Connection();
        Packet<?> block = new ServerboundSetCommandBlockPacket("say hi");
        Packet<?> chat = new ServerboundChatPacket("hi");
        connection.send(block);
        connection.send(new ServerboundSetCommandMinecartPacket(1, "say hi"));
        connection.send(chat);
        // Both command packets, block and minecart, were held back, and only the chat packet went
        // out.
        assertEquals(List.of(chat), connection.sent);
        // One warning line is expected for each held-back packet.
        assertEquals(List.of("CommandBlock lengthener is disabled on multiplayer.", "CommandBlock lengthener is disabled on multiplayer."),
                mc.player.chat.stream().map(Component::getString).toList());

        mc.singleplayerServer = new MinecraftServer(false);
        // Once an integrated server exists, the same packet goes out, after the chat packet.
        connection.send(block);
        assertEquals(List.of(chat, block), connection.sent);
    }

    @Test
    void blockedScreenOpensLikeAnyScreen() {
        // The test expects this screen to have no widgets and to be set as the open screen like
        // any other.
        Screen screen = new MultiplayerBlockedScreen(Component.literal("Multiplayer is blocked"));
        mc.setScreen(screen);
        assertSame(screen, mc.screen);
        assertTrue(screen.children().isEmpty());
    }
}
