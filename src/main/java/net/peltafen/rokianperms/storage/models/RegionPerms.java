/*
 * Region permission flags, where a null allowEdit means not set and denyAll sets it false.
 */
package net.peltafen.rokianperms.storage.models;

public class RegionPerms {
    public RegionPerms() {
    }

    public RegionPerms denyAll() {
        allowEdit = false;
        return this;
    }

    public Boolean allowEdit = null;
}
