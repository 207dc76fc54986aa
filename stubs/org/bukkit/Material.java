// Stand-in for the Spigot 1.7.10 server, not the server: block and item types with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), DIRT(3), BEDROCK(7), WATER(8), STATIONARY_WATER(9), LAVA(10), LOG(17), GLASS(20), FIRE(51),
    CHEST(54), SOUL_SAND(88), CAKE_BLOCK(92), IRON_FENCE(101), ENDER_CHEST(130), SKULL(144), LOG_2(162),
    IRON_AXE(258), APPLE(260), IRON_SWORD(267), WOOD_SWORD(268), WOOD_AXE(271), STONE_SWORD(272), STONE_AXE(275),
    DIAMOND_SWORD(276), DIAMOND_AXE(279), BOWL(281), MUSHROOM_SOUP(282), GOLD_SWORD(283), GOLD_AXE(286),
    FEATHER(288), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
    IRON_HELMET(306), WATER_BUCKET(326), MINECART(328), BOOK(340), SLIME_BALL(341), COMPASS(345), FISHING_ROD(346),
    MAP(358), BLAZE_ROD(369), MAGMA_CREAM(378), EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401),
    FIREWORK_CHARGE(402);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
