/*
 * Holds one region as an axis-aligned box of long bounds within a world, with a weight, three
 * flags and its own region permissions.
 */
package net.peltafen.rokianperms.storage.models;

public class Region {
    public String code;
    public String worldCode;
    public String name;

    public int weight = 0;
    public long minX;
    public long minY;
    public long minZ;
    public long maxX;
    public long maxY;
    public long maxZ;
    public boolean hasY = true;
    public boolean hasArea = true;
    public boolean overrideGroups = false;
    public RegionPerms perms;

    public Region(String code, String worldCode, int weight, long minX, long minY, long minZ, long maxX, long maxY, long maxZ, boolean hasY, boolean hasArea, boolean overrideGroups) {
        this.code = code;
        this.worldCode = worldCode;
        this.weight = weight;
        // Each axis is sorted so min never exceeds max, whatever order the caller passes: minX=10,
        // maxX=-5 stores minX=-5, maxX=10. Perms always start as a fresh, empty RegionPerms.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
        this.hasY = hasY;
        this.hasArea = hasArea;
        this.overrideGroups = overrideGroups;
        this.perms = new RegionPerms();
    }

}
