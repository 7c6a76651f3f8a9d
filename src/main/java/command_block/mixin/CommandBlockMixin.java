/*
 * Runs at the start of the target's setCommand. When the block's level is a ServerLevel on a
 * non-dedicated server, it writes the command string straight into a field found by reflection and
 * cancels the original method. The level and command fields are both looked up by candidate names
 * through findFieldInHierarchy. On a dedicated server, or when no level field is found or the
 * level is not a ServerLevel, the original setCommand runs unchanged. Any throwable is caught and
 * logged, and the original then runs, because cancel is the last step.
 */
package command_block.mixin;

import command_block.CommandblockImprover;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {"net.minecraft.world.level.block.entity.CommandBlockBlockEntity", "net.minecraft.world.level.block.entity.CommandBlockEntity"})
public class CommandBlockMixin {
	@Inject(method = "setCommand", at = @At("HEAD"), cancellable = true)
    private void setCommandOverride(String command, CallbackInfo ci) {
        try {
            // getClass returns the runtime class of the block entity this mixin is merged into, so
            // the search starts at the most-derived type.
            Class<?> cls = this.getClass();

            // Try fields commonly named 'level' or 'world' in base or this class
            Field levelField = findFieldInHierarchy(cls, "level", "world");
            Object levelObj = null;
            if (levelField != null) {
                levelField.setAccessible(true);
                levelObj = levelField.get(this);
            }

            // If it's a ServerLevel and singleplayer, allow longer commands by setting command field directly
            if (levelObj instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) levelObj;
                MinecraftServer server = serverLevel.getServer();
                if (!server.isDedicatedServer()) { // singleplayer / integrated server
                    // try to locate the command field by its usual names
                    Field commandField = findFieldInHierarchy(cls, "command", "commandText", "commandString", "commandBlockText");
                    if (commandField == null) {
                        // fall back to the first String field declared in this class
                        for (Field f : cls.getDeclaredFields()) {
                            // Only fields declared directly on the runtime class are scanned here,
                            // unlike the hierarchy search above, and the first String one
                            // reflection lists is taken.
                            if (f.getType() == String.class) {
                                commandField = f;
                                break;
                            }
                        }
                    }

                    if (commandField != null) {
                        commandField.setAccessible(true);
                        commandField.set(this, command);
						
						// getMethod finds public methods only, inherited ones included. Only
						// NoSuchMethodException falls back to updateListeners. Other failures from
						// setChanged reach the outer catch, which skips cancel, so the original
						// setCommand also runs.
						try {
							Method markMethod = cls.getMethod("setChanged");
							markMethod.invoke(this);
						} catch (NoSuchMethodException e) {
							try {
								Method updateMethod = cls.getMethod("updateListeners");
								updateMethod.invoke(this);
							} catch (Exception ignored) {
								// ignore if not available
							}
						}
						
                        CommandblockImprover.LOGGER.info("CommandBlockImprover: accepted command length {} in singleplayer", command.length());
                        ci.cancel(); // skip the vanilla setCommand logic
                    } else {
                        CommandblockImprover.LOGGER.warn("CommandBlockImprover: could not locate command field to override");
                    }
                }
            }
        } catch (Throwable t) {
            CommandblockImprover.LOGGER.error("CommandBlockImprover: failed to override command block command", t);
        }
    }
	
	private static Field findFieldInHierarchy(Class<?> start, String... names) {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            for (String name : names) {
                try {
                    // Each class is tried with every name in order before moving to its
                    // superclass. For example, a subclass's "world" field wins over a superclass's
                    // "level" field.
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {}
            }
        }
        return null;
    }
}
