// Stand-in for the Spigot 1.7.10 server, not the server: a stack of one item type with amount, durability and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack other) {
        this(other.type, other.amount);
        durability = other.durability;
        meta = other.meta == null ? null : other.meta.clone();
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? ItemMeta.forType(type) : meta.clone();
    }

    /**
     * Always returns true and stores any meta, where the server returns false for meta that
     * doesn't fit the type, such as SkullMeta on stone.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null || itemMeta.isEmpty() ? null : itemMeta.clone();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return meta != null && meta.hasEnchant(enchantment);
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && other.durability == durability && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta);
    }

    @Override
    public String toString() {
        String name = meta == null ? null : meta.getDisplayName();
        return type + " x" + amount + (name == null ? "" : " \"" + name + "\"");
    }
}
