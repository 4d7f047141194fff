/*
 * Keeps every player's PlayerData in a map keyed by UUID and mirrors it to save.yml in the data
 * folder. load() reads the file and rebuilds the map from scratch. save() rewrites the whole
 * players section from the map. getData creates records on demand, so any UUID that is looked up
 * is written on the next save. getAllData hands out the live map, so callers read the same state
 * this class writes.
 */
package mleko.code;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SaveManager {

    private final MlekoSlot plugin;
    private File saveFile;
    private FileConfiguration saveConfig;
    /**
     * Live records; inside this class entries are removed only by the clear in load().
     */
    private final Map<UUID, PlayerData> playerDataMap = new HashMap<>();

    public SaveManager(MlekoSlot plugin) {
        this.plugin = plugin;
    }

    public void load() {
        saveFile = new File(plugin.getDataFolder(), "save.yml");
        if (!saveFile.exists()) {
            try {
                // mkdirs creates the data folder on first run; a failure is only logged, and
                // loading continues with whatever the file read yields.
                saveFile.getParentFile().mkdirs();
                saveFile.createNewFile();
            } catch (IOException e) {
                plugin.getLogger().log(Level.SEVERE, "Nie udało się utworzyć save.yml", e);
            }
        }

        saveConfig = YamlConfiguration.loadConfiguration(saveFile);
        // Clearing before filling means a load discards any in-memory changes that have not been
        // saved.
        playerDataMap.clear();

        ConfigurationSection playersSection = saveConfig.getConfigurationSection("players");
        if (playersSection != null) {
            // getKeys(false) returns only the direct children, one key per player UUID.
            for (String uuidStr : playersSection.getKeys(false)) {
                try {
                    // A key that is not a valid UUID throws IllegalArgumentException, which the
                    // empty catch below swallows, so only that entry is skipped and the rest still
                    // load.
                    UUID uuid = UUID.fromString(uuidStr);
                    ConfigurationSection ps = playersSection.getConfigurationSection(uuidStr);
                    // Skips a UUID key that holds a plain value instead of a section.
                    if (ps == null) continue;

                    PlayerData data = new PlayerData(
                        ps.getInt("spins", 0),
                        ps.getInt("wins", 0),
                        ps.getInt("jackpots", 0),
                        ps.getLong("money-won", 0),
                        ps.getLong("money-spent", 0),
                        ps.getLong("last-spin", 0),
                        ps.getLong("last-daily", 0)
                    );

                    playerDataMap.put(uuid, data);
                } catch (IllegalArgumentException ignored) {}
            }
        }
    }

    public void save() {
        // Starts from an empty configuration when load() has not run yet.
        if (saveConfig == null) {
            saveConfig = new YamlConfiguration();
        }

        // Removing the whole section first drops players no longer in the map and any stale keys
        // under them.
        saveConfig.set("players", null);

        for (Map.Entry<UUID, PlayerData> entry : playerDataMap.entrySet()) {
            String path = "players." + entry.getKey().toString();
            PlayerData data = entry.getValue();

            saveConfig.set(path + ".spins", data.getSpins());
            saveConfig.set(path + ".wins", data.getWins());
            saveConfig.set(path + ".jackpots", data.getJackpots());
            saveConfig.set(path + ".money-won", data.getMoneyWon());
            saveConfig.set(path + ".money-spent", data.getMoneySpent());
            saveConfig.set(path + ".cooldown", 0);
            saveConfig.set(path + ".last-spin", data.getLastSpin());
            saveConfig.set(path + ".last-daily", data.getLastDaily());
        }

        try {
            saveConfig.save(saveFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Nie udało się zapisać save.yml", e);
        }
    }

    public PlayerData getData(UUID uuid) {
        // An unknown UUID gets a zeroed record that is stored in the map, not just returned.
        return playerDataMap.computeIfAbsent(uuid, k -> new PlayerData());
    }

    public Map<UUID, PlayerData> getAllData() {
        return playerDataMap;
    }
}
