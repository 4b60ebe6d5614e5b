/*
 * Holds a PlayerData per player keyed by UUID, created in initialisePlayer and dropped in
 * cleanupPlayer. triggerPlayerEvent schedules background pruning of a player's region permission
 * cache. It is throttled by a shared 100 ms interval, allows at most four outstanding tasks, and
 * allows at most one task per player. Each task clears its own slot when it ends, under the same
 * lock the trigger holds.
 */
package net.peltafen.rokianperms.wrappers;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.cache.RegionPermsCache;
import net.peltafen.rokianperms.util.UpdateTracking;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.scheduler.BukkitTask;

public class PlayerProvider {
    private final IRokianPerms plugin;
    private final ConcurrentHashMap<UUID, PlayerData> playerDataLookup;
    /**
     * Upper bound on pruning tasks outstanding at once across all players.
     */
    private final int playerTaskLookupLimit = 4;
    private final ConcurrentHashMap<UUID, BukkitTask> playerTaskLookup = new ConcurrentHashMap<>();
    /**
     * Shared by all players. Its last update starts at 0, so the first trigger passes the interval
     * check.
     */
    private final UpdateTracking trackProcessEventQueueCalls = new UpdateTracking(100);

    public PlayerProvider(IRokianPerms plugin) {
        this.playerDataLookup = new ConcurrentHashMap<UUID, PlayerData>();
        this.plugin = plugin;
    }

    public PlayerData getPlayerData(UUID playerId) {
        return this.playerDataLookup.get(playerId);
    }

    public void initialisePlayer(Player player) {
        UUID playerId = player.getUniqueId();

        // A player already present is left untouched, so cleanupPlayer must run first for data to
        // be rebuilt, as ServerProvider.reload does.
        if (!playerDataLookup.containsKey(playerId)) {
            PlayerData playerData;
            if (plugin.getSettings().enableCommandPermissions) {
                PermissionAttachment permissionAttachment = player.addAttachment(plugin);
                playerData = new PlayerData(plugin, playerId, permissionAttachment);
            } else {
                playerData = new PlayerData(plugin, playerId);
            }
            // The data is stored before load starts, so getPlayerData finds it at once while its
            // regions and permissions are still filling in.
            playerDataLookup.putIfAbsent(playerId, playerData);
            playerData.load();
        }
    }

    public void cleanupPlayer(Player player) {
        UUID playerId = player.getUniqueId();
        PlayerData playerData = playerDataLookup.get(playerId);

        if (playerData == null) {
            return;
        }

        // The attachment is removed before the entry is dropped, since after removal nothing here
        // holds the data to reach it.
        playerData.unload(player);
        playerDataLookup.remove(playerId);
    }

    /**
     * Invalidates cache
     * @param player
     */
    public synchronized void triggerPlayerEvent(Player player) {
        UUID playerId = player.getUniqueId();
        // All three checks must pass: more than 100 ms since the last scheduled task, fewer than
        // four tasks outstanding, and none for this player. If only the slot checks fail, the
        // tracker's flag stays set, so a later call can pass without waiting again. Two players
        // triggering 50 ms apart schedule only the first.
        if (this.trackProcessEventQueueCalls.getRequiresUpdate() && playerTaskLookup.size() < playerTaskLookupLimit && !playerTaskLookup.containsKey(playerId)) {
            BukkitTask task = Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
                try {
                    processPlayerEventQueue(playerId);
                }
                finally {
                    // The finally block frees the player's slot even if processing throws. It waits
                    // for this method to store the task, so a task that ends first frees it too.
                    synchronized (this) {
                        playerTaskLookup.remove(playerId);
                    }
                }
            });
            playerTaskLookup.put(playerId, task);
            // The interval restarts only when a task was actually scheduled.
            this.trackProcessEventQueueCalls.setUpdated();
        }
    }

    /**
     * Removes the player's region permission cache entries that are older than six minutes
     * @param playerId
     */
    private void processPlayerEventQueue(UUID playerId) {
        PlayerData playerData = this.plugin.getPlayerProvider().getPlayerData(playerId);
        // The player may have quit, taking their data, before this task ran.
        if (playerData == null) {
            return;
        }
        RegionPermsCache regionPermsCache = playerData.getRegionPermsCache();
        regionPermsCache.removeOlderThanMillis(360_000L); // 6mins
    }
}
