package dev.belvovio.sign.main;

import dev.belvovio.sign.command.SignCommand;
import dev.belvovio.sign.command.UnSignCommand;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts: it builds Config and hands the commands to their executors.
 */
public class SignPlugin extends JavaPlugin {

    private static SignPlugin instance;

    @Override
    public void onEnable() {
        instance = this;
        new Config();
        getCommand("sign").setExecutor(new SignCommand());
        getCommand("unsign").setExecutor(new UnSignCommand());
    }

    public static SignPlugin getInstance() {
        return instance;
    }
}
