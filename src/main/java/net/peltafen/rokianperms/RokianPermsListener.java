/*
 * Tracks players for the permission system. Login creates a player's data through the player
 * provider, quit cleans it up, and each move hands the player to the provider's event trigger.
 * EventChecker denies everything to a player with no data, so region checks depend on the login
 * handler having run first.
 */
package net.peltafen.rokianperms;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Handles player lifecycle and movement events.
 */
public class RokianPermsListener implements Listener {

    private final IRokianPerms plugin;

    public RokianPermsListener(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerLoginEvent(PlayerLoginEvent event) {
        // PlayerLoginEvent fires before the player joins the world, so the data is in place before
        // any block or interaction event for that player.
        this.plugin.getPlayerProvider().initialisePlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuitEvent(PlayerQuitEvent event) {
        // Counterpart to initialisePlayer on login; after this, lookups for the player find no
        // data and EventChecker falls back to deny-all.
        this.plugin.getPlayerProvider().cleanupPlayer(event.getPlayer());
    }

    @EventHandler
    public void onBlockBurnEvent(BlockBurnEvent event) {
    }

    @EventHandler
    public void onPlayerBucketEmptyEvent(PlayerBucketEmptyEvent event) {
    }

    @EventHandler
    public void onPlayerBucketFillEvent(PlayerBucketFillEvent event) {
    }

    @EventHandler
    public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
    }

    @EventHandler
    public void onPlayerGameModeChangeEvent(PlayerGameModeChangeEvent event) {
        this.plugin.getLogger().info("onPlayerGameModeChangeEvent");
    }

    @EventHandler
    public void onEntityDamageEvent(EntityDamageEvent event) {
    }

    @EventHandler
    public void onEntityDamageByBlockEvent(EntityDamageByBlockEvent event) {
    }

    @EventHandler
    public void onEntityDamageByEntityEvent(EntityDamageByEntityEvent event) {
    }

    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent event) {
        // PlayerMoveEvent fires for every movement, including turning the head, so this call runs
        // very often.
        this.plugin.getPlayerProvider().triggerPlayerEvent(event.getPlayer());
    }
}
