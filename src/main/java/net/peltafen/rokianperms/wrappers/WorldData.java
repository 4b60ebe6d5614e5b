/*
 * Immutable holder of a single world's name.
 */
package net.peltafen.rokianperms.wrappers;

public class WorldData {
    private final String name;

    public WorldData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
