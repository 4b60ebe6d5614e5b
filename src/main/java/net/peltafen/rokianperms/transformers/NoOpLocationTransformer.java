package net.peltafen.rokianperms.transformers;

import org.bukkit.Location;

public class NoOpLocationTransformer implements ILocationTransformer {
    @Override
    public CacheLocation transform(Location location) {
        // The int casts truncate toward zero, so x=-0.5 becomes 0, whereas floor would give -1.
        return new CacheLocation((int)location.getX(), (int)location.getY(), (int)location.getZ());
    }
}
