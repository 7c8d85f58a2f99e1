// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private List<String> lore = new ArrayList<>();
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /**
     * Never null here; Bukkit returns null when the item has no lore.
     */
    public List<String> getLore(){
        return new ArrayList<>(lore);
    }

    /**
     * null removes all lore.
     */
    public void setLore(List<String> lore){
        this.lore = lore == null ? new ArrayList<>() : new ArrayList<>(lore);
    }

    public Map<Enchantment, Integer> getEnchants(){
        return new LinkedHashMap<>(enchants);
    }

    /**
     * Ignores the level-restriction flag; Bukkit can refuse levels past the maximum.
     */
    public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction){
        enchants.put(enchant, level);
    }

    public void removeEnchant(Enchantment enchant){
        enchants.remove(enchant);
    }

    public Set<ItemFlag> getItemFlags(){
        return EnumSet.copyOf(flags);
    }

    public void addItemFlags(ItemFlag... add){
        flags.addAll(Arrays.asList(add));
    }

    public void removeItemFlags(ItemFlag... remove){
        flags.removeAll(Arrays.asList(remove));
    }

    @Override
    public ItemMeta clone(){
        ItemMeta copy = new ItemMeta();
        copy.setLore(lore);
        copy.enchants = getEnchants();
        copy.flags = getItemFlags();
        return copy;
    }
}
