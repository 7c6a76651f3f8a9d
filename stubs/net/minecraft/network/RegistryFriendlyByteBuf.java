// Stand-in for Minecraft's RegistryFriendlyByteBuf (Minecraft is not here): a FriendlyByteBuf for registry-aware packets.
package net.minecraft.network;

/**
 * Holds no registry access here, unlike Minecraft's.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
