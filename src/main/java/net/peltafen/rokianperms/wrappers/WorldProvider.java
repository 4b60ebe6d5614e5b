/*
 * Keeps the names of the server's loaded worlds as world codes, refreshed by load.
 * PlayerData.addRegion uses them when no world is given.
 */
package net.peltafen.rokianperms.wrappers;

import java.util.ArrayList;
import java.util.List;

import net.peltafen.rokianperms.IRokianPerms;

import org.bukkit.World;

public class WorldProvider {
    private final IRokianPerms plugin;
    private final List<String> worldCodes = new ArrayList<String>();

    public void load() {
        List<World> worlds = plugin.getServer().getWorlds();

        // Cleared first, so a repeat load replaces the names instead of appending duplicates.
        this.worldCodes.clear();

        for (World world : worlds) {
            worldCodes.add(world.getName());
        }
    }

    public WorldProvider(IRokianPerms plugin) {
        this.plugin = plugin;

    }

    /**
     * Returns the stored list itself, which is empty until load runs and changes when load runs
     * again.
     */
    public List<String> getWorldCodes() {
        return this.worldCodes;
    }
}
