/*
 * Registers the Harad dishes as food items that apply status effects when consumed, all through
 * item, which keys and registers each one and appends it to HaradBlocks.ITEMS. bowl builds the
 * settings shared by the bowl dishes, and effect turns seconds into ticks at amplifier 0. init
 * assigns the six public fields in one pass, so they are null until it has run.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;

import java.util.List;

import net.minecraft.class_10124;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_4174;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Harad dishes: food items that grant status effects when consumed.
 */
public final class HaradDishes {

    private HaradDishes() {}

    // ===== Dishes =====

    public static class_1792 SAFFRON_RICE, GOLDEN_CHICKEN_AND_RICE, LAMB_AND_DATE_STEW,
            DATE_AND_CINNAMON_PORRIDGE, POMEGRANATE_SHERBET, PEPPERED_KEBAB;

    /**
     * Durations are given in seconds and multiplied by 20 ticks, e.g. 60 seconds becomes 1200; the
     * amplifier is always 0.
     */
    private static class_1293 effect(
            class_6880<class_1291> e, int sec) {
        return new class_1293(e, sec * 20, 0);
    }

    /**
     * The same key is attached to the settings and used for registration, so each name must be
     * unique among registered items.
     */
    private static class_1792 item(String name, class_1792.class_1793 settings) {
        var key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        var item = class_2378.method_39197(class_7923.field_41178, key, new class_1792(settings.method_63686(key)));
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    /**
     * Every bowl dish gets method_7889(16) and class_1802.field_8428 as its remainder, plus one
     * consume component that applies all the passed effects together.
     */
    private static class_1792 bowl(String name, int hunger, float sat,
            class_1293... effects) {
        // Bowl dishes leave the bowl behind once eaten
        class_10124 consume = class_10128.method_62858().method_62854(new class_10132(List.of(effects)))
                .method_62851();
        return item(name, new class_1792.class_1793().method_7889(16)
                .method_62834(class_1802.field_8428)
                .method_62833(
                        new class_4174.class_4175()
                                .method_19238(hunger).method_19237(sat).method_19242(), consume));
    }

    static void init() {
        // saffron_rice restores 8 hunger with 0.7 saturation and gives one 10-second effect, which
        // is 200 ticks.
        SAFFRON_RICE = bowl("saffron_rice", 8, 0.7f, effect(class_1294.field_5924, 10));
        GOLDEN_CHICKEN_AND_RICE = bowl("golden_chicken_and_rice", 12, 0.8f,
                effect(class_1294.field_5907, 30),
                effect(class_1294.field_5918, 60));
        LAMB_AND_DATE_STEW = bowl("lamb_and_date_stew", 12, 0.9f,
                effect(class_1294.field_5898, 60),
                effect(class_1294.field_5914, 120));
        DATE_AND_CINNAMON_PORRIDGE = bowl("date_and_cinnamon_porridge", 7, 0.6f,
                effect(class_1294.field_5914, 120));
        // Drunk rather than eaten, and edible even when full
        POMEGRANATE_SHERBET = item("pomegranate_sherbet", new class_1792.class_1793().method_7889(16)
                .method_62834(class_1802.field_8469)
                .method_62833(
                        new class_4174.class_4175()
                                .method_19238(3).method_19237(0.3f).method_19240().method_19242(),
                        class_10128.method_62859()
                                .method_62854(new class_10132(List.of(effect(class_1294.field_5913, 45),
                                        effect(class_1294.field_5904, 45))))
                                .method_62851()));
        // The kebab is built outside bowl: it has a different remainder item, no method_7889 limit
        // and a single 60-second effect, which is 1200 ticks.
        PEPPERED_KEBAB = item("peppered_kebab", new class_1792.class_1793()
                .method_62834(class_1802.field_8600)
                .method_62833(
                        new class_4174.class_4175()
                                .method_19238(9).method_19237(0.8f).method_19242(),
                        class_10128.method_62858().method_62854(
                                new class_10132(effect(class_1294.field_5917, 60)))
                                .method_62851()));
    }

}
