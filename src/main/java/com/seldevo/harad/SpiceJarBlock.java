/*
 * Models a group of one to four jars as a single block whose state holds the jar count and a
 * sealed flag, with capacity growing by PER_JAR servings per jar. Each spice has its own jar
 * block, and a null spice marks the empty-jar block, which makes no block entity. Adding spice to
 * empty jars first swaps in that spice's jar block with the same count, then moves servings into
 * the new block entity at that position. Taking the last serving swaps back to unsealed empty
 * jars. The use handler steps aside for an empty jar item so that placement can grow the group
 * instead.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * A group of one to four spice jars holding a single spice, {@link #PER_JAR} servings per jar.
 * Right-click with that spice adds it; right-click with an empty hand takes up to one jar's worth.
 * Sneak-right-click with an empty hand seals or unseals the jars; while sealed nothing goes in or
 * out. An empty jar item aimed at the group adds another jar to it.
 */
public class SpiceJarBlock extends class_2248 implements class_2343, SpiceContainer {

    /**
     * Jar count, 1 to 4: it picks the outline from SHAPES and multiplies PER_JAR to give capacity,
     * so a group of three holds 3 * 16 = 48 servings.
     */
    public static final class_2758 JARS =
            class_2758.method_11867("jars", 1, 4);
    /**
     * While true, both adding and taking are refused with a message; only an empty-hand sneak use
     * flips it, and emptying the jars resets it to false.
     */
    public static final class_2746 SEALED = class_2746.method_11825("sealed");
    /** Servings each jar holds. */
    public static final int PER_JAR = 16;
    // one outline per jar count
    private static final class_265[] SHAPES = {
        class_2248.method_9541(5.5, 0, 5.5, 10.5, 8, 10.5),
        class_259.method_1084(class_2248.method_9541(2, 0, 5.5, 7, 8, 10.5),
                class_2248.method_9541(9, 0, 5.5, 14, 8, 10.5)),
        class_259.method_17786(class_2248.method_9541(2, 0, 2, 7, 8, 7),
                class_2248.method_9541(9, 0, 2, 14, 8, 7),
                class_2248.method_9541(5.5, 0, 9, 10.5, 8, 14)),
        class_259.method_17786(class_2248.method_9541(2, 0, 2, 7, 8, 7),
                class_2248.method_9541(9, 0, 2, 14, 8, 7),
                class_2248.method_9541(2, 0, 9, 7, 8, 14),
                class_2248.method_9541(9, 0, 9, 14, 8, 14)),
    };

    /**
     * Compared with equals against the held item's spice, so a jar of one spice refuses every
     * other; a null here accepts any spice.
     */
    @Nullable
    private final String spice; // null: the empty jar
    /**
     * Cached per instance; its factory builds new blocks with this same spice.
     */
    private MapCodec<SpiceJarBlock> codec;

    public SpiceJarBlock(@Nullable String spice, class_4970.class_2251 settings) {
        super(settings);
        this.spice = spice;
        // Default is a single unsealed jar; when a spiced jar block replaces empty jars, the old
        // count is copied onto it instead.
        method_9590(field_10647.method_11664().method_11657(JARS, 1)
                .method_11657(SEALED, false));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        if (this.codec == null) { // built lazily, once per block
            // Held in a local so the factory lambda captures the value rather than this block.
            String spice = this.spice;
            this.codec = method_54094(settings -> new SpiceJarBlock(spice, settings));
        }
        return this.codec;
    }

    @Nullable
    @Override
    public String spice() {
        return this.spice;
    }

    @Override
    public int capacity(class_2680 state) {
        // Example: one jar holds 16 and four jars hold 64; the comparator output divides by this,
        // so one jar with 8 servings reads 8 * 15 / 16 = 7.
        return PER_JAR * state.method_11654(JARS);
    }

    @Override
    public boolean keepsContents() {
        // Returns false, where the sack and basket store returns true.
        return false;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers JARS and SEALED; every state this block reads or sets depends on both being
        // present.
        builder.method_11667(JARS, SEALED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only spiced jars get a store entity, which is why the add path swaps in the spiced block
        // before it looks the entity up.
        return spice == null ? null : new SpiceStoreBlockEntity(pos, state);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // JARS runs from 1 to 4, so subtracting one indexes the four outlines in SHAPES directly.
        return SHAPES[state.method_11654(JARS) - 1];
    }

    /**
     * && binds tighter than ||, so all three tests must pass for the jar case; otherwise, for
     * example an empty jar aimed at a full group of four, the inherited answer decides.
     */
    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        // an empty jar item aimed at a group of fewer than four adds another jar to it
        return !context.method_8046()
                && context.method_8041().method_31574(HaradSpices.EMPTY_JAR.method_8389())
                && state.method_11654(JARS) < 4
                || super.method_9616(state, context);
    }

