package net.peltafen.rokianperms.storage;

import java.util.ArrayList;

import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.wrappers.PlayerData;

/**
 * Storage backend. The fill methods write their results into the object passed in rather than
 * returning them, and any storage failure is thrown to the caller.
 */
public interface StorageImplementation {
    /**
     * Fill player permissions.
     *
     * @param playerData the player data wrapper
     * @throws Exception the exception
     */
    void fillPlayerPermissions(PlayerData playerData) throws Exception;

    /**
     * Get a list of regions.
     *
     * @param serverCode the server code
     * @return the array list of regions
     * @throws Exception the exception
     */
    ArrayList<Region> getRegionList(String serverCode) throws Exception;

    /**
     * Fill RegionPerms.
     *
     * @param regionPerms the region perms
     * @param regionCode  the region code
     * @throws Exception the exception
     */
    void fillRegionPerms(RegionPerms regionPerms, String regionCode) throws Exception;

    /**
     * Fill player regions.
     *
     * @param serverCode the server code
     * @param playerData the player data
     * @throws Exception the exception
     */
    void fillPlayerRegions(String serverCode, PlayerData playerData) throws Exception;
}
