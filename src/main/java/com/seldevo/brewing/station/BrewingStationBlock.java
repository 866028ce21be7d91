/*
 * Defines the block shared by every brewing station; its StationType decides what its block entity
 * does, whether landing on it counts, and which particles it shows. Each block state carries a
 * horizontal facing and a lit flag. The placement, rotate and mirror overrides keep the facing
 * consistent. The block creates a BrewingStationBlockEntity, ticks it only on the server through
 * serverTick, and opens that entity's menu when a player uses the block. Lit states drive the
 * client-side particle effects, which read the same facing so vat steam comes from the front.
 */
package com.seldevo.brewing.station;

import com.seldevo.brewing.BrewingBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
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
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

/** A brewing station block; its {@link StationType} decides how it behaves. */
public class BrewingStationBlock extends class_2237 {
    /**
     * Placement, rotation, mirroring and the vat particles all read FACING. Only the particle code
     * reads LIT here, so whatever turns a station lit or unlit has to set it.
     */
    public static final class_2754<class_2350> FACING = class_2383.field_11177;
    public static final class_2746 LIT = class_2741.field_12548;

    /** One pixel in from each side, full height. */
    private static final class_265 SHAPE =
            class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    /**
     * Fixed per block instance; the codec, the landing check and the particle switch all branch on
     * it.
     */
    public final StationType type;
    /**
     * Built lazily on first request and then reused.
     */
    private MapCodec<BrewingStationBlock> codec;

    public BrewingStationBlock(StationType type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
        // New states start facing north and unlit until placement picks a facing.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        if (codec == null) {
            // Copying type into a local lets the factory build new blocks of the same station type
            // without capturing this block.
            StationType type = this.type;
            codec = method_54094(settings -> new BrewingStationBlock(type, settings));
        }
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, LIT});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Takes the opposite of the placer's horizontal facing, so the front looks back at the
        // player; a player facing north places a block facing south.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rot) {
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into a rotation for the current facing and applied through the
        // state's rotate, which reuses method_9598.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 ctx) {
        // Every state uses the same shape, inset one pixel on each horizontal side, whatever the
        // facing or lit flag.
        return SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BrewingStationBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level, class_2680 state, class_2591<T> type) {
        // Returning null on the client means the block entity never ticks there; all station logic
        // runs server-side.
        if (level.method_8608()) {
            return null;
        }
        // Gives a ticker only when the requested type is STATION_ENTITY, so the cast inside the
        // lambda always holds.
        return method_31618(type, BrewingBlocks.STATION_ENTITY,
                (l, p, s, be) -> BrewingStationBlockEntity.serverTick(l, p, s, be));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_3965 hit) {
        // The menu opens only on the server, with the block entity as the menu factory. Both sides
        // still return the same success result, so the click counts as handled on the client too.
        if (!world.method_8608() && world.method_8321(pos) instanceof BrewingStationBlockEntity sta) {
            player.method_17355(sta);
        }
        return class_1269.field_5812;
    }

    /**
     * A player landing on a wine press from a fall treads it.
     */
    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos,
            class_1297 entity, double fallDistance) {
        // All four conditions are needed: wine press only, server only, players only, and a fall
        // over 0.40 blocks. A 0.5 drop treads the press; a 0.4 drop does not.
        if (type == StationType.WINE_PRESS && !world.method_8608()
                && entity instanceof class_1657 && fallDistance > 0.40
                && world.method_8321(pos) instanceof BrewingStationBlockEntity sta) {
            sta.tread();
        }
        // The inherited landing handling still runs after any tread, so the fall is otherwise
        // treated as usual.
        super.method_9554(world, state, pos, entity, fallDistance);
    }

    /** Particles while lit, differing by station type. */
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 rng) {
        // Unlit stations spawn nothing, whatever their type.
        if (!state.method_11654(LIT)) {
            return;
        }
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264();
        double z = pos.method_10260() + 0.5;
        switch (type) {
            case BREWING_VAT -> {
                class_2350 face = state.method_11654(FACING);
                // Moves the spawn point 0.45 toward the front face. A vat facing east puts fx at x
                // + 0.45, just inside the block edge, with fz unchanged.
                double fx = x + face.method_10148() * 0.45;
                double fz = z + face.method_10165() * 0.45;
                // Each roll is independent per display tick: 1 in 3 for the front particle,
                // jittered up to ±0.15 along x only, and 1 in 4 for the one rising from the top.
                if (rng.method_43048(3) == 0) {
                    world.method_8406(class_2398.field_11240,
                            fx + (rng.method_43058() - 0.5) * 0.3, y + 0.2, fz, 0, 0, 0);
                }
                if (rng.method_43048(4) == 0) {
                    world.method_8406(class_2398.field_11251, x, y + 1.05, z, 0, 0.03, 0);
                }
            }
            case HERBAL_STILL -> {
                if (rng.method_43048(3) == 0) {
                    world.method_8406(class_2398.field_46911, x, y + 1.0, z, 0, 0.02, 0);
                }
                if (rng.method_43048(6) == 0) {
                    world.method_8406(class_2398.field_11240,
                            x + (rng.method_43058() - 0.5) * 0.2, y + 0.15, z, 0, 0, 0);
                }
            }
            // Every station type other than the vat and the still shares this single 1-in-8
            // particle, spread up to ±0.25 on both horizontal axes above the block.
            default -> {
                if (rng.method_43048(8) == 0) {
                    world.method_8406(class_2398.field_11241,
                            x + (rng.method_43058() - 0.5) * 0.5, y + 1.0,
                            z + (rng.method_43058() - 0.5) * 0.5, 0, 0.02, 0);
                }
            }
        }
    }
}
