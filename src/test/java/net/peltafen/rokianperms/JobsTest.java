/*
 * Each test begins from the rows written by rows(): three regions of server lobby in world (spawn
 * refuses edits, plot allows them, free has no rule), alice granted all three and bob only spawn,
 * and four permission nodes for alice. The test then starts the server, sometimes with config
 * lines, and feeds it console lines such as join, click, move and slash commands. Results are read
 * from the printed output, from the plug-in's player and server providers, from the region edit
 * API and from the config file the plug-in writes.
 */
package net.peltafen.rokianperms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.peltafen.rokianperms.api.IRokianPermsRegionEditApi;
import net.peltafen.rokianperms.chat.Formatter;
import net.peltafen.rokianperms.wrappers.PlayerData;
import net.peltafen.rokianperms.wrappers.PlayerProvider;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in's jobs, run from the stand-in server's console.
 */
class JobsTest extends ServerTest {
    /**
     * The text alice receives when a click in spawn is refused; as the other checks show, lines
     * sent to a player are printed after the player's name in brackets.
     */
    private static final String DENIED = "[alice] Permission Denied: Cannot place blocks here";

    /**
     * Runs before every test so that each one starts from the same rows; the server is not started
     * here, which lets a test pass config lines to start first.
     */
    @BeforeEach
    void rows() throws Exception {
        emptyDatabase();
        // Weights are 10, 5 and 1 and allow_edit is false, true and absent; spawn covers x and z 0
        // to 9 at heights 0 to 255.
        region("spawn", "world", 10, true, true, false, 0, 0, 0, 9, 255, 9);
        region("plot", "world", 5, true, true, true, 32, 0, 32, 47, 255, 47);
        region("free", "world", 1, true, true, null, 64, 0, 64, 79, 255, 79);
        grant(ALICE, "spawn", "plot", "free");
        grant(BOB, "spawn");
        // All four rows belong to alice, one bound id per row; rokian.ban is stored as false, so
        // it must come back as false rather than be left out.
        sql("INSERT INTO player_permission VALUES (?, 'rokian.fly', TRUE), (?, 'rokian.ban', FALSE),"
                + " (?, 'rokianperms.perms.list', TRUE), (?, 'rokianperms.player.region.list', TRUE)",
                ALICE, ALICE, ALICE, ALICE);
    }

    @Test
    void startLoadsRegionsAndWritesDefaults() throws Exception {
        start();
        String log = String.join("\n", this.server.getOutput());
        assertTrue(log.contains("[RokianPerms] [ServerProvider] Server code is 'lobby'"), log);
        // Three regions are loaded because all three rows carry server lobby, which is the
        // serverCode in RokianCore's config.
        assertTrue(log.contains("[RokianPerms] [ServerProvider] loaded 3 regions"), log);
        assertTrue(log.contains("[RokianPerms] Registered to enable world permissions"), log);
        // No config lines were given, so the file read back holds only what the plug-in added;
        // comparing the whole map also rules out any extra key.
        try (Reader reader = new FileReader(new File(this.folder, "plugins/RokianPerms/config.yml"))) {
            assertEquals(Map.of("enableWorldPermissions", true, "enableCommandPermissions", true,
                    "enableOptimisedCache", true, "optimisedCacheAreaPrecision", 8,
                    "optimisedCacheHeightPrecision", 32), new Yaml().load(reader));
        }
    }

    @Test
    void joinLoadsNodesAndRegionsAndQuitDropsThem() throws Exception {
        start();
        UUID id = UUID.fromString(ALICE);
        // A join with no world puts alice in world, as the printed line shows.
        assertTrue(run("join alice").contains("alice joined world as " + ALICE));
        Player alice = Bukkit.getPlayer(id);
        PlayerData data = this.plugin.getPlayerProvider().getPlayerData(id);
        assertTrue(alice.hasPermission("rokian.fly"));
        assertEquals(Map.of("rokian.fly", true, "rokian.ban", false, "rokianperms.perms.list", true,
                "rokianperms.player.region.list", true), data.getPermissions());
        // The expected order spawn, plot, free matches both the insertion order and falling
        // weight, so this check cannot tell which of the two sets it.
        assertEquals(List.of("spawn", "plot", "free"), data.getRegions("world").stream().map(r -> r.code).toList());
        // A world where the player has no region gives null, not an empty list.
        assertNull(data.getRegions("world_nether"));

        run("quit alice");
        assertNull(this.plugin.getPlayerProvider().getPlayerData(id));
        // The same Player object loses rokian.fly after the quit, so the node itself is taken
        // back, not only the stored data.
        assertFalse(alice.hasPermission("rokian.fly"));
    }

