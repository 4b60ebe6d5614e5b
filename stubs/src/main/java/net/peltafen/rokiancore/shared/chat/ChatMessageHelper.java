// Stand-in for RokianCore, the core plug-in that no registry we reach serves: only the members that
// RokianPerms calls.
package net.peltafen.rokiancore.shared.chat;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Sends chat messages built by a plug-in's formatter.
 */
public class ChatMessageHelper<T> {
    private final T formatter;

    public ChatMessageHelper(Plugin plugin, T formatter) {
        this.formatter = formatter;
    }

    public T getFormatter() {
        return this.formatter;
    }

    /**
     * Sends the message to the player when online, else does nothing.
     */
    public void safeSendPlayerMessage(UUID playerId, String message) {
        Player player = Bukkit.getPlayer(playerId);
        if (player != null) {
            player.sendMessage(message);
        }
    }
}
