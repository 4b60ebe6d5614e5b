/*
 * Maps a world location to integer cell coordinates on a grid whose cells span precisionX by
 * precisionY by precisionZ blocks.
 */
package net.peltafen.rokianperms.transformers;

import org.bukkit.Location;

public class CacheLocationTransformer implements ILocationTransformer {
    private final int precisionX;
    private final int precisionY;
    private final int precisionZ;

    public CacheLocationTransformer(int precisionX, int precisionY, int precisionZ) {
        this.precisionX = precisionX;
        this.precisionY = precisionY;
        this.precisionZ = precisionZ;
    }

    @Override
    public CacheLocation transform(Location location) {
        // Floor rather than truncation keeps negative positions in the cell below zero. With
        // precisionX 16, x=-1.5 gives floor(-0.09375) = -1, and x=31.9 gives 1.
        return new CacheLocation(
                (int) Math.floor(location.getX() / this.precisionX),
                (int) Math.floor(location.getY() / this.precisionY),
                (int) Math.floor(location.getZ() / this.precisionZ));
    }
}
