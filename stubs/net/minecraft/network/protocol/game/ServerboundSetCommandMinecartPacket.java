// Stand-in for Minecraft's ServerboundSetCommandMinecartPacket (Minecraft is not here): sets a command minecart's command.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Minecraft's also carries an output-tracking flag.
 */
public record ServerboundSetCommandMinecartPacket(int entity, String command) implements Packet<Object> {
}
