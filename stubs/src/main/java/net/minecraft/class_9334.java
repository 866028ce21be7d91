/* Stand-in for Minecraft's DataComponentTypes (component/DataComponentTypes). */
package net.minecraft;

public class class_9334 {
    protected class_9334() { }
    /**
     * Gives a type with neither codec nor packet codec, so codec() returns null; the game's
     * version of each such type has a codec.
     */
    private static <T> class_9331<T> register(String id) { return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57880()); }
    /**
     * Has a codec but still no packet codec, unlike the game.
     */
    private static <T> class_9331<T> register(String id, com.mojang.serialization.Codec<T> codec) { return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57881(codec).method_57880()); }
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = register("attribute_modifiers");
    public static class_9331<class_9279> field_49611 = register("block_entity_data");
    public static class_9331 field_49616 = register("fireworks");
    public static class_9331 field_49619 = register("banner_patterns");
    public static class_9331 field_49620 = register("base_color");
    public static class_9331<class_9279> field_49628 = register("custom_data");
    public static class_9331<class_2561> field_49631 = register("custom_name", class_8824.field_46597);
    public static class_9331<class_9280> field_49637 = register("custom_model_data");
    public static class_9331 field_49641 = register("enchantment_glint_override");
    public static class_9331<class_9282> field_49644 = register("dyed_color");
    public static class_9331<class_1844> field_49651 = register("potion_contents", class_1844.CODEC);
    public static class_9331<class_9304> field_49633 = register("enchantments", class_9304.CODEC);
    public static class_9331<class_9304> field_49643 = register("stored_enchantments", class_9304.CODEC);
    public static class_9331 field_50073 = register("rarity");
    public static class_9331<class_4174> field_50075 = register("food");
    public static class_9331<class_2561> field_50239 = register("item_name");
    public static class_9331<class_10124> field_53964 = register("consumable");
    public static class_9331<class_10192> field_54196 = register("equippable");
    public static class_9331 field_55878 = register("weapon");
    public static class_9331 field_56396 = register("blocks_attacks");
    public static class_9331 field_56398 = register("provides_banner_patterns");
}
