// Stand-in for the Spigot 1.7.10 server, not the server: a titled row of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * A concrete class here, where the server's Inventory is an interface.
 */
public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    protected final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    public void clear() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int a = 0; a < added.length; a++) {
            ItemStack item = added[a];
            int left = item.getAmount();
            // Both loops cap stacks at 64, where the server caps at the item's own maximum, so
            // ender pearls (16) or swords (1) overfill here.
            for (int i = 0; i < items.length && left > 0; i++) {
                if (items[i] != null && items[i].isSimilar(item) && items[i].getAmount() < 64) {
                    int moved = Math.min(left, 64 - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int i = 0; i < items.length && left > 0; i++) {
                if (items[i] == null) {
                    ItemStack placed = new ItemStack(item);
                    placed.setAmount(Math.min(left, 64));
                    items[i] = placed;
                    left -= placed.getAmount();
                }
            }
            if (left > 0) {
                ItemStack rest = new ItemStack(item);
                rest.setAmount(left);
                leftover.put(a, rest);
            }
        }
        return leftover;
    }
}
