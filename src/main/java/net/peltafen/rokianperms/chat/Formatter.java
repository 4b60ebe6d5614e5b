package net.peltafen.rokianperms.chat;

import java.util.List;
import java.util.Map;

import net.peltafen.rokianperms.storage.models.Region;

public class Formatter {

    /**
     * Converts a list of regions into a string.
     *
     * @param regions the regions to convert
     * @return the string
     */
    public String getRegionsAsString(List<Region> regions) {
        // A null list gives a fixed message, but an empty list gives just "Regions: ".
        if (regions == null) {
            return "No Regions Found";
        }

        final StringBuilder b = new StringBuilder();

        b.append("Regions: ");

        // Each code is followed by ';', e.g. "Regions: spawn;market;".
        for (var region : regions) {
            b.append(region.code).append(";");
        }

        return b.toString();
    }

    /**
     * Converts a map of permissions and values into a string.
     *
     * @param permissions the map of permissions and values
     * @return the string representation
     */
    public String getPermissionsAsString(Map<String, Boolean> permissions) {
        // An empty map gives an empty string.
        final StringBuilder b = new StringBuilder();

        for (String key : permissions.keySet()) {
            final Boolean value = permissions.get(key);

            // Each entry becomes one line, e.g. "build=true;". A null value prints as "null".
            b.append(key)
                    .append("=")
                    .append(value)
                    .append(";")
                    .append("\r\n");
        }

        return b.toString();
    }
}
