// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    File dataFolder;
    final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable(){
    }

    public PluginCommand getCommand(String name){
        return commands.get(name);
    }

    /**
     * Read from config.yml in the data folder on first use.
     */
    public FileConfiguration getConfig(){
        // Unlike Bukkit, no defaults are read from a config.yml bundled in the plug-in.
        try {
            if (config == null){
                config = new FileConfiguration(new File(dataFolder, "config.yml"));
            }
            return config;
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig(){
        try {
            getConfig().save();
        } catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }
}
