// Stand-in for RokianCore, the core plug-in that no registry we reach serves: only the members that
// RokianPerms calls.
package net.peltafen.rokiancore.api;

import net.peltafen.rokiancore.api.models.IStorageSettings;

/**
 * RokianCore's API, loaded from Bukkit's services manager.
 */
public interface IRokianCoreApi {
    /**
     * The code of this server, which picks its regions.
     */
    String getServerCode();

    ApiResult<IStorageSettings> getStorageSettings();
}
