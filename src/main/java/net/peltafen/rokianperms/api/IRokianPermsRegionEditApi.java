package net.peltafen.rokianperms.api;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Permission checks a player faces before changing blocks, at a single block, at a single
 * location, or over a box in one world given by its minimum and maximum corner coordinates.
 */
public interface IRokianPermsRegionEditApi {
    /**
     * Checks if the specified player can break a block in the region they are in
     *
     * @param player The player to check
     * @param block  The block to check
     * @return true if the player can break the block, false otherwise
     */
    boolean canBreakBlock(Player player, Block block);

    /**
     * Checks if the specified player can place a block in the region they are in
     *
     * @param player The player to check
     * @param loc    The location to check
     * @return true if the player can place the block, false otherwise
     */
    boolean canPlaceBlock(Player player, Location loc);

    /**
     * Checks if the specified player can edit the specified region
     *
     * @param player The player to check
     * @param world  The world to check
     * @param minX   The minimum X coordinate
     * @param minY   The minimum Y coordinate
     * @param minZ   The minimum Z coordinate
     * @param maxX   The maximum X coordinate
     * @param maxY   The maximum Y coordinate
     * @param maxZ   The maximum Z coordinate
     * @return true if the player can edit the region, false otherwise
     */
    boolean canEditRegion(Player player, World world, long minX, long minY, long minZ, long maxX, long maxY, long maxZ);
}
