package net.peltafen.rokianperms.commands;

import java.util.ArrayList;
import java.util.Map;

import net.peltafen.rokiancore.shared.chat.ChatMessageHelper;
import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.chat.Formatter;
import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.wrappers.PlayerData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RokianPermsCommandExecutor implements CommandExecutor {

    private final IRokianPerms plugin;

    /**
     * Instantiates a new Rokian perms command executor.
     *
     * @param plugin the plugin
     */
    public RokianPermsCommandExecutor(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    /**
     * Handles the command execution.
     *
     * @param sender  the sender of the command
     * @param command the command
     * @param label   the label
     * @param args    the arguments
     * @return true if the command ran; false on a denied permission, for a player with no loaded
     *         data, or for an unknown command
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage message, as on a denied permission.
        switch (command.getName()) {
            case "reload":
                // Only players are checked for the permission; any other sender, such as the
                // console, may always reload.
                if (sender instanceof Player) {
                    var playerSender = (Player) sender;

                    if (!playerSender.hasPermission("rokianperms.reload")) {
                        return false;
                    }
                }

                plugin.getServerProvider().reload();
                return true;

            case "perms.list":
                // Senders that are not players get no output.
                if (sender instanceof Player) {
                    var playerSender = (Player) sender;

                    if (!playerSender.hasPermission("rokianperms.perms.list")) {
                        return false;
                    }

                    PlayerData info = plugin.getPlayerProvider().getPlayerData(playerSender.getUniqueId());

                    // With no loaded data for the player, nothing is sent.
                    if (info == null) {
                        break;
                    }

                    Map<String, Boolean> permissions = info.getPermissions();

                    final ChatMessageHelper<Formatter> messageHelper = plugin.getChatMessageHelper();
                    final Formatter formatter = messageHelper.getFormatter();

                    // The message is sent by player id rather than to the sender object.
                    messageHelper.safeSendPlayerMessage(info.getPlayerId(), formatter.getPermissionsAsString(permissions));
                }

                return true;

            case "player.region.list":
                if (sender instanceof Player) {
                    var playerSender = (Player) sender;

                    if (!playerSender.hasPermission("rokianperms.player.region.list")) {
                        return false;
                    }

                    PlayerData info = plugin.getPlayerProvider().getPlayerData(playerSender.getUniqueId());

                    if (info == null) {
                        break;
                    }

                    final ChatMessageHelper<Formatter> messageHelper = plugin.getChatMessageHelper();
                    // Only regions in the world the player is currently standing in are listed.
                    final ArrayList<Region> regions = info.getRegions(playerSender.getWorld().getName());
                    final Formatter formatter = messageHelper.getFormatter();

                    messageHelper.safeSendPlayerMessage(info.getPlayerId(), formatter.getRegionsAsString(regions));
                }

                return true;

            default:
                break;
        }

        return false;
    }
}
