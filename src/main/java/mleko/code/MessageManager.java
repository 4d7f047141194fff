/*
 * Reads player texts from messages.yml in the data folder, first copying the bundled default there
 * if the file is missing, and turns & colour codes into section-sign codes. load must run before
 * any lookup, and reload just reads the file again.
 */
package mleko.code;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

    private final MlekoSlot plugin;
    private FileConfiguration messages;

    public MessageManager(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    public void load() {
        File file = new File(plugin.getDataFolder(), "messages.yml");
        if (!file.exists()) {
            plugin.saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public void reload() {
        load();
    }

    // Wiadomości
    public String get(String key) {
        return getRaw("prefix") + getRaw(key);
    }

    /**
     * Replaces every occurrence of the placeholder, in the prefix as well.
     */
    public String get(String key, String placeholder, String value) {
        return get(key).replace(placeholder, value);
    }

    public String getRaw(String key) {
        // A missing key gives an empty string, so get then returns the prefix alone.
        return color(messages.getString(key, ""));
    }

    public List<String> getList(String key) {
        return messages.getStringList(key).stream().map(this::color).collect(Collectors.toList());
    }

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
