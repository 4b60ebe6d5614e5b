// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * Runs the command; false makes the server send the command's usage to the sender.
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
