// Stand-in for Minecraft's ServerboundSetCommandBlockPacket (Minecraft is not here): sets a command block's command.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Command only; Minecraft's also carries position and mode flags.
 */
public record ServerboundSetCommandBlockPacket(String command) implements Packet<Object> {
}
