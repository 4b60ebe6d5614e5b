/*
 * Strategy turning a Bukkit Location into CacheLocation coordinates at some grid size.
 */
package net.peltafen.rokianperms.transformers;

import org.bukkit.Location;

public interface ILocationTransformer {
    CacheLocation transform(Location location);
}
