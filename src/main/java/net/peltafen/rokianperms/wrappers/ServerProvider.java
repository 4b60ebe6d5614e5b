/*
 * Gets this server's code from the core API, then loads the server's regions from storage, fills
 * each one's permissions, and indexes them by code for getRegion. reload clears that index, loads
 * again, and rebuilds every online player's data. Rebuilding lets PlayerData pick up the newly
 * loaded Region objects through addRegion.
 */
package net.peltafen.rokianperms.wrappers;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.storage.models.Region;

import org.bukkit.entity.Player;

public class ServerProvider {
    private final IRokianPerms plugin;
    private final ConcurrentHashMap<String, Region> regionLookup = new ConcurrentHashMap<>();
    private String serverCode;

    public ServerProvider(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    public void load() {
        // If the code is null, the index stays empty, and getServerCode then returns null.
        this.serverCode = this.plugin.getCoreApi().getServerCode();

        if (this.serverCode == null) {
            this.plugin.getLogger().severe("Cannot load server code");
            return;
        }
        this.plugin.getLogger().info("[ServerProvider] Server code is '" + this.serverCode + "'");

        try {
            ArrayList<Region> regions = this.plugin.getStorage().getRegionList(this.getServerCode());
            for (Region region : regions) {
                this.plugin.getStorage().fillRegionPerms(region.perms, region.code);
                // A region enters the lookup only after its perms are filled, so an exception
                // partway leaves just the earlier regions. A repeated code overwrites the earlier
                // entry, yet still counts in the logged size.
                regionLookup.put(region.code, region);
            }
            int size = regions.size();
            // A server with zero regions is logged as a warning rather than info.
            Level logLevel = size > 0 ? Level.INFO : Level.WARNING;
            this.plugin.getLogger().log(logLevel, "[ServerProvider] loaded " + size + " regions");
        } catch (Exception e) {
            this.plugin.getLogger().severe("[ServerProvider] could not be configured:\r\n" + e);
        }
    }

    /**
     * Replaces the loaded regions with those now in storage, then reloads each online player's
     * data, since players hold their own regions and the decisions cached from them.
     */
    public void reload() {
        // Cleared first, so a region removed from storage is gone afterwards.
        this.regionLookup.clear();
        this.load();

        for (Player player : this.plugin.getServer().getOnlinePlayers()) {
            // Cleanup comes first because initialisePlayer skips any player already present.
            this.plugin.getPlayerProvider().cleanupPlayer(player);
            this.plugin.getPlayerProvider().initialisePlayer(player);
        }
    }

    public String getServerCode() {
        return this.serverCode;
    }

    public Region getRegion(String regionCode) {
        return this.regionLookup.get(regionCode);
    }
}
