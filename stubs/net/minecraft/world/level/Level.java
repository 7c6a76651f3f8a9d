// Stand-in for Minecraft's Level (Minecraft is not here): a world.
package net.minecraft.world.level;

public abstract class Level {
}
