package net.peltafen.rokianperms.listener.block;

import net.peltafen.rokianperms.IRokianPerms;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener implements Listener {

    private final IRokianPerms plugin;

    /**
     * Instantiates a new Block place listener.
     *
     * @param plugin The plugin the listener belongs to
     */
    public BlockPlaceListener(IRokianPerms plugin) {
        this.plugin = plugin;
    }

    /**
     * Logs block place events.
     *
     * @param event the event
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onBlockPlaceEvent(BlockPlaceEvent event) {
        plugin.getLogger().info("onBlockPlaceEvent");
    }
}
