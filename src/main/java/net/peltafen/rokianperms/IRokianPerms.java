/*
 * Gathers the plugin's shared services (settings, storage, core API, event checker, server, world
 * and player providers, chat helper) behind one Bukkit Plugin type, so components such as
 * EventChecker and Settings take it in their constructors and reach each other through its
 * getters.
 */
package net.peltafen.rokianperms;

import net.peltafen.rokiancore.api.IRokianCoreApi;
import net.peltafen.rokiancore.shared.chat.ChatMessageHelper;
import net.peltafen.rokianperms.chat.Formatter;
import net.peltafen.rokianperms.storage.StorageImplementation;
import net.peltafen.rokianperms.wrappers.PlayerProvider;
import net.peltafen.rokianperms.wrappers.ServerProvider;
import net.peltafen.rokianperms.wrappers.WorldProvider;

import org.bukkit.plugin.Plugin;

public interface IRokianPerms extends Plugin {
    public Settings getSettings();

    public IRokianCoreApi getCoreApi();

    public StorageImplementation getStorage();

    public EventChecker getEventChecker();

    public ServerProvider getServerProvider();

    public WorldProvider getWorldProvider();

    public PlayerProvider getPlayerProvider();

    public ChatMessageHelper<Formatter> getChatMessageHelper();
}
