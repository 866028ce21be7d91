/* Stand-in for Minecraft's RegistryKeys (registry/RegistryKeys): the keys of the registries the mod uses. */
package net.minecraft;

/**
 * Only some of the game's registry keys are declared here, unlike Minecraft's RegistryKeys, which
 * names many more.
 */
public class class_7924 {
    protected class_7924() { }
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = key("worldgen/configured_feature");
    public static final class_5321<class_2378<class_6796>> field_41245 = key("worldgen/placed_feature");
    public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");
    public static final class_5321<class_2378<class_2582>> field_41252 = key("banner_pattern");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1887>> field_41265 = key("enchantment");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("item_group");
    public static final class_5321<class_2378<class_52>> field_50079 = key("loot_table");
    public static final class_5321<class_2378<class_3611>> FLUID = key("fluid");
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = key("sound_event");
    public static final class_5321<class_2378<class_2396<?>>> PARTICLE_TYPE = key("particle_type");
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = key("attribute");
    public static final class_5321<class_2378<class_1842>> POTION = key("potion");
    public static final class_5321<class_2378<class_5712>> GAME_EVENT = key("game_event");
    public static final class_5321<class_2378<class_3852>> VILLAGER_PROFESSION = key("villager_profession");

    static <T> class_5321<class_2378<T>> key(String id) { return class_5321.ofRegistry(class_2960.method_60656(id)); }
}
