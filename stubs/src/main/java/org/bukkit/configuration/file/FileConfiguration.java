// Stands in for the Paper server API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> defaults, values;
    private boolean copyDefaults;

    public FileConfiguration(Map<String, Object> defaults, Map<String, Object> values) {
        this.defaults = defaults;
        this.values = values;
    }

    public FileConfiguration options() { return this; }

    public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

    public void addDefault(String path, Object value) { defaults.put(path, value); }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public long getLong(String path) { return get(path) instanceof Number number ? number.longValue() : 0; }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    /**
     * Paths are flat top-level keys, unlike Bukkit, which follows dots into nested sections.
     */
    private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }

    public String saveToString() {
        Map<String, Object> saved = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
        saved.putAll(values);
        return new Yaml().dumpAsMap(saved);
    }
}
