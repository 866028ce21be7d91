/* Stand-in for Minecraft's PotionContentsComponent (component/type/PotionContentsComponent): a custom colour and custom effects, with its codec. */
package net.minecraft;

public class class_1844 {
    protected class_1844() { }
    private java.util.Optional<Integer> customColor = java.util.Optional.empty();
    private java.util.List<class_1293> customEffects = java.util.List.of();
    private java.util.Optional<class_6880<class_1842>> potion = java.util.Optional.empty();

    public class_1844(java.util.Optional<Integer> customColor, java.util.List<class_1293> customEffects) {
        this.customColor = customColor;
        this.customEffects = java.util.List.copyOf(customEffects);
    }

    /** Contents of a named potion (water, for one), with no colour or effects of its own. */
    public class_1844(java.util.Optional<class_6880<class_1842>> potion, java.util.Optional<Integer> customColor, java.util.List<class_1293> customEffects) {
        this(customColor, customEffects);
        this.potion = potion;
    }

    public java.util.Optional<class_6880<class_1842>> potion() { return potion; }
    public java.util.Optional<Integer> customColor() { return customColor; }
    public java.util.List<class_1293> customEffects() { return customEffects; }

    /** One effect as the potion_contents component writes it: {"id", "duration", "amplifier"}. */
    private static final com.mojang.serialization.Codec<class_1293> EFFECT = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41174.method_39673().fieldOf("id").forGetter(e -> e.method_5579().comp_349()),
            com.mojang.serialization.Codec.INT.optionalFieldOf("duration", 0).forGetter(class_1293::method_5584),
            com.mojang.serialization.Codec.INT.optionalFieldOf("amplifier", 0).forGetter(class_1293::method_5578)
    ).apply(i, (effect, duration, amplifier) -> new class_1293(((class_2370<class_1291>) class_7923.field_41174).reference(effect), duration, amplifier)));

    /** The potion_contents component: a custom colour and custom effects. */
    public static final com.mojang.serialization.Codec<class_1844> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            class_7923.POTION.method_39673().xmap(p -> (class_6880<class_1842>) ((class_2370<class_1842>) class_7923.POTION).reference(p), class_6880::comp_349)
                    .optionalFieldOf("potion").forGetter(class_1844::potion),
            com.mojang.serialization.Codec.INT.optionalFieldOf("custom_color").forGetter(class_1844::customColor),
            EFFECT.listOf().optionalFieldOf("custom_effects", java.util.List.of()).forGetter(class_1844::customEffects)
    ).apply(i, class_1844::new));
    public static class_1844 field_49274 = new class_1844();
    /** A stack of the item holding the potion. */
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(java.util.Optional.of(potion), java.util.Optional.empty(), java.util.List.of()));
        return stack;
    }
    /** True when these are the contents of that potion. */
    public boolean method_57401(class_6880<class_1842> potion) { return this.potion.isPresent() && this.potion.get().comp_349() == potion.comp_349(); }
}
