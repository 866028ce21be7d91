/*
 * Registers three status effects that have no behaviour and only mark the current tier in the
 * effect HUD, with forTier giving the effect for each tier. They are registered when the static
 * fields initialise, so calling init is enough to register them.
 */
package com.seldevo.brewing.intox;

import com.seldevo.brewing.Brewing;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * The intoxication tiers, as status effects.
 *
 * <p>They have no behavior of their own; they only show the current tier in
 * the effect HUD. The gameplay effects (nausea, slowness, weakness,
 * stumbling) are applied separately by {@link Intoxication} from the raw
 * intoxication value.
 */
public final class IntoxicationEffects {

    public static final class_6880<class_1291> TIPSY = register("tipsy", 0xE8C547);
    public static final class_6880<class_1291> DRUNK = register("drunk", 0xE0703A);
    public static final class_6880<class_1291> HEAVILY_INTOXICATED = register("heavily_intoxicated", 0xD13434);

    private IntoxicationEffects() {}

    private static class_6880<class_1291> register(String name, int color) {
        // The name becomes the id through Brewing.id, and the color goes to the effect
        // constructor.
        return class_2378.method_47985(class_7923.field_41174, Brewing.id(name), new TierEffect(color));
    }

    public static class_6880<class_1291> forTier(Intoxication.Tier tier) {
        return switch (tier) {
            case TIPSY -> TIPSY;
            case DRUNK -> DRUNK;
            case HEAVILY_INTOXICATED -> HEAVILY_INTOXICATED;
            // SOBER maps to null, which updateTierEffect reads as nothing to show.
            default -> null;
        };
    }

    /**
     * The body stays empty; calling it loads the class and runs the static registrations.
     */
    public static void init() {
        // Class load registers the effects.
    }

    private static final class TierEffect extends class_1291 {

        TierEffect(int color) {
            super(class_4081.field_18272, color);
        }
    }
}
