// Stand-in for Bukkit's YamlConfiguration: the YAML itself is SnakeYAML's work.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // YAML whose top level is not a map is silently ignored, and errors are only printed;
            // Bukkit logs both as severe.
            if (new Yaml().load(reader) instanceof Map<?, ?> data) config.map.putAll((Map<String, Object>) data);
        } catch (IOException | RuntimeException e) {
            System.err.println(e);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }
}
