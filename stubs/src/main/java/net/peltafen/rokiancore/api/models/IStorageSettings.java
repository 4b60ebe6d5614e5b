// Stand-in for RokianCore, the core plug-in that no registry we reach serves: only the members that
// RokianPerms calls.
package net.peltafen.rokiancore.api.models;

/**
 * Where the shared database is.
 */
public interface IStorageSettings {
    /**
     * host:port
     */
    String getStorageAddress();

    String getStorageDatabase();

    String getStorageUsername();

    String getStoragePassword();
}
