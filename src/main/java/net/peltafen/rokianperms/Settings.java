/*
 * Holds the plugin's configuration. The constructor adds defaults to the Bukkit config and saves
 * it; load then reads the values and picks the location and region transformers. Both transformers
 * are built from the same settings in one step, so the location and region coordinates that
 * EventChecker compares are in matching units. Until load runs, the transformers are null.
 */
package net.peltafen.rokianperms;

import net.peltafen.rokianperms.transformers.CacheLocationTransformer;
import net.peltafen.rokianperms.transformers.CacheRegionTransformer;
import net.peltafen.rokianperms.transformers.ILocationTransformer;
import net.peltafen.rokianperms.transformers.IRegionTransformer;
import net.peltafen.rokianperms.transformers.NoOpLocationTransformer;
import net.peltafen.rokianperms.transformers.NoOpRegionTransformer;

import org.bukkit.configuration.file.FileConfiguration;

public class Settings {

    private final IRokianPerms plugin;

    public final String version = "1.0.0";

    /**
     * Should we enable world permissions?
     */
	public boolean enableWorldPermissions;

    /**
     * Should we enable command permissions?
     */
    public boolean enableCommandPermissions;

    /**
     * Chooses in load between the precision-based cache transformers and the no-op ones.
     */
    public boolean enableOptimisedCache;

    /**
     * Precision used for the x and z coordinates when caching locations.
     */
    public int optimisedCacheAreaPrecision;

    /**
     * Precision used for the y coordinate when caching locations.
     */
    public int optimisedCacheHeightPrecision;

    private IRegionTransformer regionTransformer = null;
    private ILocationTransformer blockLocationTransformer = null;

    public Settings(IRokianPerms plugin) {
        this.plugin = plugin;
        setup();
    }

    private void setup() {
        FileConfiguration config = this.plugin.getConfig();

        config.addDefault("enableWorldPermissions", true);
        config.addDefault("enableCommandPermissions", true);
        config.addDefault("enableOptimisedCache", true);
        config.addDefault("optimisedCacheAreaPrecision", 8);
        config.addDefault("optimisedCacheHeightPrecision", 32);

        // copyDefaults writes any missing keys into the config and saveConfig persists it, so a
        // fresh server gets a config file holding all five values.
        config.options().copyDefaults(true);
        plugin.saveConfig();
    }

    public void load() {
        FileConfiguration config = this.plugin.getConfig();
        // getBoolean and getInt fall back to the defaults added in setup when a key is missing
        // from the file.
        this.enableWorldPermissions = config.getBoolean("enableWorldPermissions");
        this.enableCommandPermissions = config.getBoolean("enableCommandPermissions");
        this.enableOptimisedCache = config.getBoolean("enableOptimisedCache");
        this.optimisedCacheAreaPrecision = config.getInt("optimisedCacheAreaPrecision");
        this.optimisedCacheHeightPrecision = config.getInt("optimisedCacheHeightPrecision");

        // Both branches replace both transformers, so after any load the pair always comes from
        // the same setting.
        if (this.enableOptimisedCache) {
            // The area precision goes in the first and third arguments and the height precision in
            // the second, in the same order for both transformers; a region and a location must be
            // transformed alike for EventChecker's bound checks to compare them.
            this.regionTransformer = new CacheRegionTransformer(
                    this.optimisedCacheAreaPrecision,
                    this.optimisedCacheHeightPrecision,
                    this.optimisedCacheAreaPrecision
            );
            this.blockLocationTransformer = new CacheLocationTransformer(
                    this.optimisedCacheAreaPrecision,
                    this.optimisedCacheHeightPrecision,
                    this.optimisedCacheAreaPrecision
            );
        } else {
            this.regionTransformer = new NoOpRegionTransformer();
            this.blockLocationTransformer = new NoOpLocationTransformer();
        }
    }

    public IRegionTransformer getRegionTransformer() {
        return this.regionTransformer;
    }

    public ILocationTransformer getBlockLocationTransformer() {
        return this.blockLocationTransformer;
    }
}
