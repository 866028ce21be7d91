/*
 * Builds and keeps up a 2x2x2 barrel made of eight blocks of this type. Each block carries a PART
 * index, and the three bits of that index give its offset from the base, turned by FACING. Placing
 * the base first checks that the seven other cells are free and then fills them. Breaking any part
 * breaks the base, and every non-base part turns to air once its base no longer matches, so
 * removal spreads through the whole structure. Only the base has a block entity; clicks on any
 * part reach it through masterPos.
 */
package com.seldevo.brewing.station;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** The Great Fermentation Barrel: a 2x2x2 multiblock with one brewing station.
 *  Part 0 is the base that holds the block entity; the other parts forward
 *  interactions to it. */
public class GreatBarrelBlock extends BrewingStationBlock {

    /** 0 = base, 1-7 = the other parts. */
    public static final class_2758 PART = class_2758.method_11867("part", 0, 7);

    public static final MapCodec<GreatBarrelBlock> CODEC = method_54094(GreatBarrelBlock::new);

    public GreatBarrelBlock(class_4970.class_2251 settings) {
        super(StationType.GREAT_BARREL, settings);
        // Every new block starts as the base; the other parts get their PART value only when the
        // base writes them in method_9567.
        method_9590(method_9564().method_11657(PART, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // The parent's properties must be added first, since FACING and LIT are read from every
        // state here; PART multiplies the state count by eight.
        super.method_9515(builder);
        builder.method_11667(PART);
    }

    /** Offset of a part from the base, for the given facing. */
    public static class_2338 offset(class_2350 facing, int part) {
        // Rotate the base-relative part offset by the facing.
        int x = part & 1;
        // Bit 0 of part is the sideways step, bit 1 the depth step and bit 2 the height, so parts
        // 0-3 form the bottom layer, 4-7 the top, and 3 and 7 sit diagonal to the base column.
        int z = (part >> 1) & 1;
        int y = (part >> 2) & 1;
        int dx;
        int dz;
        // Each facing is a quarter turn of the north layout. For part 5 (x 1, y 1, z 0), north
        // gives (1, 1, 0), east (0, 1, 1), south (-1, 1, 0) and west (0, 1, -1); any other
        // direction falls back to north.
        switch (facing) {
            case field_11034 -> { dx = -z; dz = x; }      // east
            case field_11035 -> { dx = -x; dz = -z; }     // south
            case field_11039 -> { dx = z; dz = -x; }      // west
            default -> { dx = x; dz = z; }                 // north
        }
        return new class_2338(dx, y, dz);
    }

    public static class_2338 masterPos(class_2338 pos, class_2680 state) {
        // Subtracts this part's own offset, so part 0 returns pos itself; the result is only where
        // the base should be, and callers still check it.
        return pos.method_10059(offset(state.method_11654(FACING), state.method_11654(PART)));
    }

    /** True iff all eight parts are present with the right part index and facing. */
    public static boolean complete(class_4538 world, class_2338 pos, class_2350 facing) {
        for (int part = 0; part < 8; part++) {
            class_2680 state = world.method_8320(pos.method_10081(offset(facing, part)));
            // PART and FACING are read only after the instanceof test passes, because reading PART
            // from another block's state would throw.
            if (!(state.method_26204() instanceof GreatBarrelBlock)
                    || state.method_11654(PART) != part
                    || state.method_11654(FACING) != facing) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // The barrel faces the player, opposite the player's horizontal look, and the clicked cell
        // becomes the base.
        class_2350 facing = context.method_8042().method_10153();
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        for (int part = 1; part < 8; part++) {
            class_2338 position = pos.method_10081(offset(facing, part));
            // All seven other cells must be inside the height range and replaceable by this
            // placement; a single failure aborts the whole structure.
            if (world.method_31606(position) || !world.method_8320(position).method_26166(context)) {
                class_1657 player = context.method_8036();
                if (player != null && !world.method_8608()) {
                    // Sent only from the server so it appears once, shown in the action bar
                    // because the flag is true.
                    player.method_7353(class_2561.method_43471("message.valinorentities.great_barrel.no_room"), true);
                }
                // Returning null cancels the placement, so nothing is placed at pos either.
                return null;
            }
        }
        return method_9564().method_11657(FACING, facing).method_11657(PART, 0);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        if (world.method_8608()) return;
        class_2350 facing = state.method_11654(FACING);
        for (int part = 1; part < 8; part++) {
            // Each part is the base's state with its own PART and LIT cleared, so all eight share
            // FACING and complete() finds a match.
            world.method_8652(pos.method_10081(offset(facing, part)),
                    state.method_11657(PART, part).method_11657(LIT, false), 3);
        }
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // For a non-base part the server removes the base, and the remaining parts then clear
        // themselves in method_9559.
        if (!world.method_8608() && state.method_11654(PART) != 0) {
            class_2338 master = masterPos(pos, state);
            class_2680 masterState = world.method_8320(master);
            if (masterState.method_26204() instanceof GreatBarrelBlock && masterState.method_11654(PART) == 0) {
                if (player.method_68878()) {
                    // In this branch the base is set straight to air with flags 35 instead of
                    // going through method_8651 with drops for the player.
                    world.method_8652(master, class_2246.field_10124.method_9564(), 35);
                } else {
                    world.method_8651(master, true, player);
                }
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 access, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        // Only non-base parts check their base here. Not every part touches the base, so removal
        // spreads cell by cell: each part that turns to air triggers this check in its neighbours.
        if (state.method_11654(PART) != 0) {
            class_2680 master = world.method_8320(masterPos(pos, state));
            if (!(master.method_26204() instanceof GreatBarrelBlock)
                    || master.method_11654(PART) != 0
                    || master.method_11654(FACING) != state.method_11654(FACING)) {
                // A part whose base is gone, turned, or holds another index is cleared this way.
                return class_2246.field_10124.method_9564();
            }
        }
        return state;
    }

    /** Breaks the base when any part is missing or mismatched. */
    public static void checkParts(class_3218 world, class_2338 pos, class_2680 state) {
        // Unlike method_9559, this checks all eight cells, the base included, and breaks the base
        // with drops.
        if (!complete(world, pos, state.method_11654(FACING))) {
            world.method_22352(pos, true);
        }
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Empty shape for every part.
        return class_259.method_1077();
    }

    // ===== Forwarding to the base (the brewing logic lives on the base) =====

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the base owns a block entity, so the station's contents live in one place.
        return state.method_11654(PART) == 0 ? super.method_10123(pos, state) : null;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        // The screen opens only on the server; success is returned on both sides even if no
        // station entity is found.
        if (!world.method_8608() && world.method_8321(masterPos(pos, state)) instanceof BrewingStationBlockEntity station) {
            player.method_17355(station);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        // Only the lit base spawns particles, so eight parts don't multiply the effect.
        if (state.method_11654(PART) != 0 || !state.method_11654(LIT)) return;
        // Center of the 2x2 footprint, between the base and the diagonal part.
        class_2338 between = pos.method_10081(offset(state.method_11654(FACING), 3));
        // Averaging the base with diagonal part 3 gives the corner the four columns share: facing
        // north with the base at (10, 64, 20), part 3 is at (11, 64, 21), so x = 10.5 + 0.5 =
        // 11.0, and likewise z = 21.0.
        double x = (pos.method_10263() + between.method_10263()) / 2.0 + 0.5;
        double z = (pos.method_10260() + between.method_10260()) / 2.0 + 0.5;
        // On about one call in five, a particle appears two blocks above the base, jittered by up
        // to half a block and drifting up at 0.02.
        if (random.method_43048(5) == 0) {
            world.method_8406(class_2398.field_11241, x + (random.method_43058() - 0.5), pos.method_10264() + 2.0,
                    z + (random.method_43058() - 0.5), 0.0, 0.02, 0.0);
        }
    }
}
