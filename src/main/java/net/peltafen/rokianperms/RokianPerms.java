/*
 * Bukkit entry point that builds and wires the plugin's services. onLoad registers the region-edit
 * API with the services manager. onEnable registers commands, fetches the core API, creates each
 * service with a reference back to this plugin, loads the settings and the server and world
 * providers, and only then registers event listeners. The getters hand these instances to the rest
 * of the code, and each returns null until onEnable has assigned it.
 */
package net.peltafen.rokianperms;

import net.peltafen.rokiancore.api.IRokianCoreApi;
import net.peltafen.rokiancore.shared.chat.ChatMessageHelper;
import net.peltafen.rokianperms.api.IRokianPermsRegionEditApi;
import net.peltafen.rokianperms.api.RokianPermsRegionEditApi;
import net.peltafen.rokianperms.chat.Formatter;
import net.peltafen.rokianperms.commands.RokianPermsCommandExecutor;
import net.peltafen.rokianperms.listener.Player.PlayerInteractListener;
import net.peltafen.rokianperms.listener.block.BlockBreakListener;
import net.peltafen.rokianperms.listener.block.BlockPlaceListener;
import net.peltafen.rokianperms.storage.SqlStorage;
import net.peltafen.rokianperms.storage.StorageImplementation;
import net.peltafen.rokianperms.wrappers.PlayerProvider;
import net.peltafen.rokianperms.wrappers.ServerProvider;
import net.peltafen.rokianperms.wrappers.WorldProvider;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public final class RokianPerms extends JavaPlugin implements IRokianPerms {

    private transient Settings settings = null;

    private transient StorageImplementation storage = null;

    private transient IRokianCoreApi coreApi = null;

    private transient EventChecker eventChecker;

    private transient ServerProvider serverProvider;

    private transient WorldProvider worldProvider;

    private transient PlayerProvider playerProvider;

    private transient ChatMessageHelper<Formatter> chatMessageHelper;

    @Override
    public void onLoad() {
        RokianPermsRegionEditApi regionEditApi = new RokianPermsRegionEditApi(this);
        // Registering in onLoad, which Bukkit runs before any plugin is enabled, makes the
        // region-edit API available from the services manager while other plugins enable.
        this.getServer().getServicesManager().register(
                IRokianPermsRegionEditApi.class,
                regionEditApi,
                this,
                ServicePriority.Normal
        );

        // Settings are only created in onEnable
        if (settings != null) {
            settings.load();
        }
    }

    @Override
    public void onEnable() {
        this.registerCommands();

        // The core API comes from the services manager; its storage settings feed the SQL storage
        // created two lines down.
        this.coreApi = this.getServer().getServicesManager().load(IRokianCoreApi.class);
        // Constructing Settings only writes the config defaults to disk; its fields and
        // transformers stay unset until load is called below.
        this.settings = new Settings(this);
        this.storage = new SqlStorage(this, coreApi.getStorageSettings().result);
        // EventChecker keeps just the plugin reference and reads the transformers through
        // getSettings on each call, so creating it before settings.load does not leave it holding
        // null transformers.
        this.eventChecker = new EventChecker(this);
        this.serverProvider = new ServerProvider(this);
        this.worldProvider = new WorldProvider(this);
        this.playerProvider = new PlayerProvider(this);
        this.chatMessageHelper = new ChatMessageHelper<Formatter>(this, new Formatter());

        // Needs to be called second to ensure all the instances above are created before being used.
        this.settings.load();
        this.serverProvider.load();
        this.worldProvider.load();

        // Register listeners after the services have been set up.
        this.registerListeners();
    }

    private void registerCommands() {
        this.getCommand("reload").setExecutor(new RokianPermsCommandExecutor(this));
        this.getCommand("perms.list").setExecutor(new RokianPermsCommandExecutor(this));
        this.getCommand("player.region.list").setExecutor(new RokianPermsCommandExecutor(this));
    }

    private void registerListeners() {
        PluginManager pm = this.getServer().getPluginManager();

        // Removes every listener this plugin registered before, so calling registerListeners again
        // does not add a second handler for the same events.
        HandlerList.unregisterAll(this);
        // Its login and quit handlers create and drop every player's data, which command
        // permissions need as well, so it is registered whatever the flag below says.
        pm.registerEvents(new RokianPermsListener(this), this);
        // Settings must already be loaded, or this flag is still false.
        if (this.getSettings().enableWorldPermissions) {
            // These three are registered only when world permissions are enabled; otherwise this
            // plugin does not handle those events at all.
            pm.registerEvents(new BlockBreakListener(this), this);
            pm.registerEvents(new BlockPlaceListener(this), this);
            pm.registerEvents(new PlayerInteractListener(this), this);
            this.getLogger().info("Registered to enable world permissions");
        }
    }

    @Override
    public Settings getSettings() {
        // Null until onEnable; callers such as EventChecker fetch it at call time instead of
        // keeping their own copy.
        return this.settings;
    }

    @Override
    public IRokianCoreApi getCoreApi() {
        return coreApi;
    }

    @Override
    public StorageImplementation getStorage() {
        return storage;
    }

    @Override
    public EventChecker getEventChecker() {
        return eventChecker;
    }

    @Override
    public ServerProvider getServerProvider() {
        return serverProvider;
    }

    @Override
    public WorldProvider getWorldProvider() {
        return worldProvider;
    }

    @Override
    public PlayerProvider getPlayerProvider() {
        return playerProvider;
    }

    @Override
    public ChatMessageHelper<Formatter> getChatMessageHelper() {
        return chatMessageHelper;
    }
}
