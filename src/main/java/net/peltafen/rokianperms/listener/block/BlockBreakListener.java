package net.peltafen.rokianperms.listener.block;

import net.peltafen.rokianperms.IRokianPerms;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    private final IRokianPerms plugin;

    /**
     * Instantiates a new Block break listener.
     *
     * @param plugin The plugin the listener belongs to
     */
    public BlockBreakListener(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    /**
     * Logs block break events.
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockBreakEvent(BlockBreakEvent event) {
        plugin.getLogger().info("onBlockBreakEvent");
    }
}
