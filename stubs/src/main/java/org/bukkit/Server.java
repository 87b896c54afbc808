// Stands in for the Paper server API, and the server that runs the plug-in.
package org.bukkit;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public static Server loading;

    private final Path dataFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Long, Runnable> tasks = new HashMap<>();
    private long tick;

    /**
     * Loads and enables at once the single plug-in that plugin.yml names.
     */
    public Server(Path plugins) throws ReflectiveOperationException {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        dataFolder = plugins.resolve(description.get("name"));
        loading = this;
        ((JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance()).onEnable();
    }

    public Path getDataFolder() { return dataFolder; }

    public PluginManager getPluginManager() { return pluginManager; }

    public void schedule(Runnable task, long delay) {
        tasks.merge(tick + Math.max(delay, 1), task, (first, then) -> () -> {
            first.run();
            then.run();
        });
    }

    /**
     * Time passes only through advance, unlike a real server, which ticks on its own at 20 per
     * second.
     */
    public void advance(long ticks) {
        while (ticks-- > 0) {
            Runnable due = tasks.remove(++tick);
            if (due != null) due.run();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        Map<String, World> worlds = new HashMap<>();
        Map<String, Player> players = new HashMap<>();
        for (Scanner input = new Scanner(System.in); input.hasNext(); ) {
            String name = input.next();
            if (name.equals("wait")) {
                server.advance(input.nextLong() * 20);
                continue;
            }
            Player player = players.computeIfAbsent(name, Player::new);
            World world = worlds.computeIfAbsent(input.next(), key -> new World());
            player.teleport(new Location(world, input.nextDouble(), input.nextDouble(), input.nextDouble()));
            Action action = Action.valueOf(input.next());
            String item = input.nextLine().trim();
            server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, item.isEmpty() ? null : new ItemStack(Material.valueOf(item))));
        }
    }
}
