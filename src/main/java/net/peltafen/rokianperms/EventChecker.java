package net.peltafen.rokianperms;

import java.util.ArrayList;
import java.util.UUID;

import net.peltafen.rokianperms.cache.RegionPermsCacheEntry;
import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.transformers.CacheLocation;
import net.peltafen.rokianperms.transformers.CacheRegion;
import net.peltafen.rokianperms.wrappers.PlayerData;

import org.bukkit.Location;

/**
 * Works out a player's region permissions at a block, caching each result per world and
 * transformed location.
 */
public class EventChecker {
    private final IRokianPerms plugin;

    public EventChecker(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    /**
     * A player with no loaded data gets deny-all. Every block location the transformer maps to the
     * same cache location shares one entry, keyed together with the world code.
     */
    public RegionPerms getCachedRegionPerms(UUID playerId, String worldCode, Location blockLocation) {
        PlayerData playerData = plugin.getPlayerProvider().getPlayerData(playerId);
        if (playerData == null) {
            return new RegionPerms().denyAll();
        }

        CacheLocation cacheLocation = plugin.getSettings().getBlockLocationTransformer().transform(blockLocation);
        RegionPermsCacheEntry cacheEntry = playerData.getRegionPermsCache().get(worldCode, cacheLocation);
        if (cacheEntry != null) {
            plugin.getLogger().info("Cache Hit :)");
            return cacheEntry.getRegionPerms();
        }

        ArrayList<Region> regions = playerData.getRegions(worldCode);
        RegionPerms regionPerms = getRegionPerms(regions, blockLocation);
        // The result is cached even when no region matched, including the deny-all for a null
        // region list.
        playerData.getRegionPermsCache().put(worldCode, cacheLocation, regionPerms);

        plugin.getLogger().info("Cache Miss :(");

        return regionPerms;
    }

    /**
     * Works out a player's permissions over a whole box in one world, the way a single location
     * is decided: the first region of the player's in that world that overlaps the box and has a
     * non-null allowEdit decides. A player with no loaded data, or no region in that world, gets
     * deny-all. The result is not cached.
     *
     * @param playerId  the player's id
     * @param worldCode the world's name
     * @param box       the box, as a region whose corners are already normalised
     * @return the permissions over the box
     */
    public RegionPerms getRegionPerms(UUID playerId, String worldCode, Region box) {
        PlayerData playerData = plugin.getPlayerProvider().getPlayerData(playerId);
        ArrayList<Region> regions = playerData == null ? null : playerData.getRegions(worldCode);
        RegionPerms regionPerms = new RegionPerms();
        if (regions == null) return regionPerms.denyAll();

        // The box passes through the region transformer once, not once per region.
        CacheRegion cacheBox = plugin.getSettings().getRegionTransformer().transform(box);
        for (Region region : regions) {
            if (regionPerms.allowEdit == null && overlapsRegion(region, cacheBox)) {
                regionPerms.allowEdit = region.perms.allowEdit;
            }
        }

        return regionPerms;
    }

    /**
     * Works out the permissions for the given location from the regions it falls within.
     * The first matching region decides whether editing is allowed.
     */
    private RegionPerms getRegionPerms(ArrayList<Region> regions, Location blockLocation) {
        RegionPerms regionPerms = new RegionPerms();

        // If there are no regions to check against, then we have no permissions.
        if (regions == null) return regionPerms.denyAll();

        // List order matters: the first matching region with a non-null allowEdit decides, and
        // later matches are ignored.
        for(Region region : regions) {
            // If a region matches the given location then we should use this region as part of determining
            // the permissions for this location.
            if (!matchesRegion(region, blockLocation)) continue;



            // Work out the final build perm for the blockLocation if we haven't already
            if (regionPerms.allowEdit == null) {
                regionPerms.allowEdit = region.perms.allowEdit;
            }
        }

        return regionPerms;
    }

    /**
     * Does the blockLocation fall within the given region.  if this method return true then the
     * blockLocation should be marked as falling within the region.
     */
    private boolean matchesRegion(Region region, Location blockLocation) {
        // Both location and region pass through the configured transformers, so the comparison
        // happens in the units they produce.
        CacheLocation cacheLocation = plugin.getSettings().getBlockLocationTransformer().transform(blockLocation);
        CacheRegion cacheRegion = plugin.getSettings().getRegionTransformer().transform(region);

        // Bounds are inclusive at both ends. A region without area matches any x and z, one
        // without y matches any height, and one with neither matches everywhere.
        if (region.hasArea) {
            if (cacheLocation.x < cacheRegion.minX) return false;
            if (cacheLocation.z < cacheRegion.minZ) return false;
            if (cacheLocation.x > cacheRegion.maxX) return false;
            if (cacheLocation.z > cacheRegion.maxZ) return false;
        }

        if (region.hasY) {
            if (cacheLocation.y < cacheRegion.minY) return false;
            if (cacheLocation.y > cacheRegion.maxY) return false;
        }

        return true;
    }

    /**
     * Does the box, already in the units of the configured region transformer, overlap the given
     * region, with inclusive bounds. As for a location, a region without area overlaps on x and z,
     * and one without y on the height.
     */
    private boolean overlapsRegion(Region region, CacheRegion cacheBox) {
        CacheRegion cacheRegion = plugin.getSettings().getRegionTransformer().transform(region);

        if (region.hasArea) {
            if (cacheBox.maxX < cacheRegion.minX) return false;
            if (cacheBox.maxZ < cacheRegion.minZ) return false;
            if (cacheBox.minX > cacheRegion.maxX) return false;
            if (cacheBox.minZ > cacheRegion.maxZ) return false;
        }

        if (region.hasY) {
            if (cacheBox.maxY < cacheRegion.minY) return false;
            if (cacheBox.minY > cacheRegion.maxY) return false;
        }

        return true;
    }
}
