package net.peltafen.rokianperms.util;

import java.time.Instant;

public class UpdateTracking {
    private final long updateInterval;
    /**
     * A lastUpdate of 0 makes the age equal to the full epoch time, so the first getRequiresUpdate
     * call returns true.
     */
    private long lastUpdate = 0;
    private boolean requiresUpdate = false;

    /**
     * Utility class to track if something needs an update.
     * @param updateInterval - Time between updates, in millis.
     */
    public UpdateTracking(long updateInterval) {
        this.updateInterval = updateInterval;
    }

    /**
     * Returns the time of the last update, in millis, of this tracker.
     * @return long - Last update milliseconds
     */
    public long getLastUpdate() {
        return this.lastUpdate;
    }

    /**
     * Returns true if requires update, otherwise false.
     * @return boolean
     */
    public boolean getRequiresUpdate() {
        // The comparison is strict: an age exactly equal to the interval does not yet require an
        // update. Once set, the flag stays true until setUpdated.
        if (getAge() > updateInterval) {
            requiresUpdate = true;
        }
        return requiresUpdate;
    }

    public void setUpdated() {
        lastUpdate = Instant.now().toEpochMilli();
        requiresUpdate = false;
    }

    public long getAge() {
        return Instant.now().toEpochMilli() - lastUpdate;
    }
}
