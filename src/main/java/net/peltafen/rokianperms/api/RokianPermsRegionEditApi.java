package net.peltafen.rokianperms.api;

import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.storage.models.RegionPerms;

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
        return this.canEditAt(player, block.getLocation());
    }

    @Override
    public boolean canPlaceBlock(Player player, Location loc) {
        return this.canEditAt(player, loc);
    }

    @Override
    public boolean canEditRegion(Player player, World world, long minX, long minY, long minZ, long maxX, long maxY, long maxZ) {
        // The Region constructor puts the corners in order, whichever way round they came.
        Region box = new Region(null, world.getName(), 0, minX, minY, minZ, maxX, maxY, maxZ, true, true, false);
        return this.allows(this.plugin.getEventChecker().getRegionPerms(player.getUniqueId(), world.getName(), box));
    }

    /**
     * Decides a block location the way a click there is decided.
     */
    private boolean canEditAt(Player player, Location location) {
        return this.allows(this.plugin.getEventChecker()
                .getCachedRegionPerms(player.getUniqueId(), location.getWorld().getName(), location));
    }

    /**
     * As for a click, only an explicit false refuses.
     */
    private boolean allows(RegionPerms regionPerms) {
        return regionPerms.allowEdit == null || regionPerms.allowEdit;
    }
}
