/* Stand-in for Minecraft's StatusEffects (entity/effect/StatusEffects). */
package net.minecraft;

public class class_1294 {
    protected class_1294() { }
    /**
     * Each effect here is a plain one with colour 0, no attribute modifiers and no update effect,
     * and only some of the game's effects exist; the game's effects have their own colours,
     * modifiers and per-tick effects.
     */
    private static class_6880<class_1291> register(String id, class_4081 category) { return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), new class_1291(category, 0)); }
    public static class_6880<class_1291> field_38092 = register("darkness", class_4081.field_18272);
    public static class_6880<class_1291> field_5898 = register("absorption", class_4081.field_18271);
    public static class_6880<class_1291> field_5899 = register("poison", class_4081.field_18272);
    public static class_6880<class_1291> field_5900 = register("conduit_power", class_4081.field_18271);
    public static class_6880<class_1291> field_5902 = register("levitation", class_4081.field_18272);
    public static class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272);
    public static class_6880<class_1291> field_5904 = register("speed", class_4081.field_18271);
    public static class_6880<class_1291> field_5905 = register("invisibility", class_4081.field_18271);
    public static class_6880<class_1291> field_5906 = register("slow_falling", class_4081.field_18271);
    public static class_6880<class_1291> field_5907 = register("resistance", class_4081.field_18271);
    public static class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272);
    public static class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271);
    public static class_6880<class_1291> field_5911 = register("weakness", class_4081.field_18272);
    public static class_6880<class_1291> field_5912 = register("glowing", class_4081.field_18273);
    public static class_6880<class_1291> field_5913 = register("jump_boost", class_4081.field_18271);
    public static class_6880<class_1291> field_5914 = register("health_boost", class_4081.field_18271);
    public static class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272);
    public static class_6880<class_1291> field_5917 = register("haste", class_4081.field_18271);
    public static class_6880<class_1291> field_5918 = register("fire_resistance", class_4081.field_18271);
    public static class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272);
    public static class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272);
    public static class_6880<class_1291> field_5922 = register("saturation", class_4081.field_18271);
    public static class_6880<class_1291> field_5923 = register("water_breathing", class_4081.field_18271);
    public static class_6880<class_1291> field_5924 = register("regeneration", class_4081.field_18271);
    public static class_6880<class_1291> field_5925 = register("night_vision", class_4081.field_18271);
    public static class_6880<class_1291> field_5926 = register("luck", class_4081.field_18271);
}
