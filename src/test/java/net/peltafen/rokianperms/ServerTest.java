/*
 * Shared set-up for the server tests. Static helpers write rows straight into the MySQL test
 * database; start() writes both plug-ins' config files into a fresh temporary folder and boots the
 * server from the compiled classes; run() feeds it console lines. Rows the plug-in reads when it
 * starts must be written before start(), and run() needs a started server.
 */
package net.peltafen.rokianperms;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;
import standin.Console;

/**
 * Starts the stand-in server with this plug-in's classes against the test database that .ci/run
 * creates, and runs console lines on it.
 */
abstract class ServerTest {
    /**
     * Fixed player ids, used in the player rows and expected in the join output.
     */
    static final String ALICE = "40f5db53-a47a-33ee-b1f6-db0e20deded4";
    static final String BOB = "8e289159-2034-3a16-96b9-9fa637848b3b";

    /**
     * JUnit gives each test a new empty folder, so no config file carries over between tests.
     */
    @TempDir
    File folder;
    Server server;
    RokianPerms plugin;
    private Console console;

    /**
     * Lays out schema.sql and empties its tables.
     */
    static void emptyDatabase() throws Exception {
        // The schema is split on semicolons, so no statement in schema.sql may contain one; blank
        // pieces, such as the text after the last semicolon, are skipped.
        String schema = new String(ServerTest.class.getResourceAsStream("/schema.sql").readAllBytes(),
                StandardCharsets.UTF_8);
        for (String statement : schema.split(";")) {
            if (!statement.isBlank()) {
                sql(statement);
            }
        }
        // The tables are emptied after the schema has run, so no rows from an earlier test remain.
        for (String table : List.of("region", "region_value", "player_permission", "player_region")) {
            sql("DELETE FROM " + table);
        }
    }

    static void sql(String statement, Object... values) throws Exception {
        // Each statement opens its own connection, which is closed at once; values are bound to
        // the ? marks in order, counting from 1.
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/rokianperms_test",
                "rokianperms", "rokianperms");
             PreparedStatement ps = connection.prepareStatement(statement)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.execute();
        }
    }

    /**
     * A region of server "lobby" with its allow_edit row, none when allowEdit is null; box is
     * min x, y, z then max x, y, z.
     */
    static void region(String code, String world, int weight, boolean hasY, boolean hasArea, Boolean allowEdit,
                       long... box) throws Exception {
        // The columns are code, server lobby, world (which may be null), weight, the six box
        // values, hasY, hasArea and a final FALSE.
        sql("INSERT INTO region VALUES (?, 'lobby', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, FALSE)", code, world, weight,
                box[0], box[1], box[2], box[3], box[4], box[5], hasY, hasArea);
        // allow_edit goes in its own table; a null allowEdit leaves the region without a rule.
        if (allowEdit != null) {
            sql("INSERT INTO region_value VALUES (?, 'allow_edit', ?)", code, allowEdit);
        }
    }

    static void grant(String player, String... regions) throws Exception {
        for (String region : regions) {
            sql("INSERT INTO player_region VALUES (?, ?)", player, region);
        }
    }

    /**
     * Starts the server; each line goes into plugins/RokianPerms/config.yml.
     */
    void start(String... rokianPermsConfig) throws Exception {
        File plugins = new File(this.folder, "plugins");
        new File(plugins, "RokianCore").mkdirs();
        new File(plugins, "RokianPerms").mkdirs();
        // serverCode lobby matches the server column that region() writes, and the storage
        // settings point at the test database.
        Files.write(new File(plugins, "RokianCore/config.yml").toPath(), List.of("serverCode: lobby",
                "storageAddress: localhost:3306", "storageDatabase: rokianperms_test",
                "storageUsername: rokianperms", "storagePassword: rokianperms"));
        // Each argument becomes one line; with no arguments the file is empty and the plug-in adds
        // its defaults.
        Files.write(new File(plugins, "RokianPerms/config.yml").toPath(), List.of(rokianPermsConfig));
        // target/classes holds the plug-in's built classes and its plugin.yml.
        this.server = new Server(this.folder, new File("target/classes"));
        this.console = new Console(this.server);
        this.plugin = (RokianPerms) this.server.getPluginManager().getPlugin("RokianPerms");
    }

    /**
     * Runs the lines and returns what the server printed meanwhile.
     */
    String run(String... lines) {
        // Starting from the current size leaves out the lines printed before this call.
        int from = this.server.getOutput().size();
        for (String line : lines) {
            this.console.run(line);
        }
        List<String> output = this.server.getOutput();
        return String.join("\n", output.subList(from, output.size()));
    }
}
