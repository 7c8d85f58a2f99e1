/*
 * Handles the unsign command, which reverses what signing does to the held item. onCommand checks
 * that the sender is a player with "sign.unSign" who holds something. updateItem then clears the
 * lore and, when enchanting is on, the hidden enchantment. Replies and sounds follow the same
 * pattern as signing, with texts from Config.getDataSaver.
 */
package dev.belvovio.sign.command;

import dev.belvovio.sign.main.Config;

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

public class UnSignCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player){
            Player p = (Player) sender;
            if (sender.hasPermission("sign.unSign")){
                if (p.getItemInHand().getType() == Material.AIR){
                    p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.noItemInHand"));
                    p.playSound(p.getLocation(), Sound.BAT_TAKEOFF,1,1);
                } else {
                    updateItem(p);
                    p.sendMessage(Config.getDataSaver().getString("messages.prefix") + Config.getDataSaver().getString("messages.unSign"));
                    p.playSound(p.getLocation(), Sound.LEVEL_UP,1,1);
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

    private void updateItem(Player p){
        ItemStack item = p.getItemInHand();
        ItemMeta meta = item.getItemMeta();
        // Setting null clears all lore, including lines that did not come from signing.
        meta.setLore(null);
        // The flag is read at unsign time, not at signing time, so if it was switched off after an
        // item was signed, the enchantment stays. When the flag is on, any DURABILITY enchantment
        // is removed, whatever added it.
        if (Config.getDataSaver().getBoolean("messages.enchantItem")){
            meta.removeEnchant(Enchantment.DURABILITY);
            meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        item.setItemMeta(meta);
        p.setItemInHand(item);
    }
}
