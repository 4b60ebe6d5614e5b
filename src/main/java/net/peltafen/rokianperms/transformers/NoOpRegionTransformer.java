package net.peltafen.rokianperms.transformers;

import net.peltafen.rokianperms.storage.models.Region;

public class NoOpRegionTransformer implements IRegionTransformer {
    @Override
    public CacheRegion transform(Region region) {
        // Block coordinates as they are, so regions are matched block by block.
        return new CacheRegion((int)region.minX, (int)region.minY, (int)region.minZ,
                (int)region.maxX, (int)region.maxY, (int)region.maxZ);
    }
}
