// Stand-in for the Spigot 1.7.10 server, not the server: a player's 36 slots, 4 armour slots (36 boots .. 39 helmet) and held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, 36, "container.inventory");
    }

    @Override
    public ItemStack getItem(int index) {
        return index >= 36 ? armor[index - 36] : super.getItem(index);
    }

    @Override
    public void setItem(int index, ItemStack item) {
        if (index >= 36) {
            armor[index - 36] = item == null || item.getType() == Material.AIR ? null : item;
        } else {
            super.setItem(index, item);
        }
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] contents) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, contents == null || i >= contents.length ? null : contents[i]);
        }
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack item) {
        setItem(39, item);
    }

    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }

    public void setLeggings(ItemStack item) {
        setItem(37, item);
    }

    public void setBoots(ItemStack item) {
        setItem(36, item);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Takes any slot, where the server throws unless it is 0 to 8; here a slot of 36 or more
        // makes getItemInHand read armour.
        heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        ItemStack held = getItem(heldItemSlot);
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }
}
