// Stand-in for the Minecraft server that hosts Bukkit plug-ins, which no registry we reach serves:
// it loads the plug-ins of a server folder, keeps the worlds and online players, and runs commands.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * In Bukkit, Server is an interface implemented by the server software; here it is a class whose
 * constructor loads and enables the plug-ins itself.
 */
public class Server {
    private final File pluginsFolder;
    /**
     * There are always these three worlds, unlike a real server, whose worlds are the ones it has
     * loaded.
     */
    private final List<World> worlds = List.of(new World("world"), new World("world_nether"), new World("world_the_end"));
    private final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<String> output = new CopyOnWriteArrayList<>();

    /**
     * Starts a server in the folder: the RokianCore stand-in, then each jar in plugins/ and each
     * given classes folder that holds a plugin.yml; onLoad for all, then onEnable in depend order.
     */
    public Server(File folder, File... classFolders) throws Exception {
        Bukkit.setServer(this);
        this.pluginsFolder = new File(folder, "plugins");
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Throwable thrown = record.getThrown();
                print("[" + record.getLevel() + "] " + record.getMessage() + (thrown == null ? "" : ": " + thrown));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        ClassLoader parent = Server.class.getClassLoader();
        this.load(Map.of("name", "RokianCore", "main", "net.peltafen.rokiancore.RokianCore"),
                new URLClassLoader(new URL[0], parent));
        List<File> sources = new ArrayList<>();
        File[] jars = this.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        sources.addAll(Arrays.asList(jars == null ? new File[0] : jars));
        sources.addAll(Arrays.asList(classFolders));
        for (File source : sources) {
            URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, parent);
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                this.load(new Yaml().load(in), loader);
            }
        }

        List<JavaPlugin> waiting = new ArrayList<>(this.pluginManager.getPlugins());
        waiting.forEach(JavaPlugin::onLoad);
        Set<String> enabled = new HashSet<>();
        while (!waiting.isEmpty()) {
            JavaPlugin next = waiting.stream().filter(plugin -> enabled.containsAll(plugin.getDepend())).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing depend of " + waiting.get(0).getName()));
            this.print("Enabling " + next.getName());
            next.onEnable();
            enabled.add(next.getName());
            waiting.remove(next);
        }
        this.print("Done");
    }

    private void load(Map<String, Object> description, URLClassLoader loader) throws ReflectiveOperationException {
        String main = (String) description.get("main");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
        plugin.init(this, description, loader);
        this.pluginManager.addPlugin(plugin);
    }

    /**
     * Prints a line of the server's output and keeps it.
     */
    public synchronized void print(String line) {
        System.out.println(line);
        this.output.add(line);
    }

    /**
     * Every line printed since the server started.
     */
    public List<String> getOutput() {
        return this.output;
    }

    public File getPluginsFolder() {
        return this.pluginsFolder;
    }

    public List<World> getWorlds() {
        return this.worlds;
    }

    /**
     * The world of that name, or null.
     */
    public World getWorld(String name) {
        return this.worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() {
        return this.players.values();
    }

    public Player getPlayer(UUID id) {
        return this.players.get(id);
    }

    public void addPlayer(Player player) {
        this.players.put(player.getUniqueId(), player);
    }

    public void removePlayer(Player player) {
        this.players.remove(player.getUniqueId());
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public ServicesManager getServicesManager() {
        return this.servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }

    /**
     * Runs a line such as "/perms.list" for the sender; false and an unknown command answer the
     * sender as Bukkit does.
     */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        // Unlike Bukkit's dispatchCommand, which returns whether a command was found, this returns
        // nothing; it also always drops the line's first character.
        String[] words = commandLine.trim().substring(1).split("\\s+");
        for (JavaPlugin plugin : this.pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }
}
