// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return this.location;
    }
}
