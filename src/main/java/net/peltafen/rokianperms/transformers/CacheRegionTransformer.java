/*
 * Converts a region's long bounds into the cells of a grid with the given precisions, so a region
 * becomes the range of cells its box touches.
 */
package net.peltafen.rokianperms.transformers;

import net.peltafen.rokianperms.storage.models.Region;

public class CacheRegionTransformer implements IRegionTransformer {
    private final int precisionX;
    private final int precisionY;
    private final int precisionZ;

    public CacheRegionTransformer(int precisionX, int precisionY, int precisionZ) {
        this.precisionX = precisionX;
        this.precisionY = precisionY;
        this.precisionZ = precisionZ;
    }

    @Override
    public CacheRegion transform(Region region) {
        // Each bound is cast to double before dividing because long division truncates toward
        // zero. With precision 16, minX=-1 gives cell -1 here, where long division would give 0.
        // maxX=15 gives 0 and maxX=16 gives 1.
        return new CacheRegion(
            (int)Math.floor((double) region.minX / this.precisionX),
            (int)Math.floor((double) region.minY / this.precisionY),
            (int)Math.floor((double) region.minZ / this.precisionZ),
            (int)Math.floor((double) region.maxX / this.precisionX),
            (int)Math.floor((double) region.maxY / this.precisionY),
            (int)Math.floor((double) region.maxZ / this.precisionZ)
        );
    }
}
