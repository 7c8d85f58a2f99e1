/*
 * Handles the sign command, which stamps the item in the player's hand with lore taken from the
 * cached "messages" config. onCommand checks the sender, permissions and argument count. It then
 * either replies with an error message and a bat sound, or calls updateItem and confirms with a
 * level-up sound. updateItem replaces the lore with lines built by getLore, which fills in the
 * name, date and time placeholders, and may add a hidden enchantment. Every message is read
 * through Config.getDataSaver, so Config must have loaded before the command runs.
 */
package dev.belvovio.sign.command;

import dev.belvovio.sign.main.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignCommand implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player) sender;
            if (sender.hasPermission("sign.sign")){
                if (args.length == 0){
                    if (p.getItemInHand().getType() == Material.AIR){
                        p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.noItemInHand"));
                        p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
                    } else {
                        // With no arguments the signer's own name goes into the lore.
                        updateItem(p,p.getName());
                        p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.sign"));
                        p.playSound(p.getLocation(), Sound.LEVEL_UP,1,1);
                    }
                } else if (args.length == 1){
                    // Naming someone else needs "sign.other" on top of "sign.sign". The argument
                    // is used exactly as typed, so any text, not only an online player's name,
                    // ends up in the lore.
                    if (sender.hasPermission("sign.other")){
                        if (p.getItemInHand().getType() == Material.AIR){
                            p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.noItemInHand"));
                            p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
                        } else {
                            updateItem(p,args[0]);
                            p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.sign"));
                            p.playSound(p.getLocation(), Sound.LEVEL_UP,1,1);
                        }
                    } else {
                        p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.noPerms"));
                        p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
                    }
                } else {
                    // Two or more arguments end up here; the configured wrong-syntax text is
                    // followed by the usage hint.
                    p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.wrongSyntax") +"sign <name>");
                    p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
                }
            } else {
                p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.noPerms"));
                p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
            }
        } else {
            System.out.println("You must be a player, to execute this command!");
        }
        return true;
    }

    private void updateItem(Player p, String name){
        ItemStack item = p.getItemInHand();
        ItemMeta meta = item.getItemMeta();
        // Any existing lore on the item is replaced, not appended to.
        meta.setLore(getLore(name));

        if (Config.getDataSaver().getBoolean("messages.enchantItem")){
            // Level 1 with the level restriction ignored; hiding the enchant line leaves only the
            // enchantment glint visible.
            meta.addEnchant(Enchantment.DURABILITY,1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        item.setItemMeta(meta);
        p.setItemInHand(item);
    }

    private List<String> getLore(String name){
        List<String> list = Config.getDataSaver().getStringList("messages.item");
        List<String> signedLore = new ArrayList<>();

        list.forEach(line -> {
            // replace is literal, not a regex. For example, the default line, coloured by Config
            // to "§7Signed by §e%NAME%§7.", becomes "§7Signed by §eAlex§7." for the name Alex. The
            // date and time are recomputed for each line.
            signedLore.add(line.replace("%NAME%",name).replace("%DATE%",getDate()).replace("%TIME%",getTime()));
        });
        return signedLore;
    }

    private String getDate(){
        // The pattern comes from config; the default dd.MM.yyyy gives a two-digit day and month
        // and a four-digit year joined by dots.
        return new SimpleDateFormat(Config.getDataSaver().getString("messages.dateFormat")).format(new Date());
    }

    private String getTime(){
        return new SimpleDateFormat(Config.getDataSaver().getString("messages.timeFormat")).format(Calendar.getInstance().getTime());
    }
}
