// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Permission nodes that a plug-in sets on one player.
 */
public class PermissionAttachment {
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public synchronized void setPermission(String name, boolean value) {
        this.permissions.put(name, value);
    }

    /**
     * A copy of the nodes set, in the order they were first set.
     */
    public synchronized Map<String, Boolean> getPermissions() {
        return new LinkedHashMap<>(this.permissions);
    }
}
