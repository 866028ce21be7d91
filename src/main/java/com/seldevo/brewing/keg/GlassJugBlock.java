/*
 * A horizontally facing jug block whose LEVEL and GLOW state is set by its GlassJugBlockEntity
 * through DrinkVesselBlockEntity.changed(). Item clicks go to DrinkVesselBlockEntity.useItemOn,
 * and bare or passed-on clicks print the contents. Contents move between block and item through
 * the Kegs.JUG_CONTENTS component: placement reads it back into the entity, and breaking builds it
 * from the entity.
 */
package com.seldevo.brewing.keg;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A placeable glass jug holding servings of one drink.
 *
 * Breaking it drops a jug item that keeps the contents, and placing that item
 * puts them back.
 */
public class GlassJugBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2383.field_11177;
    /** Fill level, 0-8. */
    public static final class_2758 LEVEL = DrinkVesselBlockEntity.LEVEL;
    /** Whether the drink inside glows. */
    public static final class_2746 GLOW = class_2746.method_11825("glow");

    /**
     * Rebuilds the block from its settings alone, through the constructor below.
     */
    public static final MapCodec<GlassJugBlock> CODEC = method_54094(GlassJugBlock::new);

    /** A body with a short neck. */
    private static final class_265 SHAPE = class_259.method_1084(
            class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 11.0, 12.0),
            class_2248.method_9541(6.0, 11.0, 6.0, 10.0, 15.0, 10.0));

    public GlassJugBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state is an empty, non-glowing jug, matching a fresh entity that holds
        // nothing.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LEVEL, 0)
                .method_11657(GLOW, false));
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LEVEL, GLOW);
    }

    public class_2680 method_9605(class_1750 context) {
        // Faces opposite the placer's horizontal facing, so the front points back at them.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // A mirror is applied as the rotation it implies for the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // One shape serves every facing because both boxes are centred on the block's x and z
        // middle, spanning 4..12 and 6..10.
        return SHAPE;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GlassJugBlockEntity(pos, state);
    }

    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The hand is not passed on; the held stack alone decides the outcome.
        return DrinkVesselBlockEntity.useItemOn(stack, world, pos, player);
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server sends the message, but both sides return field_5812 so the click counts
        // as handled.
        if (!world.method_8608() && world.method_8321(pos) instanceof DrinkVesselBlockEntity jug) {
            jug.describe(player);
        }
        return class_1269.field_5812;
    }

    /** Restore the contents carried by the placed jug item. */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Applied only on the server and only with positive servings. fill then clamps to the
        // jug's current capacity, so an item carrying more servings than the configured capacity
        // loses the excess.
        JugContents contents = stack.method_58694(Kegs.JUG_CONTENTS);
        if (!world.method_8608() && contents != null && contents.servings() > 0
                && world.method_8321(pos) instanceof GlassJugBlockEntity jug) {
            jug.fill(contents.drink(), contents.servings());
        }
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // No item drops on the client, when method_68878 is true for the player, or for an empty
        // jug. Otherwise the filled jug drops before the superclass handles the break.
        if (!world.method_8608() && !player.method_68878() && world.method_8321(pos) instanceof GlassJugBlockEntity jug
                && !jug.isEmpty()) {
            class_2248.method_9577(world, pos, GlassJugItem.withContents(jug.drink(), jug.servings()));
        }
        return super.method_9576(world, pos, state, player);
    }

    /** A glowing drink gives off occasional particles. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Roughly one call in six emits a particle, and only while GLOW is set.
        if (!state.method_11654(GLOW) || random.method_43048(6) != 0) return;
        // Positions fall in x and z 0.35..0.65 and y 0.3..0.6 within the block, inside the jug
        // body, drifting upward at 0.01.
        world.method_8406(class_2398.field_11207,
                pos.method_10263() + 0.35 + random.method_43058() * 0.3,
                pos.method_10264() + 0.3 + random.method_43058() * 0.3,
                pos.method_10260() + 0.35 + random.method_43058() * 0.3,
                0.0, 0.01, 0.0);
    }
}
