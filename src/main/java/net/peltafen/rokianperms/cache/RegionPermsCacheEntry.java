package net.peltafen.rokianperms.cache;

import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.util.UpdateTracking;

public class RegionPermsCacheEntry {
    private final RegionPerms regionPerms;
    private final UpdateTracking updateTracking;

    /**
     * Instantiates a new Region perms cache entry.
     *
     * @param regionPerms the region perms
     */
    public RegionPermsCacheEntry(RegionPerms regionPerms) {
        updateTracking = new UpdateTracking(30 * 60 * 1000L);

        this.regionPerms = regionPerms;

        // Marked as updated only after the perms are stored, so the entry's age counts from its
        // creation.
        updateTracking.setUpdated();
    }

    /**
     * Gets region perms.
     *
     * @return the region perms
     */
    public RegionPerms getRegionPerms() {
        return regionPerms;
    }

    /**
     * Gets update tracking.
     *
     * @return the update tracking
     */
    public UpdateTracking getUpdateTracking() {
        return updateTracking;
    }
}
