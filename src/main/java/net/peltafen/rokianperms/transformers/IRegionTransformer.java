/*
 * Strategy turning a Region's bounds into CacheRegion cell coordinates.
 */
package net.peltafen.rokianperms.transformers;

import net.peltafen.rokianperms.storage.models.Region;

public interface IRegionTransformer {
    CacheRegion transform(Region region);
}
