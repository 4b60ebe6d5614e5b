/*
 * Cancels a player's click on a block when the region permissions for that block say editing is
 * refused. The location goes to the plugin's event checker, which returns region permissions
 * through its cache, and the handler reads only their allowEdit value. It runs at the lowest
 * priority, so it handles the event before other handlers and they see the event already
 * cancelled.
 */
package net.peltafen.rokianperms.listener.Player;

import java.util.UUID;

import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.storage.models.RegionPerms;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    private final IRokianPerms plugin;

    /**
     * Instantiates a new Player interact listener.
     *
     * @param plugin The plugin the listener belongs to
     */
    public PlayerInteractListener(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels interactions with blocks in regions where editing is denied.
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerInteractEvent(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        final World world = player.getWorld();
        final Block clickedBlock = event.getClickedBlock();

        UUID playerId = player.getUniqueId();
        String worldCode = world.getName();

        // A click on air has no block and so no location to check, and such events pass untouched.
        if (clickedBlock == null) {
            return;
        }

        Location location = clickedBlock.getLocation();
        RegionPerms regionPerms = this.plugin.getEventChecker().getCachedRegionPerms(playerId, worldCode, location);

        // A null allowEdit means no region rule applies, so the click goes through. Only an
        // explicit false cancels. For example, null or true allows the click, and false sends the
        // message and cancels.
        if (regionPerms.allowEdit != null && !regionPerms.allowEdit) {
            player.sendMessage("Permission Denied: Cannot place blocks here");

            event.setCancelled(true);
        }
    }
}
