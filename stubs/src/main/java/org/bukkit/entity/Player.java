// Stand-in for the Bukkit server API.
// The one online player: what the server sends to its client is printed as "[name] ...".
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private ItemStack hand;

    public Player(String name, ItemStack hand, List<String> permissions){
        this.name = name;
        this.hand = hand;
        this.permissions = permissions;
    }

    public String getName(){
        return name;
    }

    public ItemStack getItemInHand(){
        return hand;
    }

    public void setItemInHand(ItemStack item){
        hand = item;
    }

    public Location getLocation(){
        return new Location();
    }

    /**
     * Only prints the sound name; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch){
        System.out.println("[" + name + "] sound " + sound);
    }

    @Override
    public void sendMessage(String message){
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String name){
        // Only listed names count; Bukkit also grants permission defaults.
        return permissions.contains(name);
    }
}
