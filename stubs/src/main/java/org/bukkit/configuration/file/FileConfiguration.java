// Stand-in for the Bukkit API (Minecraft server), which no registry we reach serves: only the members
// that RokianPerms and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's config.yml: flat keys, with defaults for the keys the file lacks.
 */
public class FileConfiguration {
    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                Map<String, Object> loaded = new Yaml().load(reader);
                if (loaded != null) {
                    this.values.putAll(loaded);
                }
            }
        }
    }

    public void addDefault(String path, Object value) {
        this.defaults.put(path, value);
    }

    /**
     * Stands for Bukkit's options object: copyDefaults is set here.
     */
    public FileConfiguration options() {
        return this;
    }

    /**
     * With true, save also writes the defaults of keys that the file lacks.
     */
    public FileConfiguration copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    public Object get(String path) {
        return this.values.containsKey(path) ? this.values.get(path) : this.defaults.get(path);
    }

    public boolean getBoolean(String path) {
        return this.get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return this.get(path) instanceof Number value ? value.intValue() : 0;
    }

    public String getString(String path) {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    public void save() throws IOException {
        if (this.copyDefaults) {
            this.defaults.forEach(this.values::putIfAbsent);
        }
        this.file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(this.file)) {
            new Yaml(options).dump(this.values, writer);
        }
    }
}
