// Stand-in for the Minecraft server's console, which no registry we reach serves: it starts the
// stand-in server and turns each line of standard input into a player's action or a command.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Console implements CommandSender {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /**
     * Starts the server in the folder given (else the working folder) and reads lines until stop.
     */
    public static void main(String[] args) throws Exception {
        Console console = new Console(new Server(new File(args.length > 0 ? args[0] : ".")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.run(line);
        }
        System.exit(0);
    }

    /**
     * Runs one line, then waits for the tasks it started:
     * join player [world], quit player, move player x y z, click player [x y z],
     * break|place player x y z, gamemode player mode, /command [args], as player /command [args].
     */
    public void run(String line) {
        String trimmed = line.trim();
        String[] words = trimmed.split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        this.server.print("> " + trimmed);
        try {
            Player player = words[0].equals("join") || words[0].startsWith("/") ? null : this.player(words[1]);
            switch (words[0]) {
                case "join" -> {
                    player = new Player(words[1], this.server.getWorld(words.length > 2 ? words[2] : "world"));
                    this.server.addPlayer(player);
                    this.server.print(words[1] + " joined " + player.getWorld().getName() + " as " + player.getUniqueId());
                    this.call(new PlayerLoginEvent(player));
                }
                case "quit" -> {
                    this.call(new PlayerQuitEvent(player));
                    this.server.removePlayer(player);
                }
                case "move" -> this.call(new PlayerMoveEvent(player));
                case "click" -> this.call(new PlayerInteractEvent(player, words.length > 4 ? this.block(player, words) : null));
                case "break" -> this.call(new BlockBreakEvent());
                case "place" -> this.call(new BlockPlaceEvent());
                case "gamemode" -> this.call(new PlayerGameModeChangeEvent(player));
                case "as" -> this.server.dispatchCommand(player, trimmed.split("\\s+", 3)[2]);
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalArgumentException("unknown verb " + words[0]);
                    }
                    this.server.dispatchCommand(this, trimmed);
                }
            }
            this.server.getScheduler().awaitTasks();
        } catch (Exception e) {
            this.server.print("Error: " + e);
        }
    }

    private Player player(String name) {
        return this.server.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private Block block(Player player, String[] words) {
        return player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private void call(Event event) {
        this.server.getPluginManager().callEvent(event);
        if (event instanceof Cancellable cancellable) {
            String name = event.getClass().getSimpleName();
            this.server.print(name + (cancellable.isCancelled() ? " cancelled" : " went ahead"));
        }
    }

    @Override
    public void sendMessage(String message) {
        this.server.print(message);
    }
}