    /**
     * When the target is an existing group, this returns that group's own state with one more jar,
     * so its spice block and SEALED carry over: a spiced group of 2 becomes 3, holding up to 48.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // aimed at an existing jar group under the cap: one more jar in it
        class_1937 world = context.method_8045();
        // Reads the block already at the target position, which is the existing group when the
        // replace check above allowed it.
        class_2680 at = world.method_8320(context.method_8037());
        if (at.method_26204() instanceof SpiceJarBlock && at.method_11654(JARS) < 4) {
            return at.method_11657(JARS, at.method_11654(JARS) + 1);
        }
        class_2680 state = method_9564();
        // don't place a jar with no floor under it
        class_2338 pos = context.method_8037();
        // A null state cancels this placement.
        return state.method_26184(world, pos) ? state : null;
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Placement and the neighbour update both depend on this test: the block below must offer
        // the face given here as support.
        return class_2248.method_20044(world, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 scheduledTicks,
                                     class_2338 pos, class_2350 direction, class_2338 neighbourPos,
                                     class_2680 neighbour, class_5819 random) {
        // Only a change below can remove support, so other directions skip the check and go to the
        // inherited handling.
        if (direction == class_2350.field_11033 && !state.method_26184(world, pos)) {
            return class_2246.field_10124.method_9564(); // support gone: the jars go too
        }
        return super.method_9559(state, world, scheduledTicks, pos, direction, neighbourPos, neighbour, random);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // Tested first, before the spice check, so an empty jar item never adds servings here.
        if (stack.method_31574(HaradSpices.EMPTY_JAR.method_8389())) {
            return class_1269.field_5811; // the jar item gets placed into the group instead
        }
        if (!(stack.method_7909() instanceof SpiceItem item)) {
            return class_1269.field_52423;
        }
        // Sealing is checked before the spice match, so a sealed jar reports sealed even to the
        // wrong spice.
        if (state.method_11654(SEALED)) {
            SpiceStoreBlock.tell(player, "message.valinorentities.spice.sealed");
            return class_1269.field_5812;
        }
        // Empty jars (null spice) accept any spice; a filled group only its own, and the refusal
        // names the spice it holds.
        if (spice != null && !spice.equals(item.spice)) {
            SpiceStoreBlock.tell(player, "message.valinorentities.spice.other",
                    class_2561.method_43471(HaradSpices.SPICE_ITEMS.get(spice).method_7876()));
            return class_1269.field_5812;
        }
        // adding: an empty jar takes on this spice first
        if (world.method_8608()) {
            // The client reports handled and makes no change; the swap and the transfer happen on
            // the server.
            return class_1269.field_5812;
        }
        if (spice == null) {
            // Swaps in the spiced jar block with the same jar count; SEALED takes its default of
            // false, since sealed empty jars were turned away above.
            class_2680 filled = HaradSpices.JARS.get(item.spice).method_9564()
                    .method_11657(JARS, state.method_11654(JARS));
            world.method_8652(pos, filled, 3);
        }
        // With no store entity found, no servings move and the stack is kept.
        if (!(world.method_8321(pos) instanceof SpiceStoreBlockEntity store)) {
            return class_1269.field_5812;
        }
        // The count the store took from the stack at the current world time; 0 is reported as
        // full.
        int used = store.add(stack, world.method_8510());
        if (used == 0) {
            SpiceStoreBlock.tell(player, "message.valinorentities.spice.full");
            return class_1269.field_5812;
        }
        // Only the servings the store took leave the stack.
        stack.method_57008(used, player);
        // Pitch ranges from 1.2 up to, but not including, 1.4, drawn from the world random.
        world.method_8396(null, pos, class_3417.field_46649, class_3419.field_15245, 0.7F,
                1.2F + world.field_9229.method_43057() * 0.2F);
        return class_1269.field_5812;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (!player.method_6047().method_7960()) {
            return class_1269.field_5811; // only an empty hand interacts
        }
        // Runs before the spice test, so sneaking toggles the seal on empty jars as well as filled
        // ones.
        if (player.method_21823()) {
            if (!world.method_8608()) {
                boolean sealed = !state.method_11654(SEALED);
                world.method_8652(pos, state.method_11657(SEALED, sealed), 3);
                // Pitch is higher when sealing (1.4) than when unsealing (1.1).
                world.method_8396(null, pos, class_3417.field_42579, class_3419.field_15245, 0.6F,
                        sealed ? 1.4F : 1.1F);
            }
            return class_1269.field_5812;
        }
        // Unsealed empty jars have nothing to give to a plain use.
        if (spice == null) {
            return class_1269.field_5811;
        }
        if (state.method_11654(SEALED)) {
            SpiceStoreBlock.tell(player, "message.valinorentities.spice.sealed");
            return class_1269.field_5812;
        }
        // Client side, or no store entity: report handled with no change, since the take happens
        // on the server.
        if (world.method_8608() || !(world.method_8321(pos) instanceof SpiceStoreBlockEntity store)) {
            return class_1269.field_5812;
        }
        // Asks for one jar's worth, PER_JAR = 16, whatever the jar count; an empty result means
        // nothing came out, so no item is given and no sound plays.
        class_1799 dose = store.take(HaradSpices.SPICE_ITEMS.get(spice), PER_JAR, world.method_8510());
        if (!dose.method_7960()) {
            player.method_31548().method_7398(dose);
            world.method_8396(null, pos, class_3417.field_46649, class_3419.field_15245, 0.6F, 0.9F);
        }
        if (store.count() <= 0) { // emptied: back to plain, unsealed empty jars
            // The jar count carries over, so three emptied jars stay three empty jars.
            world.method_8652(pos, HaradSpices.EMPTY_JAR.method_9564()
                    .method_11657(JARS, state.method_11654(JARS)).method_11657(SEALED, false), 3);
        }
        return class_1269.field_5812;
    }

    // comparators read how full the jars are
    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Scales the count to 0-15 against capacity; max(1, ...) keeps any content at 1 or more.
        // Examples: 3 servings in four jars give 3 * 15 / 64 = 0, raised to 1; 64 of 64 gives 15.
        if (world.method_8321(pos) instanceof SpiceStoreBlockEntity store && store.count() > 0) {
            return Math.max(1, store.count() * 15 / capacity(state));
        }
        return 0;
    }
}
