/*
 * Plain set of boolean flags, each named after a Bukkit event type and each starting false. Like
 * the other models, it has public mutable fields and no accessors, so callers read and set the
 * flags directly. Because the fields are primitive boolean, a flag is always true or false. By
 * contrast, RegionPerms uses a Boolean whose null stands for unset.
 */
package net.peltafen.rokianperms.storage.models;

public class RuleSnapshot {
    /**
     * Chat-related flags come first. The fields then run in alphabetical order of the event names,
     * so block, entity, player and world events are mixed rather than grouped.
     */
    public boolean cancelAsyncPlayerChatEvent = false;
    public boolean cancelAsyncPlayerChatPreviewEvent = false;
    public boolean cancelBlockBreakEvent = false;
    public boolean cancelBlockBurnEvent = false;
    public boolean cancelBlockDamageEvent = false;
    public boolean cancelBlockExplodeEvent = false;
    public boolean cancelBlockFadeEvent = false;
    public boolean cancelBlockFertilizeEvent = false;
    public boolean cancelBlockFormEvent = false;
    public boolean cancelBlockFromToEvent = false;
    public boolean cancelBlockGrowEvent = false;
    public boolean cancelBlockIgniteEvent = false;
    public boolean cancelBlockPhysicsEvent = false;
    public boolean cancelBlockPlaceEvent = false;
    public boolean cancelBlockReceiveGameEvent = false;
    public boolean cancelBlockSpreadEvent = false;
    public boolean cancelBroadcastMessageEvent = false;
    public boolean cancelCreatureSpawnEvent = false;
    public boolean cancelCreeperPowerEvent = false;
    public boolean cancelEntityBlockFormEvent = false;
    public boolean cancelEntityBreakDoorEvent = false;
    public boolean cancelEntityChangeBlockEvent = false;
    public boolean cancelEntityCreatePortalEvent = false;
    public boolean cancelEntityDamageByBlockEvent = false;
    public boolean cancelEntityDamageByEntityEvent = false;
    public boolean cancelEntityDamageEvent = false;
    public boolean cancelEntityExplodeEvent = false;
    public boolean cancelEntitySpawnEvent = false;
    public boolean cancelEntityTeleportEvent = false;
    public boolean cancelGenericGameEvent = false;
    public boolean cancelItemDespawnEvent = false;
    public boolean cancelLightningStrikeEvent = false;
    public boolean cancelNotePlayEvent = false;
    public boolean cancelPlayerBedEnterEvent = false;
    public boolean cancelPlayerBucketEmptyEvent = false;
    public boolean cancelPlayerBucketEntityEvent = false;
    public boolean cancelPlayerBucketEvent = false;
    public boolean cancelPlayerChatEvent = false;
    public boolean cancelPlayerCommandPreprocessEvent = false;
    public boolean cancelPlayerDropItemEvent = false;
    public boolean cancelPlayerGameModeChangeEvent = false;
    public boolean cancelPlayerHarvestBlockEvent = false;
    public boolean cancelPlayerInteractEntityEvent = false;
    public boolean cancelPlayerInteractEvent = false;
    public boolean cancelPlayerKickEvent = false;
    public boolean cancelPlayerMoveEvent = false;
    public boolean cancelPlayerPortalEvent = false;
    public boolean cancelPlayerSpawnChangeEvent = false;
    public boolean cancelPlayerTeleportEvent = false;
    public boolean cancelPlayerToggleFlightEvent = false;
    public boolean cancelPortalCreateEvent = false;
    public boolean cancelProjectileHitEvent = false;
    public boolean cancelProjectileLaunchEvent = false;
    public boolean cancelRaidTriggerEvent = false;
    public boolean cancelRemoteServerCommandEvent = false;
    public boolean cancelServerCommandEvent = false;
    public boolean cancelSignChangeEvent = false;
    public boolean cancelSpawnerSpawnEvent = false;
    public boolean cancelSpongeAbsorbEvent = false;
    public boolean cancelTimeSkipEvent = false;
    public boolean cancelTNTPrimeEvent = false;
    public boolean cancelWeatherChangeEvent = false;
    /**
     * Adding a flag needs only a new field here, since nothing in this class lists the fields or
     * depends on their count.
     */
    public boolean cancelWorldUnloadEvent = false;
}
