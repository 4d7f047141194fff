// Stand-in host: a console server that loads the plug-in from plugin.yml and types its players' commands.
package stubs;

import java.io.*;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    public static final CommandSender console = new CommandSender("console");
    private static final Set<String> defaults = new HashSet<>();

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load(new File("server/plugins/Slot"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(plugin, line);
            } catch (RuntimeException e) {
                System.out.println("Błąd: " + e);
            }
        }
        plugin.onDisable();
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin load(File dataFolder) throws Exception {
        Bukkit.reset();
        console.messages.clear();
        Bukkit.getServicesManager().register(Economy.class, new MemoryEconomy());
        Map<String, Object> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        defaults.clear();
        ((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, permission) -> {
            // Only permissions whose default is true go to new players; Bukkit also grants those
            // marked op to operators, which this stub never does.
            if (Boolean.TRUE.equals(permission.get("default"))) defaults.add(name);
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(dataFolder, ((Map<String, Object>) yml.get("commands")).keySet());
        plugin.onEnable();
        return plugin;
    }

    public static void run(JavaPlugin plugin, String line) {
        line = line.stripLeading();
        String[] words = line.split(" ", -1);
        switch (words[0]) {
            case "" -> { }
            case "op" -> player(words[1]).setOp(true);
            case "wait" -> Bukkit.getScheduler().tick(Long.parseLong(words[1]));
            case "inv" -> {
                InventoryView view = player(words[1]).getOpenInventory();
                System.out.println(view == null ? "(brak)" : view.getTopInventory());
            }
            case "tab" -> System.out.println(plugin.getCommand(words[2])
                    .tabComplete(sender(words[1]), words[2], Arrays.copyOfRange(words, 3, words.length)));
            default -> {
                words = line.split(" ");
                plugin.getCommand(words[1]).execute(sender(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    public static Player player(String name) {
        return Bukkit.players.computeIfAbsent(name.toLowerCase(), k -> new Player(name, defaults));
    }

    private static CommandSender sender(String name) {
        return name.equals("console") ? console : player(name);
    }
}
