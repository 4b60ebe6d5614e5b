/*
 * Keeps one player's permission state: an optional Bukkit permission attachment, region lists per
 * world, and a region permission cache. load hands this object to storage on two background tasks,
 * one for permissions and one for regions. Region entries come from ServerProvider's lookup by
 * code, either for one world or for every world WorldProvider knows. With no attachment,
 * permission reads return an empty map and writes are ignored.
 */
package net.peltafen.rokianperms.wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.cache.RegionPermsCache;
import net.peltafen.rokianperms.storage.models.Region;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.scheduler.BukkitTask;

public class PlayerData {
    private final IRokianPerms plugin;
    private final UUID playerId;
    private final PermissionAttachment permissionAttachment;
    /**
     * Keyed by world code, with lists created on first use by getRegionsOrCreate. The map is
     * concurrent, but the lists inside are plain ArrayLists.
     */
    private final ConcurrentHashMap<String, ArrayList<Region>> worldRegions = new ConcurrentHashMap<>();
    private final RegionPermsCache regionPermsCache;

    public PlayerData(IRokianPerms plugin, UUID playerId) {
        this.plugin = plugin;
        this.playerId = playerId;
        // This constructor is used when command permissions are off, leaving getPermissions and
        // setPermission as no-ops.
        this.permissionAttachment = null;
        this.regionPermsCache = new RegionPermsCache();
    }

    public PlayerData(IRokianPerms plugin, UUID playerId, PermissionAttachment permissionAttachment) {
        this.plugin = plugin;
        this.playerId = playerId;
        this.permissionAttachment = permissionAttachment;
        this.regionPermsCache = new RegionPermsCache();
    }

    /**
     * Both tasks run on scheduler threads in no fixed order, and load returns before either
     * finishes, so regions and permissions fill in later.
     */
    public void load() {
        loadPermissionsAsync(plugin, this);
        loadRegionsAsync(plugin, this);
    }

    /**
     * Only the attachment is removed from the Player. The region lists and cache stay on this
     * object, which PlayerProvider drops right after.
     */
    public void unload(Player player) {
        if (permissionAttachment != null) {
            player.removeAttachment(permissionAttachment);
        }
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public void invalidateCache() {
    }

    /**
     * Failures are printed and swallowed, so a storage error leaves whatever was filled before it.
     */
    private void loadPermissions(PlayerData playerData) {
        try {
            plugin.getStorage().fillPlayerPermissions(playerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BukkitTask loadPermissionsAsync(IRokianPerms plugin, PlayerData playerData) {
        return Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
            public void run() {
                loadPermissions(playerData);
            }
        });
    }

    private void loadRegions(PlayerData playerData) {
        try {
            // Regions are filled for the server code held by ServerProvider, which is null if that
            // provider's load could not get one.
            plugin.getStorage().fillPlayerRegions(plugin.getServerProvider().getServerCode(), playerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BukkitTask loadRegionsAsync(IRokianPerms plugin, PlayerData playerData) {
        return Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
            public void run() {
                loadRegions(playerData);
            }
        });
    }

    public void addRegion(String worldCodeOrNull, String regionCode) {
        // A null world code adds the region to every world WorldProvider listed at its last load.
        // For example, with worlds "a" and "b", the region lands in both lists.
        List<String> worldCodes = worldCodeOrNull == null ? plugin.getWorldProvider().getWorldCodes() : Arrays.asList(worldCodeOrNull);

        Region region = plugin.getServerProvider().getRegion(regionCode);

        // An unknown region code is logged and nothing is added to any world.
        if (region == null) {
            plugin.getLogger().severe("[PlayerData] could not find region " + regionCode);
            return;
        }

        for (String worldCode : worldCodes) {
            // No duplicate check is made, so adding the same region twice puts it in a world's
            // list twice.
            ArrayList<Region> regionArray = getRegionsOrCreate(worldCode);
            regionArray.add(region);
        }
    }

    /**
     * Returns null, not an empty list, for a world that has had no region added.
     */
    public ArrayList<Region> getRegions(String worldCode) {
        return this.worldRegions.get(worldCode);
    }

    private ArrayList<Region> getRegionsOrCreate(String worldCode) {
        ArrayList<Region> regions = this.worldRegions.get(worldCode);
        if (regions == null) {
            regions = new ArrayList<Region>();
            this.worldRegions.put(worldCode, regions);
        }
        return regions;
    }

    public Map<String, Boolean> getPermissions() {
        if (permissionAttachment == null) {
            return Collections.emptyMap();
        }
        return permissionAttachment.getPermissions();
    }

    public void setPermission(String permission, boolean value) {
        if (permissionAttachment == null) {
            return;
        }
        permissionAttachment.setPermission(permission, value);
    }

    public RegionPermsCache getRegionPermsCache() {
        return regionPermsCache;
    }
}
