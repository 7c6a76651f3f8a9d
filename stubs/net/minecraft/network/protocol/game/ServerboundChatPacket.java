// Stand-in for Minecraft's ServerboundChatPacket (Minecraft is not here): a chat message to the server.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Message only; Minecraft's also carries timestamp, salt and signature.
 */
public record ServerboundChatPacket(String message) implements Packet<Object> {
}