    @Test
    void clicksAreDecidedByTheFirstMatchingRegionPerCell() throws Exception {
        start();
        run("join alice", "join bob world_nether");
        String refused = run("click alice 5 64 5");
        assertTrue(refused.contains(DENIED) && refused.contains("PlayerInteractEvent cancelled"), refused);
        // Clicking the same spot again is answered from the cache.
        assertTrue(run("click alice 5 64 5").contains("Cache Hit :)"));
        // 12 lies outside spawn (0 to 9) but in the same 8-block cell as 5.
        assertTrue(run("click alice 12 64 5").contains("PlayerInteractEvent cancelled"));
        // With 8-block cells, x and z 40 fall in cell 5, within plot's cells 4 to 5; 70 falls in
        // cell 8, within free's cells 8 to 9, and free has no rule; 300 falls in cell 37, where
        // there is no region.
        for (String allowed : List.of("click alice 40 64 40", "click alice 70 64 70", "click alice 300 64 300")) {
            String output = run(allowed);
            assertTrue(output.contains("PlayerInteractEvent went ahead") && !output.contains(DENIED), output);
        }
        // A click with no coordinates goes ahead and prints no cache line.
        String air = run("click alice");
        assertTrue(air.contains("PlayerInteractEvent went ahead") && !air.contains("Cache"), air);
        // bob was put in world_nether, where he has no region; his click is refused, while alice's
        // click at the same spot in world went ahead.
        assertTrue(run("click bob 300 64 300").contains("PlayerInteractEvent cancelled"));
    }

    @Test
    void regionEditApiAnswersFromThePlayersRegions() throws Exception {
        start();
        run("join alice");
        // By the time start returns, the plug-in has registered this API with the services
        // manager.
        IRokianPermsRegionEditApi api = this.server.getServicesManager().load(IRokianPermsRegionEditApi.class);
        Player alice = Bukkit.getPlayer(UUID.fromString(ALICE));
        World world = alice.getWorld();
        assertFalse(api.canBreakBlock(alice, world.getBlockAt(5, 64, 5)));
        assertFalse(api.canPlaceBlock(alice, new Location(world, 5, 64, 5)));
        // The box overlaps spawn and plot; spawn comes first and refuses.
        assertFalse(api.canEditRegion(alice, world, 5, 0, 5, 40, 64, 40));
        assertTrue(api.canBreakBlock(alice, world.getBlockAt(40, 64, 40)));
        assertTrue(api.canPlaceBlock(alice, new Location(world, 40, 64, 40)));
        // The box 33 to 46 lies wholly inside plot, which allows edits.
        assertTrue(api.canEditRegion(alice, world, 33, 0, 33, 46, 255, 46));
        // carol is built directly and never joins, so the plug-in has no data for her and refuses
        // her even inside plot.
        Player carol = new Player("carol", world);
        assertFalse(api.canPlaceBlock(carol, new Location(world, 40, 64, 40)));
        assertFalse(api.canEditRegion(carol, world, 33, 0, 33, 46, 255, 46));
    }

    @Test
    void withoutTheOptimisedCacheClicksAreDecidedBlockByBlock() throws Exception {
        start("enableOptimisedCache: false");
        run("join alice");
        // 9 is spawn's inclusive max, so the click is refused; 10 goes ahead here, although with
        // 8-block cells 10 lies in cell 1, within spawn's cells 0 to 1.
        assertTrue(run("click alice 9 64 9").contains("PlayerInteractEvent cancelled"));
        assertTrue(run("click alice 10 64 9").contains("PlayerInteractEvent went ahead"));
    }

    @Test
    void reloadTakesRegionChangesFromTheDatabase() throws Exception {
        start();
        run("join alice");
        assertTrue(run("click alice 40 64 40").contains("PlayerInteractEvent went ahead"));
        // plot's rule now refuses and free's region row is removed, while alice's player_region
        // row for free stays.
        sql("UPDATE region_value SET value_bit = FALSE WHERE region_code = 'plot'");
        sql("DELETE FROM region WHERE code = 'free'");
        assertTrue(run("/reload").contains("[RokianPerms] [ServerProvider] loaded 2 regions"));
        assertTrue(run("click alice 40 64 40").contains("PlayerInteractEvent cancelled"));
        assertNull(this.plugin.getServerProvider().getRegion("free"));
        PlayerData data = this.plugin.getPlayerProvider().getPlayerData(UUID.fromString(ALICE));
        // alice's list drops free without her rejoining, even though her grant row for it is still
        // there.
        assertEquals(List.of("spawn", "plot"), data.getRegions("world").stream().map(r -> r.code).toList());
    }

