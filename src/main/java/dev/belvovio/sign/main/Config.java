/*
 * Seeds the plugin's config with default messages, then caches the "messages" section,
 * colour-converted, in a static DataSaver that the commands read. The constructor runs
 * createConfig before loadFile so that every default key exists when the section is read. Until a
 * Config is built, getDataSaver returns null. Later edits to the file are not seen until another
 * Config replaces the cache.
 */
package dev.belvovio.sign.main;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Config {

    /**
     * Shared by all callers through the static getter, and replaced as a whole on each load.
     */
    private static DataSaver dataSaver;

    Config(){
        createConfig();
        loadFile();
    }

    private void createConfig(){
        // addDefault fills only the keys the file lacks, so the owner's edits stay when Config is
        // built.
        SignPlugin.getInstance().getConfig().addDefault("messages.prefix", "&6&lSign &8>> &7");
        SignPlugin.getInstance().getConfig().addDefault("messages.noPerms", "You do not have the permission, to execute this command!");
        SignPlugin.getInstance().getConfig().addDefault("messages.wrongSyntax", "Wrong syntax. try this&8: &c");
        SignPlugin.getInstance().getConfig().addDefault("messages.noItemInHand", "You must have an item in your hand!");
        SignPlugin.getInstance().getConfig().addDefault("messages.sign", "You signed this item!");
        SignPlugin.getInstance().getConfig().addDefault("messages.unSign", "You unsigned this item!");
        SignPlugin.getInstance().getConfig().addDefault("messages.dateFormat", "dd.MM.yyyy");
        SignPlugin.getInstance().getConfig().addDefault("messages.timeFormat", "HH:mm:ss");
        SignPlugin.getInstance().getConfig().addDefault("messages.enchantItem", true);
        List<String> lore = new ArrayList<>();
        lore.add("&7Signed by &e%NAME%&7.");
        lore.add("&7Date&8: &e%DATE%&8, &7time&8: &e%TIME%&7.");
        SignPlugin.getInstance().getConfig().addDefault("messages.item", lore);
        // copyDefaults writes the defaults into the live config, and saveConfig then writes them
        // to the file where the owner can edit them.
        SignPlugin.getInstance().getConfig().options().copyDefaults(true);
        SignPlugin.getInstance().saveConfig();
    }


    public static DataSaver getDataSaver() {
        return dataSaver;
    }

    private static void setDataSaver(DataSaver dataSaver) {
        Config.dataSaver = dataSaver;
    }


    // Caches the "messages" section, turning '&' colour codes into section signs
    private void loadFile(){
        HashMap<String,Object> map = new HashMap<>();
        // getKeys(false) lists only the direct children of "messages", so a nested section would
        // be stored as-is under its key.
        SignPlugin.getInstance().getConfig().getConfigurationSection("messages").getKeys(false).forEach(key -> {
            Object value = SignPlugin.getInstance().getConfig().get("messages." + key);
            if (value instanceof String){
                String text = (String) value;
                // In replaceAll, "&" has no special regex meaning, so every ampersand becomes a
                // section sign. For example, "&6&lSign" becomes "§6§lSign".
                value = text.replaceAll("&","§");
            } else if (value instanceof List){
                List list = (List) value;
                if (list.size() > 0){
                    // Only the first element's type is checked. An empty list, or a list not
                    // starting with a String, is stored unchanged, and non-text values such as the
                    // enchantItem boolean pass through untouched.
                    if (list.get(0) instanceof String){
                        List<String> lines = (List<String>) value;
                        List<String> colored = new ArrayList<>();
                        lines.forEach(item -> {
                            colored.add(item.replaceAll("&","§"));
                        });
                        value = colored;
                    }
                }
            }

            map.put("messages." + key, value);
        });
        // The copy makes the cached map read-only.
        setDataSaver(new DataSaver(ImmutableMap.copyOf(map)));
    }
}
