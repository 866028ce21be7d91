/* Stand-in for Minecraft's Item (item/Item). */
package net.minecraft;

public class class_1792 implements class_1935 {
    final class_1792.class_1793 settings;
    protected class_1792() { this(new class_1793()); }
    public class_1792(class_1792.class_1793 settings) { this.settings = settings; }
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");
    /** The components every stack of this item starts with. */
    public java.util.Map<class_9331<?>, Object> defaultComponents() { return settings.components; }
    public int maxCount() { return settings.maxCount; }
    public int maxDamage() { return settings.maxDamage; }
    public boolean fireproof() { return settings.fireproof; }
    /** Whether breaking the block with this tool gives its drops, where the block requires a tool: it is in the tool's tag. */
    public boolean method_7856(class_1799 stack, class_2680 state) { return settings.correctFor != null && state.method_26164(settings.correctFor); }
    public boolean method_31565(class_1799 stack, class_1735 slot, class_5536 clickType, class_1657 player) { return false; }
    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursor) { return false; }
    public boolean method_31567(class_1799 stack) { return stack.method_7986(); }
    /**
     * No clamp to 0..13 here, unlike Minecraft's.
     */
    public int method_31569(class_1799 stack) { return Math.round(13.0f - stack.method_7919() * 13.0f / stack.method_7936()); }
    /**
     * Always green here, unlike Minecraft's, which shifts the hue from green to red as durability
     * runs down.
     */
    public int method_31571(class_1799 stack) { return 0xFF00FF00; }
    public class_2561 method_63680() { return class_2561.method_43471(method_7876()); }
    /** Consumables start being used, food only while the player is hungry unless it is always edible or the player creative; anything else passes. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (stack.method_58694(class_9334.field_53964) != null) {
            class_4174 food = stack.method_58694(class_9334.field_50075);
            if (food != null && !food.canAlwaysEat() && !user.method_56992() && user.method_7344().method_7586() >= 20) return class_1269.field_5814;
            user.method_6019(hand);
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }
    public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) { return false; }
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) { }
    public class_1839 method_7853(class_1799 stack) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        return consumable != null ? consumable.comp_3086() : class_1839.NONE;
    }
    public class_1799 method_7854() { return new class_1799(this); }
    public class_1799 method_7858() { return settings.recipeRemainder == null ? class_1799.field_8037 : new class_1799(settings.recipeRemainder); }
    /** Eating or drinking: food to the player, the consume effects, one item used up. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        if (consumable == null) return stack;
        class_4174 food = stack.method_58694(class_9334.field_50075);
        if (food != null && user instanceof class_1657 player) player.method_7344().eat(food);
        for (class_10134 effect : consumable.comp_3089()) effect.apply(world, stack, user);
        stack.method_57008(1, user);
        return useRemainder(stack, user);
    }
    /** What is left after use (a bowl, a bottle): it takes the stack's place when that is used up, else goes to the inventory. */
    protected class_1799 useRemainder(class_1799 stack, class_1309 user) {
        if (settings.useRemainder == null || (user instanceof class_1657 p && p.method_56992())) return stack;
        class_1799 left = new class_1799(settings.useRemainder);
        if (stack.method_7960()) return left;
        if (user instanceof class_1657 player && !player.method_31548().method_7394(left)) player.method_7328(left, false);
        return stack;
    }
    public class_2561 method_7864(class_1799 stack) {
        class_2561 custom = stack.method_58694(class_9334.field_50239);
        return custom != null ? custom : method_63680();
    }
    /**
     * The block the player looks at within 5 blocks of its eyes, in small steps along the look; with field_1345
     * a still fluid stops the look too. A miss when nothing is there.
     */
    public class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_2338 last = class_2338.method_49638(eye);
        for (double d = 0; d <= 5; d += 0.05) {
            class_243 at = eye.method_1019(look.method_1021(d));
            class_2338 pos = class_2338.method_49638(at);
            if (pos.equals(last)) continue;
            class_2680 state = world.method_8320(pos);
            boolean fluid = fluidHandling == class_3959.class_242.field_1345 && !state.method_26227().method_15769() && state.method_26227().method_15771();
            if (fluid || !state.method_26220(world, pos).method_1110()) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 dir : class_2350.values()) if (pos.method_10093(dir).equals(last)) side = dir;
                return new class_3965(at, side, pos, false);
            }
            last = pos;
        }
        class_243 end = eye.method_1019(look.method_1021(5));
        return class_3965.miss(end, class_2350.field_11036, class_2338.method_49638(end));
    }
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public int method_7881(class_1799 stack, class_1309 user) {
        class_10124 consumable = stack.method_58694(class_9334.field_53964);
        return consumable != null ? (int) (consumable.comp_3085() * 20) : 0;
    }
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, java.util.function.Consumer<class_2561> textConsumer, class_1836 type) { }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /**
     * Only an explicit true override glints here, unlike Minecraft's, which uses the override when
     * set and otherwise glints for enchanted stacks.
     */
    public boolean method_7886(class_1799 stack) { return Boolean.TRUE.equals(stack.method_58694(class_9334.field_49641)); }
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) { }
    /** After a melee hit with this stack. */
    public void postHit(class_1799 stack, class_1309 target, class_1309 attacker) { }
    @Override public class_1792 method_8389() { return this; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        boolean fireproof;
        class_1792 recipeRemainder;
        class_1792 useRemainder;
        class_5321<class_1792> registryKey;
        class_6862<class_2248> correctFor;
        final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();

        public class_1793() { }
        public class_1792.class_1793 method_19265(class_4174 food) { return method_62833(food, class_10128.DEFAULT_FOOD); }
        public class_1792.class_1793 method_24359() { fireproof = true; return this; }
        public class_1792.class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.ATTRIBUTE_MODIFIERS, modifiers); return this; }
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) { components.put(type, value); return this; }
        public class_1792.class_1793 method_61648(class_1792 item) { return this; }
        public class_1792.class_1793 method_61649(int enchantability) { return this; }
        public class_1792.class_1793 method_62833(class_4174 food, class_10124 consumable) {
            components.put(class_9334.field_50075, food);
            components.put(class_9334.field_53964, consumable);
            return this;
        }
        public class_1792.class_1793 method_62834(class_1792 item) { useRemainder = item; return this; }
        public class_1792.class_1793 method_63685() { return this; }
        public class_1792.class_1793 method_63686(class_5321<class_1792> key) { registryKey = key; return this; }
        public class_1792.class_1793 method_63687() { return this; }
        /** A sword of this material: its durability, and its attack damage and speed as modifiers. */
        public class_1792.class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            maxCount = 1;
            maxDamage = material.durability();
            return method_57348(class_9285.method_57480()
                    .method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage + material.attackDamageBonus(), class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57487(class_5134.field_23723, new class_1322(field_8001, attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57486());
        }
        public class_1792.class_1793 method_7889(int count) { maxCount = count; return this; }
        /**
         * Only the stack size is set, unlike Minecraft's armor settings, which also give
         * durability, defense modifiers and an equippable slot.
         */
        public class_1792.class_1793 method_67191(class_1741 material) { maxCount = 1; return this; }
        public class_1792.class_1793 method_7894(class_1814 rarity) { components.put(class_9334.field_50073, rarity); return this; }
        public class_1792.class_1793 method_7895(int damage) { maxCount = 1; maxDamage = damage; return this; }
        public class_1792.class_1793 method_7896(class_1792 item) { recipeRemainder = item; return this; }
        /** A tool correct for the blocks of the tag, as a pickaxe is for #minecraft:mineable/pickaxe. */
        public class_1792.class_1793 correctFor(class_6862<class_2248> blocks) { correctFor = blocks; return this; }
    }
    public interface class_9635 {
    }
}
