// Stand-in for Minecraft's Packet (Minecraft is not here): a message between client and server.
package net.minecraft.network.protocol;

/**
 * Has no handle or type methods, unlike Minecraft's.
 */
public interface Packet<T> {
}
