/* Stand-in for Minecraft's ParticleTypes (particle/ParticleTypes). */
package net.minecraft;

public class class_2398 {
    protected class_2398() { }
    /**
     * Every type here is built without the boolean Minecraft passes to each simple particle type;
     * some, such as explosion_emitter, get true there.
     */
    private static <T extends class_2396<?>> T register(String id, T type) { return class_2378.method_10230(class_7923.PARTICLE_TYPE, class_2960.method_60656(id), type); }
    public static class_2400 field_11202 = register("splash", new class_2400());
    public static class_2400 field_11203 = register("poof", new class_2400());
    public static class_2400 field_11204 = register("cloud", new class_2400());
    public static class_2400 field_11205 = register("crit", new class_2400());
    public static class_2400 field_11207 = register("end_rod", new class_2400());
    public static class_2400 field_11211 = register("happy_villager", new class_2400());
    public static class_2400 field_11215 = register("enchant", new class_2400());
    /**
     * Here this type has no codecs, while Minecraft's block type encodes and decodes its effects
     * with their block state.
     */
    public static class_2396<class_2388> field_11217 = register("block", new class_2396<class_2388>());
    public static class_2400 field_11221 = register("explosion_emitter", new class_2400());
    public static class_2400 field_11223 = register("dripping_lava", new class_2400());
    public static class_2400 field_11224 = register("note", new class_2400());
    public static class_2400 field_11236 = register("explosion", new class_2400());
    public static class_2400 field_11237 = register("large_smoke", new class_2400());
    public static class_2400 field_11239 = register("lava", new class_2400());
    public static class_2400 field_11240 = register("flame", new class_2400());
    public static class_2400 field_11241 = register("bubble_column_up", new class_2400());
    public static class_2400 field_11248 = register("firework", new class_2400());
    public static class_2400 field_11251 = register("smoke", new class_2400());
    public static class_2400 field_17430 = register("campfire_cosy_smoke", new class_2400());
    public static class_2400 field_17741 = register("composter", new class_2400());
    public static class_2400 field_17909 = register("flash", new class_2400());
    public static class_2400 field_22246 = register("soul_fire_flame", new class_2400());
    public static class_2400 field_23114 = register("soul", new class_2400());
    public static class_2400 field_23190 = register("reverse_portal", new class_2400());
    public static class_2400 field_23956 = register("ash", new class_2400());
    public static class_2400 field_27783 = register("small_flame", new class_2400());
    public static class_2400 field_28013 = register("wax_off", new class_2400());
    public static class_2400 field_28479 = register("glow", new class_2400());
    public static class_2400 field_28802 = register("snowflake", new class_2400());
    public static class_2400 field_28803 = register("falling_spore_blossom", new class_2400());
    public static class_2400 field_29644 = register("electric_spark", new class_2400());
    public static class_2400 field_46911 = register("white_smoke", new class_2400());
    public static class_2400 field_55169 = register("pale_oak_leaves", new class_2400());
}