    @Test
    void aPlayerReloadsOnlyWithTheReloadNode() throws Exception {
        sql("INSERT INTO player_permission VALUES (?, 'rokianperms.reload', TRUE)", BOB);
        start();
        run("join alice", "join bob");
        // alice lacks rokianperms.reload, so she only gets the command back and no regions are
        // reloaded.
        String refused = run("as alice /reload");
        assertTrue(refused.contains("[alice] /reload") && !refused.contains("loaded"), refused);
        assertTrue(run("as bob /reload").contains("[RokianPerms] [ServerProvider] loaded 3 regions"));
    }

    @Test
    void permsListSendsTheNodesToAPlayerWithTheListNodeOnly() throws Exception {
        start();
        run("join alice", "join bob");
        // The lines are compared as a set, so the node order does not matter; the first line is
        // the echoed console line.
        assertEquals(Set.of("> as alice /perms.list", "[alice] rokian.fly=true;", "[alice] rokian.ban=false;",
                "[alice] rokianperms.perms.list=true;", "[alice] rokianperms.player.region.list=true;"),
                Set.of(run("as alice /perms.list").split("\n")));
        // bob has no list node, so he only gets the command back.
        assertEquals("> as bob /perms.list\n[bob] /perms.list", run("as bob /perms.list"));
        // From the console, which is not a player, nothing follows the echoed line.
        assertEquals("> /perms.list", run("/perms.list"));
    }

    @Test
    void regionListSendsTheRegionsOfThePlayersWorld() throws Exception {
        start();
        run("join alice");
        assertEquals("> as alice /player.region.list\n[alice] Regions: spawn;plot;free;",
                run("as alice /player.region.list"));
        run("quit alice", "join alice world_nether");
        // In world_nether alice has no region, which gives this reply.
        assertEquals("> as alice /player.region.list\n[alice] No Regions Found", run("as alice /player.region.list"));
        // For an empty list the formatter gives only the prefix, which is not the reply above.
        assertEquals("Regions: ", new Formatter().getRegionsAsString(List.of()));
        assertEquals("", new Formatter().getPermissionsAsString(Map.of()));
        // A null value is written as null, and each entry ends with a semicolon and CR LF;
        // singletonMap is used because Map.of rejects null values.
        assertEquals("rokian.fly=null;\r\n", new Formatter().getPermissionsAsString(Collections.singletonMap("rokian.fly", null)));
    }

    @Test
    void withoutWorldPermissionsClicksGoAheadAndNodesStillLoad() throws Exception {
        start("enableWorldPermissions: false");
        run("join alice");
        // The event line comes last, with no refusal after it, and nodes still reach the player.
        assertTrue(run("click alice 5 64 5").endsWith("PlayerInteractEvent went ahead"));
        assertTrue(Bukkit.getPlayer(UUID.fromString(ALICE)).hasPermission("rokian.fly"));
    }

    @Test
    void withoutCommandPermissionsNoNodesLoadAndRegionsStillProtect() throws Exception {
        start("enableCommandPermissions: false");
        run("join alice");
        // alice is answered as if she lacked the node, yet spawn still refuses her click.
        assertTrue(run("as alice /perms.list").endsWith("[alice] /perms.list"));
        assertTrue(run("click alice 5 64 5").contains("PlayerInteractEvent cancelled"));
    }

    @Test
    void moveCleansUpButKeepsYoungCacheEntries() throws Exception {
        start();
        run("join alice", "click alice 5 64 5");
        String output = run("move alice 1 64 1", "click alice 5 64 5");
        // The cached entry is only moments old, so it survives the move and the next click still
        // hits; no WARNING line may be printed.
        assertTrue(output.contains("Cache Hit :)") && !output.contains("WARNING"), output);
        // Each cleanup frees its slot, even one that ends before the move has stored it.
        Field tasks = PlayerProvider.class.getDeclaredField("playerTaskLookup");
        tasks.setAccessible(true);
        // Eight moves 110 ms apart; after each run call returns, the map must be empty.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(110);
            run("move alice 1 64 1");
            assertEquals(Map.of(), tasks.get(this.plugin.getPlayerProvider()));
        }
    }

    @Test
    void breakPlaceAndGamemodeAreLogged() throws Exception {
        start();
        run("join alice");
        String output = run("break alice 1 64 1", "place alice 1 64 1", "gamemode alice creative");
        assertTrue(output.contains("[RokianPerms] onBlockBreakEvent"), output);
        assertTrue(output.contains("[RokianPerms] onBlockPlaceEvent"), output);
        assertTrue(output.contains("[RokianPerms] onPlayerGameModeChangeEvent"), output);
    }
}
