// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(new Location(this, x, y, z));
    }
}
