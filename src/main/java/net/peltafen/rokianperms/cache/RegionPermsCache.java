package net.peltafen.rokianperms.cache;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.transformers.CacheLocation;

/**
 * Caches region permissions per world and block position. The map is concurrent, so lookups and
 * writes may come from different threads.
 */
public class RegionPermsCache {

    private ConcurrentHashMap<String, RegionPermsCacheEntry> data = new ConcurrentHashMap<>();

    /**
     * Put.
     *
     * @param worldCode   the world code
     * @param location    the location
     * @param regionPerms the region perms
     */
    public void put(String worldCode, CacheLocation location, RegionPerms regionPerms) {
        // Putting at a key that is already present replaces the old entry and restarts its age.
        var key = calculateKey(worldCode, location);

        data.put(key, new RegionPermsCacheEntry(regionPerms));
    }

    /**
     * Get region perms cache entry.
     *
     * @param worldCode the world code
     * @param location  the location
     * @return the region perms cache entry
     */
    public RegionPermsCacheEntry get(String worldCode, CacheLocation location) {
        var key = calculateKey(worldCode, location);

        return data.get(key);
    }

    /**
     * Builds a key such as "world/10,64,-3" from the world code and the x, y and z coordinates.
     */
    private String calculateKey(String worldCode, CacheLocation location) {
        return worldCode + "/" + location.x + "," + location.y + "," + location.z;
    }

    /**
     * Remove older than.
     *
     * @param millis the millis
     */
    public void removeOlderThanMillis(long millis) {
        // Matching keys are gathered first and removed in a second pass.
        var keysToRemove = new ArrayList<String>();

        for (Map.Entry<String, RegionPermsCacheEntry> entry : data.entrySet()) {
            // Only entries strictly older than the limit are dropped; an entry aged exactly millis
            // is kept.
            if (entry.getValue().getUpdateTracking().getAge() > millis) {
                keysToRemove.add(entry.getKey());
            }
        }

        for (String key : keysToRemove) {
            data.remove(key);
        }
    }
}
