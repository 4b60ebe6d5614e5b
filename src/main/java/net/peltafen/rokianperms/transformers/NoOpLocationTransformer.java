package net.peltafen.rokianperms.transformers;

import org.bukkit.Location;

public class NoOpLocationTransformer implements ILocationTransformer {
    @Override
    public CacheLocation transform(Location location) {
        // Floor gives the block a location lies in: x=-0.5 is in block -1, not 0.
        return new CacheLocation((int)Math.floor(location.getX()), (int)Math.floor(location.getY()), (int)Math.floor(location.getZ()));
    }
}
