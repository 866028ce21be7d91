/*
 * Block for a stack of cups of one CupType. The block state holds FACING, a TANKARDS count of 1 to
 * 4 and a FULL value of 0 to 15, while a TankardsBlockEntity does the pouring, adding, taking and
 * dropping. place() is the entry from TankardItem that creates or grows a stack. Item use on a
 * stack pours a drink or a jug into an empty cup, or adds a matching cup. Empty-handed use takes
 * the top cup. Every change to the entity happens only on the server, while both sides return the
 * same result.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.drink.DrinkItem;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** A stack of one to four cups of one type, facing the player who placed it. */
public class TankardsBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2383.field_11177;
    /**
     * No state exists for zero cups. The limit of 4 is checked again in method_55765 and in place.
     */
    public static final class_2758 TANKARDS = class_2758.method_11867("tankards", 1, 4);
    /** Fill state of the stacked cups. */
    public static final class_2758 FULL = class_2758.method_11867("full", 0, 15);

    /**
     * Set once per registered block; only cups whose CupType.of equals it can join the stack.
     */
    public final CupType type;

    /**
     * Not final because it needs this instance's type and is built lazily in method_53969.
     */
    private MapCodec<TankardsBlock> codec;

    /**
     * Both shapes are per instance because their height comes from the cup type: one cup gets a
     * centred 5-sixteenths square, and several get a 12-sixteenths square.
     */
    private final class_265 one;
    private final class_265 many;

    public TankardsBlock(CupType type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
        this.one = class_2248.method_9541(5.5, 0, 5.5, 10.5, type.height, 10.5);
        this.many = class_2248.method_9541(2, 0, 2, 14, type.height, 14);
        // A new block starts with one cup, north-facing, with FULL at 0; place overrides only
        // FACING.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(TANKARDS, 1).method_11657(FULL, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // Built on the first call and reused afterwards. Each instance's codec creates blocks with
        // this same cup type.
        if (codec == null) codec = method_54094(s -> new TankardsBlock(type, s));
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, TANKARDS, FULL);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // One cup gives the small centred box; two to four give the wide one.
        return state.method_11654(TANKARDS) == 1 ? one : many;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TankardsBlockEntity(pos, state);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // The stack can stay only while method_20044 accepts the block below for its upward face.
        return method_20044(world, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView,
                                                   class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                                   class_2680 neighborState, class_5819 random) {
        // Only a change below re-checks survival. On failure the stack is replaced with the
        // default state of class_2246.field_10124.
        if (direction == class_2350.field_11033 && !state.method_26184(world, pos)) return class_2246.field_10124.method_9564();
        return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
    }

    /** Using an item on the stack: pour a drink or a jug into an empty cup, or stack another cup. */
    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                               class_1657 player, class_1268 hand, class_3965 hit) {
        // Without the expected block entity the interaction passes with field_5811.
        if (!(world.method_8321(pos) instanceof TankardsBlockEntity entity)) return class_1269.field_5811;
        // A held DrinkItem is handled first, so it never reaches the cup-stacking check even when
        // it is also a cup; with no empty cup the result is field_52423.
        if (stack.method_7909() instanceof DrinkItem) {
            // Pour the held drink into an empty cup.
            if (!entity.hasEmpty()) return class_1269.field_52423;
            if (!world.method_8608()) entity.pourInto(player, stack);
            return class_1269.field_5812;
        }
        // Pour from a jug into an empty cup.
        if (stack.method_31574(Kegs.GLASS_JUG_ITEM) && stack.method_57826(Kegs.JUG_CONTENTS)) {
            if (!entity.hasEmpty()) return class_1269.field_52423;
            if (!world.method_8608()) entity.pourFromJug(player, hand, stack);
            return class_1269.field_5812;
        }
        // Covers items that are not cups as well as cups of another type, since neither equals
        // this block's type.
        if (CupType.of(stack) != type) return class_1269.field_52423;
        if (state.method_11654(TANKARDS) >= 4) return class_1269.field_52423;
        if (!world.method_8608()) entity.add(player, stack);
        return class_1269.field_5812;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                         class_1657 player, class_3965 hit) {
        // An empty main hand takes the top cup off the stack.
        if (!player.method_6047().method_7960()) return class_1269.field_5811;
        // Taking a cup happens only on the server and only when the block entity is present; both
        // sides return field_5812.
        if (!world.method_8608() && world.method_8321(pos) instanceof TankardsBlockEntity entity) {
            entity.takeLast(player);
        }
        return class_1269.field_5812;
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && !player.method_68878()
                && world.method_8321(pos) instanceof TankardsBlockEntity entity) {
            // Dropping runs before the superclass call, while the block entity is still in place.
            entity.dropAll();
        }
        return super.method_9576(world, pos, state, player);
    }

    /** Cup in hand: add to an existing stack, or start one at the clicked or adjacent position. */
    public static class_1269 place(class_1838 context) {
        class_1657 player = context.method_8036();
        CupType type = CupType.of(context.method_8041());
        // Returns field_5811 when there is no player, when the held item is not a cup, or when the
        // player fails method_21823.
        if (player == null || type == null || !player.method_21823()) return class_1269.field_5811;

        class_2248 block = type.block();
        class_1937 world = context.method_8045();
        class_2338 target = context.method_8037();
        class_2680 at = world.method_8320(target);
        // If the clicked block is neither this cup block nor passes method_45474, the target moves
        // one block in the clicked-face direction. Clicking a stack of the same type stacks onto
        // it. Clicking a stack of another type, or a solid block, tries the neighbouring position
        // instead.
        if (!at.method_27852(block) && !at.method_45474()) {
            target = target.method_10093(context.method_8038());
        }

        class_2680 existing = world.method_8320(target);
        // After the move the neighbouring block may itself be a matching stack, so stacking is
        // decided again at the final target.
        boolean stacking = existing.method_27852(block);
        class_2680 fresh = block.method_9564()
                .method_11657(FACING, context.method_8042().method_10153());
        if (stacking) {
            // A full stack refuses with field_5814 instead of passing, so the click is not handed
            // on to other use logic.
            if (existing.method_11654(TANKARDS) >= 4) return class_1269.field_5814;
        } else if (!(existing.method_45474() && fresh.method_26184(world, target))) {
            return class_1269.field_5814;
        }

        if (!world.method_8608()) {
            // The entity is looked up only after setBlockState, so a new stack's freshly created
            // block entity is found; add then runs the same way for new and existing stacks.
            if (!stacking) world.method_8652(target, fresh, 3);
            if (world.method_8321(target) instanceof TankardsBlockEntity entity) {
                entity.add(player, context.method_8041());
            }
        }
        return class_1269.field_5812;
    }
}
