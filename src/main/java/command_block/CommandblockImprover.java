/*
 * Logs reflection details at common mod startup. It dumps the declared methods and fields of the
 * first command block entity class it can load from a list of candidate names. It then inspects
 * the type of that class's commandBlock field, and any of three buffer classes that carry a string
 * length constant. Each lookup that misses is skipped, and any other throwable ends the probe with
 * a single warning, so startup continues either way. The id helper builds identifiers in this
 * mod's namespace.
 */
package command_block;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandblockImprover implements ModInitializer {
	/**
	 * Used both as the namespace for id and as the logger name.
	 */
	public static final String MOD_ID = "commandblock-improver";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// This code runs as soon as Minecraft is in a mod-load-ready state.
		LOGGER.info("Hello Fabric world!");
        // Reflection probe to discover the real classnames and method signatures in this Minecraft jar.
        try {
            // Candidate class names under different mappings
            String[] candidates = new String[] {
                "net.minecraft.world.level.block.entity.CommandBlockBlockEntity",
                "net.minecraft.world.level.block.entity.CommandBlockEntity",
                "net.minecraft.world.level.block.entity.CommandBlockTileEntity",
                "net.minecraft.tileentity.CommandBlockTileEntity",
                "net.minecraft.command.CommandBlockEntity"
            };

            // Candidates are tried in order, and the break at the end of the try stops the loop
            // after the first one that loads, so at most one class is dumped even if several names
            // resolve.
            for (String cname : candidates) {
                try {
                    Class<?> cls = Class.forName(cname);
                    LOGGER.info("Found CommandBlock class: {}", cname);
                    // getDeclaredMethods returns only methods declared on this class, not
                    // inherited ones; parameter types print like "[int, boolean]".
                    for (Method m : cls.getDeclaredMethods()) {
                        LOGGER.info("  method: {}{}", m.getName(), Arrays.toString(m.getParameterTypes()));
                    }
                    for (Field f : cls.getDeclaredFields()) {
                        LOGGER.info("  field: {} {} (fqcn={})", f.getType().getSimpleName(), f.getName(), f.getType().getName());
                    }

                    // If there's a field of BaseCommandBlock type, inspect that class too
                    try {
                        // Only a field named exactly commandBlock is inspected. If it is absent,
                        // NoSuchFieldException jumps straight to the break, so the buffer probe
                        // below runs only when that field exists.
                        Field f = cls.getDeclaredField("commandBlock");
                        Class<?> baseCmdCls = f.getType();
                        LOGGER.info("Inspecting BaseCommandBlock class: {}", baseCmdCls.getName());
                        for (Method m : baseCmdCls.getDeclaredMethods()) {
                            LOGGER.info("  base method: {}{}", m.getName(), Arrays.toString(m.getParameterTypes()));
                        }
                        for (Field bf : baseCmdCls.getDeclaredFields()) {
                            LOGGER.info("  base field: {} {} (fqcn={})", bf.getType().getSimpleName(), bf.getName(), bf.getType().getName());
                        }

                        // Probe common buffer classes and constants used as read caps
                        String[] bufs = new String[] {
                            "net.minecraft.network.FriendlyByteBuf",
                            "net.minecraft.network.PacketByteBuf",
                            "net.minecraft.network.RegistryFriendlyByteBuf"
                        };
                        // Each buffer class is probed independently; a missing one is skipped and
                        // the loop moves on.
                        for (String bname : bufs) {
                            try {
                                Class<?> bcls = Class.forName(bname);
                                LOGGER.info("Found buffer class: {}", bname);
                                // Try known constant names
                                try {
                                    // get(null) reads a static field, and setAccessible lets a
                                    // private constant be read. Any failure other than a missing
                                    // field, such as the field not being static, is not caught
                                    // here and ends the whole probe in the outer catch.
                                    Field mx = bcls.getDeclaredField("MAX_STRING_LENGTH");
                                    mx.setAccessible(true);
                                    Object val = mx.get(null);
                                    LOGGER.info("  {}.MAX_STRING_LENGTH = {}", bname, val);
                                } catch (NoSuchFieldException nsf) {
                                    // Try some other common names
                                    String[] names = new String[] {"MAX_TEXT_LENGTH", "AX_COMPONENT_STRING_LENGTH", "MAX_PUBLIC_KEY_LENGTH", "MAX_COMPONENT_STRING_LENGTH"};
                                    // Fallback names are tried in order and the break stops at the
                                    // first one that reads. Any throwable moves on to the next
                                    // name, so nothing is logged if none of them work.
                                    for (String nm : names) {
                                        try {
                                            Field ff = bcls.getDeclaredField(nm);
                                            ff.setAccessible(true);
                                            Object v = ff.get(null);
                                            LOGGER.info("  {}.{} = {}", bname, nm, v);
                                            break;
                                        } catch (Throwable ignored) {}
                                    }
                                }
                            } catch (ClassNotFoundException cnf) {
                                // not present in this mapping, skip
                            }
                        }

                    } catch (NoSuchFieldException nsf) {
                        // no commandBlock field to inspect
                    }
                    // Stop after the first class found
                    break;
                } catch (ClassNotFoundException e) {
                    // try next
                }
            }
        } catch (Throwable t) {
            // Reached for any error the inner catches do not handle; it is logged with its stack
            // trace at warn level.
            LOGGER.warn("CommandblockImprover: diagnostic failed", t);
        }
	}

	/**
	 * For example, id("foo") yields the identifier commandblock-improver:foo.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
