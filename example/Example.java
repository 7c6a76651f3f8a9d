/*
 * The example: plays the game's part on the stand-in Minecraft in stubs/, so that what the mod does can be
 * seen. Start it with the stand-in Fabric Loader's agent (see README.md); the first argument is the length N
 * of the command it types, sends and stores (40000 when none is given).
 */
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.network.protocol.game.ServerboundSetCommandBlockPacket;
import net.minecraft.network.protocol.game.ServerboundSetCommandMinecartPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.block.entity.CommandBlockEntity;

/**
 * Runs each step in order on the one shared Minecraft instance. It starts with no integrated
 * server, which counts as multiplayer, then adds one, then clears it again. Each step prints what
 * the Minecraft classes kept or did, so the mod's effect shows as differences in the printed
 * numbers.
 */
public class Example {
    public static void main(String[] args) {
        // A non-numeric argument makes parseInt throw. The default 40000 is above both
        // FriendlyByteBuf.MAX_STRING_LENGTH (32767) and the 32500 cap that type puts on the edit
        // box.
        int n = args.length > 0 ? Integer.parseInt(args[0]) : 40000;
        String command = "x".repeat(n);
        Minecraft mc = Minecraft.getInstance();
        // A player is needed because held-back packets are reported as lines in mc.player.chat,
        // which are printed at the end.
        mc.player = new LocalPlayer();

        System.out.println("== title screen");
        mc.setScreen(new TitleScreen());
        Screen title = mc.screen;
        printButtons(title);
        for (GuiEventListener child : title.children()) {
            // Presses only a visible widget whose label starts with the notice text, and the cast
            // assumes that widget is a Button. With no match nothing is pressed, and the next line
            // reports the same screen.
            if (child instanceof AbstractWidget widget && widget.visible && widget.getMessage().getString().startsWith("To play multiplayer")) ((Button) widget).onPress();
        }
        System.out.println("open after the click: " + mc.screen.getClass().getSimpleName() + (mc.screen == title ? " (the same)" : " (a fresh one)"));

        System.out.println("== singleplayer, command length " + n);
        // From here isLocalServer is true, as in singleplayer; false gives a non-dedicated server.
        mc.singleplayerServer = new MinecraftServer(false);
        mc.setScreen(new PauseScreen());
        printButtons(mc.screen);
        type(command);
        // The one-argument writeUtf checks against 32767, so unless the limit is raised, 40000
        // characters throw IllegalArgumentException here.
        FriendlyByteBuf buf = new FriendlyByteBuf().writeUtf(command);
        System.out.println("FriendlyByteBuf read back " + buf.readUtf().length() + " characters");
        FriendlyByteBuf registryBuf = new RegistryFriendlyByteBuf().writeUtf(command);
        System.out.println("RegistryFriendlyByteBuf read back " + registryBuf.readUtf().length() + " characters");
        BaseCommandBlock base = new BaseCommandBlock();
        base.setCommand(command);
        System.out.println("BaseCommandBlock kept " + base.getCommand().length() + " characters");
        CommandBlockEntity entity = new CommandBlockEntity(new ServerLevel(mc.singleplayerServer));
        entity.setCommand(command);
        System.out.println("command block entity kept " + entity.getCommand().length() + " characters" + (entity.changed ? ", marked changed" : ", not marked changed"));
        send(new ServerboundSetCommandBlockPacket(command));

        System.out.println("== multiplayer");
        // Clearing the server makes isLocalServer false, which the following steps take as
        // multiplayer.
        mc.singleplayerServer = null;
        type(command);
        // All three packets go through one connection, so the two command packets and the chat
        // packet can be told apart in one list.
        send(new ServerboundSetCommandBlockPacket(command), new ServerboundSetCommandMinecartPacket(1, command), new ServerboundChatPacket("hello"));
        mc.player.chat.forEach(line -> System.out.println("chat: " + line.getString()));
        // A dedicated server (true) is expected to store the command the ordinary way.
        CommandBlockEntity dedicated = new CommandBlockEntity(new ServerLevel(new MinecraftServer(true)));
        dedicated.setCommand(command);
        System.out.println("command block entity on a dedicated server kept " + dedicated.getCommand().length() + " characters");
    }

    private static void printButtons(Screen screen) {
        System.out.println(screen.getClass().getSimpleName() + " buttons:");
        for (GuiEventListener child : screen.children()) {
            AbstractWidget w = (AbstractWidget) child;
            // At the 854x480 that Minecraft.setScreen lays out, the title screen's second button
            // lands at x = 854/2-100 = 327 and y = 480/4+48+24 = 192.
            System.out.printf("  \"%s\" at %d,%d size %dx%d visible=%b active=%b%n", w.getMessage().getString(), w.getX(), w.getY(), w.getWidth(), w.getHeight(), w.visible, w.active);
        }
    }

    private static void type(String text) {
        EditBox box = new EditBox();
        // The cap must be set before the value. setValue cuts the text at once, so setting the
        // text first would cut it to the default 32, and raising the cap afterwards would not
        // bring it back.
        box.setMaxLength(32500);
        box.setValue(text);
        System.out.println("edit box kept " + box.getValue().length() + " of " + text.length() + " characters");
    }

    private static void send(Packet<?>... packets) {
        // A fresh connection for each call means sent holds only this call's packets, so contains
        // tells a sent packet from a held-back one.
        Connection connection = new Connection();
        for (Packet<?> packet : packets) {
            connection.send(packet);
            System.out.println(packet.getClass().getSimpleName() + (connection.sent.contains(packet) ? " sent" : " held back"));
        }
    }
}
