/*
 * Defines the snake basket block, with OPEN and FACING state properties and a shape that is lower
 * when OPEN is true. It creates a SnakeBasketBlockEntity for each basket and records the placing
 * entity's UUID as that basket's owner. Outside client worlds it hooks
 * SnakeBasketBlockEntity.serverTick in as the ticker. The burst and release logic live in the
 * block entity; this class supplies only state, shape, owner and the tick hook.
 */
package com.seldevo.harad.wild;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A basket snakes are caught in and carried in. Opens when a snake leaps out.
 */
public class SnakeBasketBlock extends class_2237 {
    public static final MapCodec<SnakeBasketBlock> CODEC = method_54094(SnakeBasketBlock::new);
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    /**
     * Both shapes share a 12 by 12 footprint inset 2 units from each side on the 16-unit grid.
     * Closed, the basket is 12 units tall; open, it drops to 10.
     */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 12, 14);
    private static final class_265 OPEN_SHAPE = class_2248.method_9541(2, 0, 2, 14, 10, 14);

    public SnakeBasketBlock(class_4970.class_2251 settings) {
        super(settings);
        // New baskets start closed, because serverTick searches for players only while OPEN is
        // false.
        method_9590(field_10647.method_11664().method_11657(OPEN, false).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(OPEN, FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // FACING is taken from the placement context's direction passed through method_10153, not
        // left at the default value.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                    class_3726 context) {
        return state.method_11654(OPEN) ? OPEN_SHAPE : SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SnakeBasketBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // A null placer leaves the owner unset, and with no owner every nearby player passes the
        // burst filter in serverTick.
        if (placer != null && world.method_8321(pos) instanceof SnakeBasketBlockEntity basket) {
            basket.setOwner(placer.method_5667());
        }
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state,
                                                              class_2591<T> type) {
        // When field_9236 is set there is no ticker at all. Otherwise method_31618 hands back the
        // lambda only when the requested type is HaradWild.SNAKE_BASKET_ENTITY.
        return world.field_9236 ? null : method_31618(type, HaradWild.SNAKE_BASKET_ENTITY,
                (lvl, pos, st, be) -> SnakeBasketBlockEntity.serverTick(lvl, pos, st, be));
    }
}
