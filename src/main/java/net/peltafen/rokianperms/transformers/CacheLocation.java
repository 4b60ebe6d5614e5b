package net.peltafen.rokianperms.transformers;

/**
 * A location in the integer units of a location transformer, used as a cache key and matched
 * against a CacheRegion.
 */
public class CacheLocation {
    public int x;
    public int y;
    public int z;

    public CacheLocation(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
