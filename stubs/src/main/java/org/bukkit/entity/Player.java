// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

/**
 * A player who is not an operator, on an offline-mode server.
 */
public class Player implements CommandSender {
    private final String name;
    private final UUID uniqueId;
    private final World world;
    private final List<PermissionAttachment> attachments = new CopyOnWriteArrayList<>();

    public Player(String name, World world) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
    }

    public String getName() {
        return this.name;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    public World getWorld() {
        return this.world;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\r?\n")) {
            Bukkit.getServer().print("[" + this.name + "] " + line);
        }
    }

    /**
     * What the player's attachments set for the node, else false.
     */
    public boolean hasPermission(String name) {
        for (PermissionAttachment attachment : this.attachments) {
            Boolean value = attachment.getPermissions().get(name);
            if (value != null) {
                return value;
            }
        }
        return false;
    }

    public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment();
        this.attachments.add(attachment);
        return attachment;
    }

    public void removeAttachment(PermissionAttachment attachment) {
        this.attachments.remove(attachment);
    }
}
