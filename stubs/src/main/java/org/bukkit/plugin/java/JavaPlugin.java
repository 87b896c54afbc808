// Stands in for the Paper server API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    // Set before the subclass's fields, which may call getConfig().
    private final Server server = Server.loading;
    private final Path configFile = server.getDataFolder().resolve("config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return server; }

    public FileConfiguration getConfig() {
        if (config != null) return config;
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            Yaml yaml = new Yaml();
            return config = new FileConfiguration(yaml.load(jar), Files.exists(configFile) ? yaml.load(Files.readString(configFile)) : Map.of());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(jar, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            // Bukkit creates missing parent folders when it saves; this stub writes only the file,
            // so it fails if the data folder does not exist yet.
            Files.writeString(configFile, getConfig().saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
