// Stand-in for the Spigot 1.7.10 server, not the server: leather armour's dye; undyed reads as the leather brown.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private static final Color UNDYED = Color.fromRGB(0xA06540);

    private Color color;

    public Color getColor() {
        return color == null ? UNDYED : color;
    }

    public void setColor(Color dye) {
        color = UNDYED.equals(dye) ? null : dye;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && color == null;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(color, ((LeatherArmorMeta) o).color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), color);
    }
}
