/* Stand-in for Minecraft's LootTables (loot/LootTables). */
package net.minecraft;

public class class_39 {
    protected class_39() { }
    public static class_5321<class_52> field_16593 = null;
    public static class_5321<class_52> field_16748 = null;
    public static class_5321<class_52> field_16749 = null;
    public static class_5321<class_52> field_16752 = null;
    public static class_5321<class_52> field_16753 = null;
    public static class_5321<class_52> field_16754 = null;
    public static class_5321<class_52> field_17109 = null;
    public static class_5321<class_52> field_251 = null;
    public static class_5321<class_52> field_356 = null;
    public static class_5321<class_52> field_472 = null;
    public static class_5321<class_52> field_484 = null;
    public static class_5321<class_52> field_880 = null;
    public static class_5321<class_52> field_885 = null;
}
