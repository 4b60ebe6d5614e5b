package net.peltafen.rokianperms.api;

import net.peltafen.rokianperms.IRokianPerms;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Implementation of the region edit API; it keeps the plugin it was built with.
 */
public class RokianPermsRegionEditApi implements IRokianPermsRegionEditApi {
    private final IRokianPerms plugin;

    /**
     * Instantiates a new Rokian perms region edit API.
     *
     * @param plugin the plugin
     */
    public RokianPermsRegionEditApi(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean canBreakBlock(Player player, Block block) {
        return false;
    }

    @Override
    public boolean canPlaceBlock(Player player, Location loc) {
        return false;
    }

    @Override
    public boolean canEditRegion(Player player, World world, long minX, long minY, long minZ, long maxX, long maxY, long maxZ) {
        return false;
    }
}
