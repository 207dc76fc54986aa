// Stand-in for the Spigot 1.7.10 server, not the server: an item's name, lore and enchantments; the subclasses add what their item types carry.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

    public static ItemMeta forType(Material type) {
        // Gives a plain ItemMeta for AIR, where the server's item factory returns null.
        switch (type) {
            case SKULL_ITEM:
                return new SkullMeta();
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return new LeatherArmorMeta();
            case FIREWORK:
                return new FireworkMeta();
            default:
                return new ItemMeta();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    public void setLore(List<String> lines) {
        lore = lines == null ? null : new ArrayList<String>(lines);
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Ignores the restriction flag, so levels outside the enchantment's range are stored; the
        // server refuses them and returns false unless the flag is true.
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    public boolean hasEnchant(Enchantment enchantment) {
        return enchants.containsKey(enchantment);
    }

    public boolean isEmpty() {
        return displayName == null && lore == null && enchants.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<String>(lore);
            copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ItemMeta m = (ItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants);
    }
}
