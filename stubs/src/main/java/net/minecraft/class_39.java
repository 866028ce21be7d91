/* Stand-in for Minecraft's LootTables (loot/LootTables). */
package net.minecraft;

public class class_39 {
    protected class_39() { }
    /**
     * Only makes each key; Minecraft's LootTables also adds every key to a set of all its tables,
     * and its fields below are final.
     */
    private static class_5321<class_52> key(String id) { return class_5321.method_29179(class_7924.field_50079, class_2960.method_60656(id)); }
    public static class_5321<class_52> field_16593 = key("chests/pillager_outpost");
    public static class_5321<class_52> field_16748 = key("chests/village/village_plains_house");
    public static class_5321<class_52> field_16749 = key("chests/village/village_taiga_house");
    public static class_5321<class_52> field_16752 = key("chests/village/village_desert_house");
    public static class_5321<class_52> field_16753 = key("chests/village/village_savanna_house");
    public static class_5321<class_52> field_16754 = key("chests/village/village_snowy_house");
    public static class_5321<class_52> field_17109 = key("chests/village/village_temple");
    public static class_5321<class_52> field_251 = key("chests/buried_treasure");
    public static class_5321<class_52> field_356 = key("chests/simple_dungeon");
    public static class_5321<class_52> field_472 = key("chests/abandoned_mineshaft");
    public static class_5321<class_52> field_484 = key("chests/woodland_mansion");
    public static class_5321<class_52> field_880 = key("chests/shipwreck_supply");
    public static class_5321<class_52> field_885 = key("chests/desert_pyramid");
}
