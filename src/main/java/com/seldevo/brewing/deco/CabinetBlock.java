/*
 * Ties a decorative block to a CabinetBlockEntity that holds the items. Using the block on the
 * server opens that entity's menu. A scheduled tick asks the entity to recount viewers and refresh
 * OPEN. The int query reads the entity's contents. Each cabinet DecoType gets its own instance,
 * which the lazily built codec captures.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2383;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * A cabinet: stores items and shows as open while someone is looking inside.
 * One class serves every cabinet {@link DecoType}.
 */
public class CabinetBlock extends DecoBlock implements class_2343 {
    public static final class_2746 OPEN = class_2741.field_12537;

    public CabinetBlock(DecoType type, class_4970.class_2251 settings) {
        super(type, settings);
        // Starts closed; only CabinetBlockEntity.setOpen switches OPEN afterwards.
        method_9590(method_9564().method_11657(OPEN, false));
    }

    private MapCodec<CabinetBlock> codec;

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        if (codec == null) {
            DecoType t = type;
            // Captures type so a cabinet rebuilt from the codec keeps its DecoType.
            codec = method_54094(settings -> new CabinetBlock(t, settings));
        }
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(OPEN);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CabinetBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The menu opens only on the server and only if the entity at pos is a CabinetBlockEntity;
        // both sides report field_5812 either way.
        if (!world.method_8608() && world.method_8321(pos) instanceof CabinetBlockEntity be) {
            player.method_17355(be);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Forwards to recheckOpen, which recounts viewers and can clear an OPEN that no longer
        // matches.
        if (world.method_8321(pos) instanceof CabinetBlockEntity be) {
            be.recheckOpen();
        }
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        class_1264.method_66221(state, world, pos);
    }

    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Reads whatever block entity is at pos, so the result follows the cabinet's inventory.
        return class_1703.method_7608(world.method_8321(pos));
    }
}
