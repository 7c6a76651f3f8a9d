// Stand-in for Minecraft's CommandBlockEntity (Minecraft is not here): a command block placed in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.BaseCommandBlock;
import net.minecraft.world.level.Level;

/**
 * setChanged here only sets a flag; Minecraft's marks the chunk as needing saving.
 */
public class CommandBlockEntity {
    protected Level level;
    private final BaseCommandBlock commandBlock = new BaseCommandBlock();
    private String command = "";
    public boolean changed;

    public CommandBlockEntity(Level level) {
        this.level = level;
    }

    public void setCommand(String command) {
        commandBlock.setCommand(command);
        this.command = commandBlock.getCommand();
        setChanged();
    }

    public String getCommand() {
        return command;
    }

    public BaseCommandBlock getCommandBlock() {
        return commandBlock;
    }

    public void setChanged() {
        changed = true;
    }
}
