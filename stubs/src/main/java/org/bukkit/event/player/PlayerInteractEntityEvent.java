// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.event.Event;

/**
 * The stand-in server never fires this event.
 */
public class PlayerInteractEntityEvent extends Event {
}
