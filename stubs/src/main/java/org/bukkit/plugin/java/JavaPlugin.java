// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Base class of a plug-in's main class, set up by the server from its plugin.yml.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private List<String> depend;
    private URLClassLoader loader;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the server once, before onLoad.
     */
    @SuppressWarnings("unchecked")
    public final void init(Server server, Map<String, Object> description, URLClassLoader loader) {
        this.server = server;
        this.name = (String) description.get("name");
        this.depend = (List<String>) description.getOrDefault("depend", List.of());
        this.loader = loader;
        this.dataFolder = new File(server.getPluginsFolder(), this.name);
        String prefix = "[" + this.name + "] ";
        this.logger = new Logger(this.name, null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage(prefix + record.getMessage());
                super.log(record);
            }
        };
        this.logger.setParent(Logger.getLogger(""));
        var commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        commands.forEach((command, values) -> this.commands.put(command,
                new PluginCommand(command, values == null ? null : (String) values.get("usage"))));
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Names of the plug-ins that must be enabled before this one.
     */
    public List<String> getDepend() {
        return this.depend;
    }

    @Override
    public Server getServer() {
        return this.server;
    }

    @Override
    public Logger getLogger() {
        return this.logger;
    }

    @Override
    public FileConfiguration getConfig() {
        if (this.config == null) {
            try {
                this.config = new FileConfiguration(new File(this.dataFolder, "config.yml"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return this.config;
    }

    @Override
    public void saveConfig() {
        try {
            this.getConfig().save();
        } catch (IOException e) {
            this.logger.log(Level.SEVERE, "Could not save config.yml", e);
        }
    }

    @Override
    public InputStream getResource(String filename) {
        try {
            URL url = this.loader.findResource(filename);
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The command of that name from this plug-in's plugin.yml, or null.
     */
    public PluginCommand getCommand(String name) {
        return this.commands.get(name);
    }
}
