// Stand-in for Minecraft's BaseCommandBlock (Minecraft is not here): holds a command, cut at 32500 characters.
package net.minecraft.world.level;

public class BaseCommandBlock {
    private String command = "";

    public void setCommand(String command) {
        this.command = command.length() > 32500 ? command.substring(0, 32500) : command;
    }

    public String getCommand() {
        return command;
    }
}
