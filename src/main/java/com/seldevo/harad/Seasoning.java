/*
 * Adds spice effects to food and drinks through a crafting recipe. The recipe scans the grid with
 * find, which accepts exactly one seasonable stack and one SpiceItem. matches uses the world time
 * to reject stale spice, while assemble ignores freshness and hands the pair to season. season
 * copies one item, appends the spice's effect to its consumable effects and tags it with SEASONED,
 * which canSeason then rejects, so a stack is seasoned only once. init must run before the recipe
 * is used, since it fills SERIALIZER.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;
import com.seldevo.brewing.drink.DrinkItem;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_10124;
import net.minecraft.class_10132;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

import org.jetbrains.annotations.Nullable;

/** Seasoning via a special crafting recipe: a consumable plus a spice item, and the
 *  result gains that spice's effect among its consume effects. */
public final class Seasoning {

    /** The spice a stack was seasoned with. */
    public static final class_9331<String> SEASONED = class_2378.method_10230(class_7923.field_49658,
            SeldeVo.id("seasoned"), class_9331.<String>method_57873().method_57881(Codec.STRING)
                    .method_57882(class_9135.field_48554).method_57880());

    /**
     * Null until init runs; method_8119 returns whatever is stored here.
     */
    public static class_1865<Recipe> SERIALIZER;

    private record Virtue(class_6880<class_1291> effect, int seconds, int amplifier) {}

    private Seasoning() {}

    /**
     * Durations are in seconds and are turned into ticks by virtue; every amplifier is 0, the
     * lowest level.
     */
    private static final Map<String, Virtue> VIRTUES = Map.of(
            "saffron", new Virtue(class_1294.field_5924, 10, 0),
            "turmeric", new Virtue(class_1294.field_5907, 30, 0),
            "chili", new Virtue(class_1294.field_5918, 60, 0),
            "cumin", new Virtue(class_1294.field_5898, 60, 0),
            "black_pepper", new Virtue(class_1294.field_5917, 60, 0),
            "cardamom", new Virtue(class_1294.field_5904, 45, 0),
            "cinnamon", new Virtue(class_1294.field_5914, 120, 0),
            "sumac", new Virtue(class_1294.field_5913, 45, 0),
            "cloves", new Virtue(class_1294.field_5925, 90, 0),
            "coriander", new Virtue(class_1294.field_5910, 20, 0));

    public static void init() {
        SERIALIZER = class_2378.method_10230(class_7923.field_41189, SeldeVo.id("seasoning"),
                new class_1852.class_1866<Recipe>(Recipe::new));
    }

    /** The virtue a spice grants, or null for a spice without one. */
    @Nullable
    public static class_1293 virtue(String spice) {
        Virtue v = VIRTUES.get(spice);
        // Seconds times 20 ticks per second, so cinnamon's 120 seconds become 2400 ticks. A new
        // effect instance is built on every call.
        return v == null ? null : new class_1293(v.effect(), v.seconds() * 20, v.amplifier());
    }

    /** A consumable not seasoned yet, neither a potion nor a spice, that is food or a drink. */
    public static boolean canSeason(class_1799 stack) {
        return !stack.method_7960() && !stack.method_57826(SEASONED) && stack.method_57826(class_9334.field_53964)
                && !stack.method_57826(class_9334.field_49651) && !(stack.method_7909() instanceof SpiceItem)
                && (stack.method_57826(class_9334.field_50075) || stack.method_7909() instanceof DrinkItem);
    }

    public static class_1799 season(class_1799 base, String spice) {
        // A one-item copy, so the input stack is never changed and the result is always a single
        // item.
        class_1799 out = base.method_46651(1);
        class_1293 virtue = virtue(spice);
        class_10124 consumable = out.method_58694(class_9334.field_53964);
        // An unknown spice, or a stack without the consumable component, yields an empty stack.
        if (virtue == null || consumable == null) return class_1799.field_8037;
        var effects = new ArrayList<>(consumable.comp_3089());
        effects.add(new class_10132(virtue));
        // The consumable keeps its other four values; only the effect list changes, with the new
        // entry placed after the existing ones.
        out.method_57379(class_9334.field_53964, new class_10124(consumable.comp_3085(), consumable.comp_3086(),
                consumable.comp_3087(), consumable.comp_3088(), List.copyOf(effects)));
        out.method_57379(SEASONED, spice);
        return out;
    }

    /** One seasonable item plus one fresh spice in a crafting grid. */
    public static class Recipe extends class_1852 {
        public Recipe(class_7710 category) {
            super(category);
        }

        /** The item to season and its spice, or null when the grid is not this recipe.
         *  A negative game time skips the freshness check. */
        @Nullable
        private static Object[] find(class_9694 container, long gameTime) {
            class_1799 drink = class_1799.field_8037;
            String spice = null;
            for (class_1799 stack : container.method_59989()) {
                if (stack.method_7960()) continue;
                if (stack.method_7909() instanceof SpiceItem shaker) {
                    // A second spice in the grid fails the match, and so does a stale one unless
                    // gameTime is negative.
                    if (spice != null || gameTime >= 0 && SpiceItem.remaining(stack, gameTime) <= 0) return null;
                    spice = shaker.spice;
                } else if (canSeason(stack)) {
                    // A second seasonable item also fails; any other item in the grid fails at the
                    // next branch.
                    if (!drink.method_7960()) return null;
                    drink = stack;
                } else {
                    return null;
                }
            }
            // An empty grid, a lone item or a lone spice ends here, as does a spice name with no
            // virtue.
            if (drink.method_7960() || spice == null || virtue(spice) == null) return null;
            return new Object[]{drink, spice};
        }

        public boolean matches(class_9694 container, class_1937 level) {
            return find(container, level.method_8510()) != null;
        }

        public class_1799 assemble(class_9694 container, class_7225.class_7874 registries) {
            // Freshness was already checked by matches, so -1 skips it here and the result depends
            // on the grid alone.
            Object[] found = find(container, -1);
            return found == null ? class_1799.field_8037 : season((class_1799) found[0], (String) found[1]);
        }

        @Override
        public class_2371<class_1799> method_17704(class_9694 container) {
            // One empty stack per grid slot, so no ingredient leaves anything behind after
            // crafting.
            return class_2371.method_10213(container.method_59983(), class_1799.field_8037);
        }

        @Override
        public class_1865<Recipe> method_8119() {
            return SERIALIZER;
        }

        @Override
        public class_1799 method_8116(class_9694 container, class_7225.class_7874 registries) {
            return assemble(container, registries);
        }

        @Override
        public boolean method_8115(class_9694 container, class_1937 level) {
            return matches(container, level);
        }
    }
}
