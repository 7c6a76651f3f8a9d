/*
 * Intercepts every outgoing packet at the head of Connection.send. It cancels the three command
 * block and command minecart update packets, identified by fully qualified class name, when the
 * client is connected to a non-local server and LauncherDetector reports a vanilla-like client.
 * Local single-player traffic and detected third-party clients pass through untouched. After
 * cancelling, it tries to tell the player through a chat message reached by reflection. Any
 * throwable is swallowed, so the hook itself never throws into send.
 */
package command_block.client.mixin;

import command_block.client.LauncherDetector;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Connection.class)
public class ConnectionSendMixin {
    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;)V", at = @At("HEAD"), cancellable = true)
    private void onSend(Packet<?> packet, CallbackInfo ci) {
        try {
            if (packet == null) return;
            Minecraft mc = Minecraft.getInstance();
            // If this is an integrated/local server (single-player), do not block packets.
            boolean local = mc != null && mc.isLocalServer();
            if (local) return;

            boolean vanilla = true;
            // If detection throws, vanilla stays true and blocking still applies.
            try { vanilla = LauncherDetector.isVanillaLike(); } catch (Throwable ignored) {}
            if (!vanilla) return;

            // Matching uses the runtime class name, so only classes carrying exactly these names
            // are cancelled.
            String fqcn = packet.getClass().getName();
            // Block command-block / minecart command packets by class name
            if (fqcn.equals("net.minecraft.network.protocol.game.ServerboundSetCommandBlockPacket") ||
                fqcn.equals("net.minecraft.network.protocol.game.ServerboundSetCommandMinecartPacket") ||
                fqcn.equals("net.minecraft.network.protocol.game.ServerboundUpdateCommandBlockPacket")) {
                // cancel sending
                ci.cancel();
                // Inform the player via displayClientMessage, or sendSystemMessage if that is missing.
                try {
                    if (mc != null && mc.player != null) {
                        Object player = mc.player;
                        Class<?> pc = player.getClass();
                        try {
                            // displayClientMessage(Component, boolean) is tried first, with false
                            // passed as the second argument.
                            Method hm = pc.getMethod("displayClientMessage", Component.class, boolean.class);
                            hm.invoke(player, Component.literal("CommandBlock lengthener is disabled on multiplayer."), false);
                        } catch (NoSuchMethodException nsme) {
                            try {
                                // Only if that method is missing is a two-argument
                                // sendSystemMessage tried, with a random UUID. Any failure there
                                // means no message is shown, but the packet stays cancelled.
                                Method sm = pc.getMethod("sendSystemMessage", Component.class, UUID.class);
                                sm.invoke(player, Component.literal("CommandBlock lengthener is disabled on multiplayer."), UUID.randomUUID());
                            } catch (Throwable ignored) {}
                        }
                    }
                } catch (Throwable ignored) {}
                return;
            }
        } catch (Throwable ignored) {}
    }
}
