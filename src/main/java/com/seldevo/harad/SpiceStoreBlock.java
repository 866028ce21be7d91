/*
 * Provides one sack or basket block per kind and spice, plus an empty block per kind with a null
 * spice and no block entity. FILL shows the entity's count in quarters of the kind's capacity, and
 * TIED gates sacks. After every add, take or placement, updateFill brings FILL in line with the
 * count and swaps back to the empty block once the count reaches zero. Adding to an empty store
 * first replaces it with the spiced block, then looks up the new entity to move servings from the
 * held stack. The jar block shares tell for its messages, which are sent only from the server.
 */
package com.seldevo.harad;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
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
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * A sack or basket holding one spice. Right-click with that spice adds it; right-click with an
 * empty hand takes a handful, sneaking takes up to 64. Sneak-right-click on a sack with an empty
 * hand ties or unties it; a tied sack refuses both adding and taking. Sacks and baskets differ only
 * by their {@link Kind}.
 */
public class SpiceStoreBlock extends class_2248 implements class_2343, SpiceContainer {

    /**
     * Kind fixes capacity: 256 servings for a sack, 64 for a basket; both FILL and the comparator
     * scale against it.
     */
    public enum Kind {
        SACK(256), BASKET(64);

        public final int capacity;

        Kind(int capacity) {
            this.capacity = capacity;
        }
    }

    /** 0 = empty, 1-4 = how full. */
    public static final class_2758 FILL =
            class_2758.method_11867("fill", 0, 4);
    /** Sacks only: tied shut, refusing takes and adds. */
    public static final class_2746 TIED = class_2746.method_11825("tied");

    /**
     * Outline of an empty sack, and also the lower part of SACK.
     */
    private static final class_265 SACK_EMPTY = class_2248.method_9541(2.5, 0, 2.5, 13.5, 13, 13.5);
    /** Sack body with its open top above it. */
    private static final class_265 SACK = class_259.method_1084(SACK_EMPTY,
            class_2248.method_9541(4, 13, 4, 12, 15, 12));
    /**
     * Full-height outline used for any tied sack, whatever its FILL.
     */
    private static final class_265 SACK_TIED = class_2248.method_9541(2.5, 0, 2.5, 13.5, 16, 13.5);
    /** Basket body with its contents heaped on top. */
    private static final class_265 BASKET = class_259.method_1084(
            class_2248.method_9541(0.5, 0, 0.5, 15.5, 7.5, 15.5),
            class_2248.method_9541(3, 7.5, 3, 13, 10, 13));
    /**
     * The same box as the lower part of BASKET, used when FILL is 0.
     */
    private static final class_265 BASKET_EMPTY = class_2248.method_9541(0.5, 0, 0.5, 15.5, 7.5, 15.5);

    /** Servings taken per plain right-click. */
    public static final int HANDFUL = 16;

    public final Kind kind;
    @Nullable
    private final String spice; // null: the empty store
    /**
     * Cached per instance; its factory builds new blocks with this same kind and spice.
     */
    private MapCodec<SpiceStoreBlock> codec;

