// Stand-in for RokianCore, the core plug-in that no registry we reach serves: only the members that
// RokianPerms calls.
package net.peltafen.rokiancore;

import net.peltafen.rokiancore.api.ApiResult;
import net.peltafen.rokiancore.api.IRokianCoreApi;
import net.peltafen.rokiancore.api.models.IStorageSettings;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the server code and the database's address from plugins/RokianCore/config.yml and offers
 * them as IRokianCoreApi.
 */
public class RokianCore extends JavaPlugin implements IRokianCoreApi, IStorageSettings {
    @Override
    public void onEnable() {
        FileConfiguration config = this.getConfig();
        config.addDefault("serverCode", "lobby");
        config.addDefault("storageAddress", "localhost:3306");
        config.addDefault("storageDatabase", "rokian");
        config.addDefault("storageUsername", "rokian");
        config.addDefault("storagePassword", "rokian");
        config.options().copyDefaults(true);
        this.saveConfig();
        this.getServer().getServicesManager().register(IRokianCoreApi.class, this, this, ServicePriority.Normal);
    }

    @Override
    public String getServerCode() {
        return this.getConfig().getString("serverCode");
    }

    @Override
    public ApiResult<IStorageSettings> getStorageSettings() {
        return new ApiResult<>(this);
    }

    @Override
    public String getStorageAddress() {
        return this.getConfig().getString("storageAddress");
    }

    @Override
    public String getStorageDatabase() {
        return this.getConfig().getString("storageDatabase");
    }

    @Override
    public String getStorageUsername() {
        return this.getConfig().getString("storageUsername");
    }

    @Override
    public String getStoragePassword() {
        return this.getConfig().getString("storagePassword");
    }
}
