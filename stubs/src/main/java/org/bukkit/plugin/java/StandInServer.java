// Stand-in for a Minecraft server: it loads one plug-in, and one player and the console type its
// commands on standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message){
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name){
            return true;
        }
    };

    /**
     * Usage: java -jar stand-in-server.jar PLUGIN.jar PLAYER ITEM [PERMISSION...]
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        ClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        run(loader, new File("plugins"), in, Arrays.copyOfRange(args, 1, args.length));
    }

    /**
     * Enables the plug-in that plugin.yml in the loader names, with its data folder in plugins,
     * then runs each line of in: "/..." as the player, anything else as the console.
     */
    @SuppressWarnings("unchecked")
    public static void run(ClassLoader loader, File plugins, BufferedReader in, String... player) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(plugins, (String) yml.get("name"));
        for (String name : ((Map<String, Object>) yml.get("commands")).keySet()){
            plugin.commands.put(name, new PluginCommand());
        }
        plugin.onEnable();

        Player p = new Player(player[0], new ItemStack(Material.valueOf(player[1])), Arrays.asList(player).subList(2, player.length));
        for (String line; (line = in.readLine()) != null; ){
            CommandSender sender = line.startsWith("/") ? p : CONSOLE;
            String[] words = line.replaceFirst("^/", "").trim().split(" +");
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null){
                System.out.println("Unknown command: " + words[0]);
                continue;
            }
            // The result is dropped, so a false return sends no usage message, unlike Bukkit.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            // After each player command the held item is printed, a line a real server does not
            // send.
            if (sender == p){
                ItemStack item = p.getItemInHand();
                ItemMeta meta = item.getItemMeta();
                System.out.println("[" + p.getName() + "] holds " + item.getType() + (meta == null ? ""
                        : ", lore " + meta.getLore() + ", enchants " + meta.getEnchants() + ", flags " + meta.getItemFlags()));
            }
        }
    }
}