    public SpiceStoreBlock(Kind kind, @Nullable String spice, class_4970.class_2251 settings) {
        super(settings);
        this.kind = kind;
        this.spice = spice;
        // A spiced store starts at FILL 4 and an empty one at 0; on placement, updateFill corrects
        // FILL to the real count.
        method_9590(field_10647.method_11664().method_11657(FILL, spice == null ? 0 : 4)
                .method_11657(TIED, false));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        if (this.codec == null) { // built lazily, once per block
            Kind kind = this.kind;
            String spice = this.spice;
            this.codec = method_54094(settings -> new SpiceStoreBlock(kind, spice, settings));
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
        // Fixed by kind and independent of state, unlike the jar, whose capacity follows its jar
        // count.
        return this.kind.capacity;
    }

    @Override
    public boolean keepsContents() {
        return true;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FILL, TIED);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only spiced stores carry the store entity; the empty store has none until a spice swaps
        // it out.
        return spice == null ? null : new SpiceStoreBlockEntity(pos, state);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Baskets ignore TIED, and any FILL from 1 to 4 uses the same filled outline.
        if (kind == Kind.BASKET) {
            return state.method_11654(FILL) == 0 ? BASKET_EMPTY : BASKET;
        }
        if (state.method_11654(TIED)) {
            return SACK_TIED;
        }
        return state.method_11654(FILL) == 0 ? SACK_EMPTY : SACK;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        if (!(stack.method_7909() instanceof SpiceItem item)) {
            return class_1269.field_52423;
        }
        // Checked before the spice match, so a tied sack turns away every spice with the tied
        // message.
        if (state.method_11654(TIED)) {
            tell(player, "message.valinorentities.spice.tied");
            return class_1269.field_5812;
        }
        if (spice != null && !spice.equals(item.spice)) {
            tell(player, "message.valinorentities.spice.other",
                    class_2561.method_43471(HaradSpices.SPICE_ITEMS.get(spice).method_7876()));
            return class_1269.field_5812;
        }
        // adding: an empty store becomes the store of this spice first
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        if (spice == null) {
            // Starts the new block at FILL 1; updateFill below sets the real value once servings
            // are in.
            world.method_8652(pos, HaradSpices.store(this.kind, item.spice).method_9564()
                    .method_11657(FILL, 1), 3);
        }
        if (!(world.method_8321(pos) instanceof SpiceStoreBlockEntity store)) {
            return class_1269.field_5812;
        }
        // The count the store took from the stack at the current world time; 0 is reported as
        // full.
        int used = store.add(stack, world.method_8510());
        if (used == 0) {
            tell(player, "message.valinorentities.spice.full");
            return class_1269.field_5812;
        }
        stack.method_57008(used, player);
        world.method_8396(null, pos, class_3417.field_34376, class_3419.field_15245, 0.8F,
                0.8F + world.field_9229.method_43057() * 0.3F);
        // Recomputes FILL from the new count, e.g. 100 servings in a sack: ceil(100 * 4 / 256) =
        // ceil(1.5625) = 2.
        updateFill(world, pos, store);
        return class_1269.field_5812;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (spice == null || !player.method_6047().method_7960()) {
            return class_1269.field_5811; // only an empty hand takes, and only from a filled store
        }
        // Only sacks toggle; a sneaking player at a basket falls through and takes up to 64.
        if (kind == Kind.SACK && player.method_21823()) {
            // sneaking at a sack toggles the tie
            if (!world.method_8608()) {
                boolean tied = !state.method_11654(TIED);
                world.method_8652(pos, state.method_11657(TIED, tied), 3);
                world.method_8396(null, pos, tied ? class_3417.field_15226 : class_3417.field_14983,
                        class_3419.field_15245, 0.8F, 1.1F);
            }
            return class_1269.field_5812;
        }
        // A tied sack refuses a plain take; untying needs a sneak use.
        if (state.method_11654(TIED)) {
            tell(player, "message.valinorentities.spice.tied");
            return class_1269.field_5812;
        }
        if (world.method_8608() || !(world.method_8321(pos) instanceof SpiceStoreBlockEntity store)) {
            return class_1269.field_5812; // the server does the taking
        }
        // a handful, or up to 64 while sneaking
        int amount = player.method_21823() ? 64 : HANDFUL;
        // An empty result means nothing came out, so no item is given and no sound plays.
        class_1799 dose = store.take(HaradSpices.SPICE_ITEMS.get(spice), amount, world.method_8510());
        if (!dose.method_7960()) {
            player.method_31548().method_7398(dose);
            world.method_8396(null, pos, class_3417.field_34377, class_3419.field_15245, 0.8F,
                    0.8F + world.field_9229.method_43057() * 0.3F);
        }
        // Runs even when nothing was taken, so a store already at zero still turns back into the
        // empty block.
        updateFill(world, pos, store);
        return class_1269.field_5812;
    }

    /** Fill-state tracks the store: once empty it turns back into the empty store block. */
    static void updateFill(class_1937 world, class_2338 pos, SpiceStoreBlockEntity store) {
        // Reads the live state, so this still works after the caller has swapped the block.
        class_2680 state = world.method_8320(pos);
        // Does nothing if the block here is no longer a store.
        if (!(state.method_26204() instanceof SpiceStoreBlock block)) return;
        if (store.count() <= 0) {
            // Emptied: the empty block of the same kind replaces it, with its default state of
            // FILL 0 and untied.
            world.method_8652(pos, HaradSpices.emptyStore(block.kind).method_9564(), 3);
        } else {
            // Rounds up to quarters, clamped to 1 through 4: in a basket, 1 serving gives ceil(4 /
            // 64) = 1, 48 give 3 and 64 give 4; a count above capacity still caps at 4.
            int fill = Math.max(1, Math.min(4, (int) Math.ceil(store.count() * 4.0 / block.kind.capacity)));
            // Writes only when the value changes.
            if (state.method_11654(FILL) != fill) {
                world.method_8652(pos, state.method_11657(FILL, fill), 3);
            }
        }
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Server only, and only for spiced stores that have their store entity.
        if (!world.method_8608() && spice != null && world.method_8321(pos) instanceof SpiceStoreBlockEntity store) {
            // placed empty by a creative-mode player: fill it fresh
            if (store.count() <= 0 && placer instanceof class_1657 player && player.method_56992()) {
                store.fillFresh();
            }
            // Runs on every placement, so the default FILL of 4 is corrected to the real count,
            // and a store still at zero turns into the empty block.
            updateFill(world, pos, store);
        }
    }

    // comparators read how full the store is
    @Override
    protected boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // The same 0-15 scaling as the jar: a sack with 100 servings gives 100 * 15 / 256 = 5, and
        // any nonzero count gives at least 1.
        return world.method_8321(pos) instanceof SpiceStoreBlockEntity store && store.count() > 0
                ? Math.max(1, store.count() * 15 / this.kind.capacity) : 0;
    }

    static void tell(class_1657 player, String message, Object... args) {
        // Sends only from the server, so callers may invoke it on either side without the message
        // being sent from the client.
        if (!player.method_37908().method_8608()) {
            player.method_7353(class_2561.method_43469(message, args), true);
        }
    }
}
