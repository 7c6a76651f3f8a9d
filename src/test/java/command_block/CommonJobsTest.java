/*
 * Checks the mod's work outside the client screens: its id namespace, both buffers carrying
 * strings past the usual limit, and command blocks keeping long commands on an integrated server
 * but not on a dedicated one.
 */
package command_block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.block.entity.CommandBlockEntity;

import org.junit.jupiter.api.Test;

class CommonJobsTest {
    /**
     * 40000 characters, over MAX_STRING_LENGTH (32767), so the string fails unless the limit is
     * lifted.
     */
    private static final String LONG = "x".repeat(40000);

    @Test
    void idsAreInTheModsNamespace() {
        assertEquals("commandblock-improver:probe", CommandblockImprover.id("probe").toString());
    }

    @Test
    void buffersCarryStringsOverTheVanillaLimit() {
        for (FriendlyByteBuf buf : List.of(new FriendlyByteBuf(), new RegistryFriendlyByteBuf())) {
            assertEquals(LONG, buf.writeUtf(LONG).readUtf());
        }
    }

    @Test
    void longCommandsAreKept() {
        BaseCommandBlock base = new BaseCommandBlock();
        base.setCommand(LONG);
        assertEquals(LONG, base.getCommand());

        CommandBlockEntity entity = new CommandBlockEntity(new ServerLevel(new MinecraftServer(false)));
        entity.setCommand(LONG);
        assertEquals(LONG, entity.getCommand());
        assertEquals("", entity.getCommandBlock().getCommand()); // stored directly, past the ordinary path
        // Storing the command directly must still flag the entity as changed.
        assertTrue(entity.changed);
    }

    @Test
    void dedicatedServerTakesTheOrdinaryPath() {
        // true makes a dedicated server, where the command is expected to reach the inner command
        // block as usual.
        CommandBlockEntity entity = new CommandBlockEntity(new ServerLevel(new MinecraftServer(true)));
        entity.setCommand("say hi");
        assertEquals("say hi", entity.getCommandBlock().getCommand());
    }
}
