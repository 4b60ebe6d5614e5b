/*
 * Reads player permissions, region lists, region permissions and player region membership from a
 * MySQL database over JDBC. The query text for each of the four operations is read once, in the
 * constructor, from plugin resources. Each operation opens its own connection from the storage
 * settings, runs one prepared query, and closes the connection in a finally block. Three of the
 * methods write their results into objects the caller passes in, and getRegionList builds and
 * returns a new list.
 */
package net.peltafen.rokianperms.storage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import net.peltafen.rokiancore.api.models.IStorageSettings;
import net.peltafen.rokianperms.IRokianPerms;
import net.peltafen.rokianperms.storage.models.Region;
import net.peltafen.rokianperms.storage.models.RegionPerms;
import net.peltafen.rokianperms.wrappers.PlayerData;

public class SqlStorage implements StorageImplementation {
    private final IRokianPerms plugin;
    private final IStorageSettings settings;

    private final String PERMISSION_ALLOW_EDIT = "allow_edit";

    private final String SQL_fillPlayerPermissions;
    private final String SQL_getRegionList;
    private final String SQL_getRegionPermsList;
    private final String SQL_fillPlayerRegions;

    /**
     * Instantiates a new Sql storage.
     *
     * @param plugin   the plugin
     * @param settings the settings
     */
    public SqlStorage(IRokianPerms plugin, IStorageSettings settings) {
        this.plugin = plugin;
        this.settings = settings;

        // Each query is loaded from a resource file with the given name. If reading throws an
        // IOException, a severe message is logged and the field is left null.
        this.SQL_fillPlayerPermissions = getSqlString("SQL_fillPlayerPermissions.sql");
        this.SQL_getRegionList = getSqlString("SQL_getRegionList.sql");
        this.SQL_getRegionPermsList = getSqlString("SQL_getRegionPermsList.sql");
        this.SQL_fillPlayerRegions = getSqlString("SQL_fillPlayerRegions.sql");
    }

    private String getSqlString(String name) {
        try {
            // The resource bytes are decoded as UTF-8, so the files must be saved in that
            // encoding.
            return new String(this.plugin.getResource(name).readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            this.plugin.getLogger().severe("Cannot load resource: " + name);

            return null;
        }
    }

    private Connection getConnection() throws SQLException {
        var mySqlConn = "jdbc:mysql://" + settings.getStorageAddress() + "/" + settings.getStorageDatabase();
        var username = settings.getStorageUsername();
        var password = settings.getStoragePassword();

        return DriverManager.getConnection(mySqlConn, username, password);
    }

    /**
     * Fill player permissions.
     *
     * @param playerData the player data wrapper
     * @throws Exception the exception
     */
    @Override
    public void fillPlayerPermissions(PlayerData playerData) throws Exception {
        // The connection is opened before the try block. If opening it throws, there is nothing to
        // close and the exception goes to the caller.
        var connection = this.getConnection();
        var playerId = playerData.getPlayerId();

        try {
            var ps = connection.prepareStatement(SQL_fillPlayerPermissions);

            // The player UUID is bound as lowercase text to the first placeholder, so stored ids
            // must be compared in lowercase.
            ps.setString(1, playerId.toString().toLowerCase());

            var rs = ps.executeQuery();

            while (rs.next()) {
                var permission = rs.getString("value_code");
                var value = rs.getBoolean("value_bit");

                // Each result row hands one permission code and its bit value to the player data.
                playerData.setPermission(permission, value);
            }
        } finally {
            // Closing in finally releases the connection even when the query or a row read throws.
            // The caller still receives that exception.
            connection.close();
        }
    }

    /**
     * Get region list array list.
     *
     * @param serverCode the server code
     * @return the array list of regions
     * @throws Exception the exception
     */
    @Override
    public ArrayList<Region> getRegionList(String serverCode) throws Exception {
        var connection = this.getConnection();
        var result = new ArrayList<Region>();

        try {
            var ps = connection.prepareStatement(SQL_getRegionList);

            ps.setString(1, serverCode);

            var rs = ps.executeQuery();

            while (rs.next()) {
                // The column values are passed in the constructor's parameter order: code, world,
                // weight, the min corner, the max corner, then three flags.
                var region = new Region(rs.getString("code")
                        , rs.getString("world_code")
                        , rs.getInt("weight")
                        , rs.getLong("min_x")
                        , rs.getLong("min_y")
                        , rs.getLong("min_z")
                        , rs.getLong("max_x")
                        , rs.getLong("max_y")
                        , rs.getLong("max_z")
                        , rs.getBoolean("has_y")
                        , rs.getBoolean("has_area")
                        , rs.getBoolean("override_groups"));

                result.add(region);
            }
        } finally {
            connection.close();
        }

        return result;
    }

    /**
     * Fill region permissions.
     *
     * @param regionPerms the region perms
     * @param regionCode  the region code
     * @throws Exception the exception
     */
    @Override
    public void fillRegionPerms(RegionPerms regionPerms, String regionCode) throws Exception {
        var connection = this.getConnection();

        // allowEdit is reset first. If the query returns no allow_edit row, the field stays null,
        // and callers read null as allowed. If the query fails partway, the field holds whatever
        // was read before the failure.
        regionPerms.allowEdit = null;

        try {
            var ps = connection.prepareStatement(SQL_getRegionPermsList);

            ps.setString(1, regionCode);

            var rs = ps.executeQuery();

            while (rs.next()) {
                var valueCode = rs.getString("value_code");
                var valueBit = rs.getBoolean("value_bit");
                // Only the allow_edit code is used, and other codes are skipped. If several rows
                // carry allow_edit, the last row read decides the value.
                switch (valueCode) {
                    case PERMISSION_ALLOW_EDIT:
                        regionPerms.allowEdit = valueBit;
                        break;
                    default:
                        break;
                }
            }
        } finally {
            connection.close();
        }
    }

    /**
     * Fill player regions.
     *
     * @param serverCode the server code
     * @param playerData the player data
     * @throws Exception the exception
     */
    @Override
    public void fillPlayerRegions(String serverCode, PlayerData playerData) throws Exception {
        var connection = this.getConnection();
        var playerId = playerData.getPlayerId();

        try {
            var ps = connection.prepareStatement(SQL_fillPlayerRegions);

            // The server code is bound to the first placeholder and the lowercased player id to
            // the second. This order must match the placeholders in the SQL file.
            ps.setString(1, serverCode);
            ps.setString(2, playerId.toString().toLowerCase());

            var rs = ps.executeQuery();

            while (rs.next()) {
                var worldCode = rs.getString("world_code");
                var regionCode = rs.getString("region_code");

                // Each row records one region code under the world code it belongs to.
                playerData.addRegion(worldCode, regionCode);
            }
        } finally {
            connection.close();
        }
    }
}
