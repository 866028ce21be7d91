/* Stand-in for Minecraft's Items (item/Items). */
package net.minecraft;

public class class_1802 {
    protected class_1802() { }
    private static class_1792 register(String id) { return register(id, class_1792::new); }
    private static class_1792 register(String id, java.util.function.Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(id));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }
    /** Air comes first, so it holds raw id 0 like the empty stack's item. */
    public static class_1792 field_8162 = register("air");
    /**
     * Hay block and cake are plain items here, while the game makes them block items that place
     * their blocks; the same holds below for sugar cane, cocoa beans, both berries, potato, oak
     * leaves, nether wart, the gold and coal blocks and the skull.
     */
    public static class_1792 field_17528 = register("hay_block");
    public static class_1792 field_17534 = register("cake");
    public static class_1792 field_20417 = register("honey_bottle");
    public static class_1792 field_8077 = register("barrier");
    public static class_1792 field_8102 = register("bow", class_1753::new);
    /**
     * The game stacks milk, lava and water buckets to one; no max count is set for them here.
     */
    public static class_1792 field_8103 = register("milk_bucket");
    public static class_1792 field_8107 = register("arrow", class_1744::new);
    public static class_1792 field_8175 = register("saddle");
    public static class_1792 field_8187 = register("lava_bucket");
    public static class_1792 field_8207 = register("heart_of_the_sea");
    public static class_1792 field_8255 = register("shield", class_1819::new);
    public static class_1792 field_8264 = register("red_dye");
    public static class_1792 field_8279 = register("apple");
    public static class_1792 field_8324 = register("bone_meal", class_1752::new);
    public static class_1792 field_8367 = register("enchanted_golden_apple");
    public static class_1792 field_8397 = register("gold_nugget");
    /**
     * The game's crossbow is a crossbow item that loads and shoots; here it is a plain item.
     */
    public static class_1792 field_8399 = register("crossbow");
    public static class_1792 field_8428 = register("bowl");
    public static class_1792 field_8448 = register("name_tag");
    public static class_1792 field_8463 = register("golden_apple");
    public static class_1792 field_8469 = register("glass_bottle");
    public static class_1792 field_8479 = register("sugar");
    public static class_1792 field_8550 = register("bucket");
    public static class_1792 field_8572 = register("black_banner", s -> new class_1746(class_2246.BLACK_BANNER, class_1767.field_7963, s));
    /**
     * The game's potion is a potion item that is drunk; here it is a plain item.
     */
    public static class_1792 field_8574 = register("potion");
    public static class_1792 field_8586 = register("red_banner", s -> new class_1746(class_2246.RED_BANNER, class_1767.field_7964, s));
    public static class_1792 field_8600 = register("stick");
    public static class_1792 field_8620 = register("iron_ingot");
    public static class_1792 field_8639 = register("firework_rocket");
    public static class_1792 field_8687 = register("emerald");
    public static class_1792 field_8705 = register("water_bucket");
    public static class_1792 field_8741 = register("pumpkin_pie");
    public static class_1792 field_8745 = register("leather");
    public static class_1792 field_8814 = register("fire_charge");
    public static class_1792 field_8868 = register("shears");
    public static class_1792 field_8884 = register("flint_and_steel", s -> new class_1792(s.method_7895(64)));

    /** Vanilla items the shipped data files name (recipes, tags) and the mod's code does not. */
    public static final class_1792 WHEAT = register("wheat");
    public static final class_1792 SUGAR_CANE = register("sugar_cane");
    public static final class_1792 COCOA_BEANS = register("cocoa_beans");
    public static final class_1792 BREAD = register("bread");
    public static final class_1792 SWEET_BERRIES = register("sweet_berries");
    public static final class_1792 GLOW_BERRIES = register("glow_berries");
    public static final class_1792 POTATO = register("potato");
    public static final class_1792 ROTTEN_FLESH = register("rotten_flesh");
    public static final class_1792 DRIED_KELP = register("dried_kelp");
    public static final class_1792 HONEYCOMB = register("honeycomb");
    public static final class_1792 BLAZE_POWDER = register("blaze_powder");
    public static final class_1792 OAK_LEAVES = register("oak_leaves");
    public static final class_1792 NETHER_WART = register("nether_wart");
    public static final class_1792 FEATHER = register("feather");
    public static final class_1792 ENDER_PEARL = register("ender_pearl");
    public static final class_1792 BONE = register("bone");

    /** Tools a player works blocks with: an axe strips, a hoe tills, a shovel flattens, a pickaxe mines stone. */
    public static final class_1792 IRON_AXE = register("iron_axe", s -> new class_1743(s.method_7895(250)));
    public static final class_1792 IRON_HOE = register("iron_hoe", s -> new class_1794(s.method_7895(250)));
    public static final class_1792 IRON_SHOVEL = register("iron_shovel", s -> new class_1821(s.method_7895(250)));
    public static final class_1792 IRON_PICKAXE = register("iron_pickaxe", s -> new class_1792(s.method_7895(250).correctFor(class_3481.field_33715)));

    /** Vanilla items the Balrog's default drops table names. */
    public static final class_1792 DIAMOND = register("diamond");
    public static final class_1792 GOLD_BLOCK = register("gold_block");
    public static final class_1792 COAL_BLOCK = register("coal_block");
    public static final class_1792 ENCHANTED_BOOK = register("enchanted_book", s -> new class_1792(s.method_7889(1)));
    public static final class_1792 SKELETON_SKULL = register("skeleton_skull");
    public static final class_1792 EXPERIENCE_BOTTLE = register("experience_bottle");

    /** Worn armour (it wears down, and is worn in its slot) and a sword. */
    public static final class_1792 IRON_HELMET = register("iron_helmet", s -> new class_1792(s.method_7895(165).method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169).method_64203())));
    public static final class_1792 IRON_CHESTPLATE = register("iron_chestplate", s -> new class_1792(s.method_7895(240).method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6174).method_64203())));
    public static final class_1792 IRON_SWORD = register("iron_sword", s -> new class_1792(s.method_7895(250)));
}
