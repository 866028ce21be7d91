/*
 * Defines the facing, fixed-shape and table-aware block classes, and registers the foods, drinks
 * and decorative blocks that use them. Facing precomputes four outline shapes from one north
 * shape, and TableShaped, TableFacing and TableLantern share the ON_TABLE flag. That flag is set
 * at placement and refreshed on neighbour updates from the block beneath, and it drops the outline
 * half a block. Items go through the local item helper into RhunFlora.ITEMS, while blocks go
 * through RhunBlocks.withItem. init must run once, since every call registers the same keys again.
 */
package com.seldevo.rhun;

import com.seldevo.SeldeVo;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.class_10124;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_10137;
import net.minecraft.class_10225;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3417;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3749;
import net.minecraft.class_4174;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6885;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Rhûnic food items and decorative blocks: steppe rations, drinks, low tables
 * and the pieces that can be set on them, racks, screens and banners.
 */
public final class RhunGoods {
    private RhunGoods() {
    }

    /** A horizontally facing block whose outline shape turns with it. */
    public static class Facing extends class_2383 {
        /**
         * One shape per facing, indexed by method_10161 of the facing; the constructor fills every
         * slot before any outline is asked for.
         */
        private final class_265[] shapes = new class_265[4];
        private final MapCodec<Facing> codec;

        /**
         * Each pass stores the current shape and then turns every box a quarter turn. The two
         * horizontal extents swap, and one is mirrored as 1.0 minus. Mirroring turns a high bound
         * into a low one, which is why the larger field is subtracted to give the new lower bound.
         */
        public Facing(class_265 north, class_4970.class_2251 props) {
            super(props);
            class_265 current = north;
            // The east, south and west shapes are derived from the north one in turn.
            for (class_2350 dir : new class_2350[]{class_2350.field_11043, class_2350.field_11034,
                    class_2350.field_11035, class_2350.field_11039}) {
                // The store must come before the rotation, so the first slot gets the north shape
                // unchanged.
                shapes[dir.method_10161()] = current;
                class_265 rotated = class_259.method_1073();
                for (class_238 box : current.method_1090()) {
                    rotated = class_259.method_1084(rotated, class_259.method_1081(
                            1.0 - box.field_1324, box.field_1322, box.field_1323,
                            1.0 - box.field_1321, box.field_1325, box.field_1320));
                }
                current = rotated;
            }
            // Placement overrides this default facing, but the default state still needs a valid
            // facing.
            this.method_9590(this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
            // The lambda captures north, so a block rebuilt by the codec gets the same shape
            // table.
            this.codec = method_54094(p -> new Facing(north, p));
        }

        @Override
        protected MapCodec<? extends class_2383> method_53969() {
            return this.codec;
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            builder.method_11667(field_11177);
        }

        @Override
        public class_2680 method_9605(class_1750 ctx) {
            // Uses the reverse of the direction the context reports, so the block's front points
            // back toward the placer.
            return this.method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                        class_3726 ctx) {
            // A plain array lookup; no shape is rotated at query time.
            return shapes[state.method_11654(field_11177).method_10161()];
        }
    }

    /** A block with a fixed outline shape. */
    public static class Shaped extends class_2248 {
        private final class_265 shape;

        /**
         * Every state of this block shares the same outline, so it carries no state properties of
         * its own.
         */
        public Shaped(class_265 shape, class_4970.class_2251 props) {
            super(props);
            this.shape = shape;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                        class_3726 ctx) {
            return shape;
        }

    }

    // --- Table-mounted pieces: set on a low table, they sink half a block
    // to rest on its top.
    public static final class_2746 ON_TABLE = class_2746.method_11825("on_table");

    /** A low table that other pieces can be set on. */
    public static class LowTable extends Shaped {
        /**
         * Adds nothing to Shaped. It serves as the marker that onTable and the neighbour updates
         * test with instanceof, so only LowTable blocks and their subclasses count as tables.
         */
        public LowTable(class_265 shape, class_4970.class_2251 props) {
            super(shape, props);
        }
    }

    /**
     * Looks only at the block directly beneath pos. Any other block, air included, gives false.
     */
    static boolean onTable(class_1922 level, class_2338 pos) {
        return level.method_8320(pos.method_10074()).method_26204() instanceof LowTable;
    }

    /** A fixed-shape block that sinks onto its table when set on one. */
    public static class TableShaped extends class_2248 {
        private final class_265 shape;
        private final class_265 sunk;

        public TableShaped(class_265 shape, class_4970.class_2251 props) {
            super(props);
            this.shape = shape;
            // Computed once rather than per lookup. With the incense burner's 0 to 10 height, the
            // sunk outline spans -0.5 to 0.125, in block units once the 0.5 drop is applied.
            this.sunk = shape.method_1096(0.0, -0.5, 0.0);
            // A block placed away from a table keeps its full-height outline until placement or an
            // update says otherwise.
            this.method_9590(this.field_10647.method_11664().method_11657(ON_TABLE, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            // Without this the state would not carry ON_TABLE, and the method_11657 calls here
            // would have no property to set.
            builder.method_11667(ON_TABLE);
        }

        @Override
        public class_2680 method_9605(class_1750 ctx) {
            // Checks the position being placed into, so the table must already be underneath when
            // the piece goes down.
            return this.method_9564().method_11657(ON_TABLE,
                    onTable(ctx.method_8045(), ctx.method_8037()));
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_4538 level,
                                         class_10225 ticks, class_2338 pos, class_2350 dir,
                                         class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
            // Only updates from field_11033 recheck the flag, and there neighborState is the block
            // underneath. Breaking or placing a table under the piece therefore flips it, while
            // updates from other sides leave the state as it is.
            return dir == class_2350.field_11033
                    ? state.method_11657(ON_TABLE, neighborState.method_26204() instanceof LowTable)
                    : state;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                        class_3726 ctx) {
            return state.method_11654(ON_TABLE) ? sunk : shape;
        }
    }

    /** A directional placement item that sinks onto its table when set on one. */
    public static class TableFacing extends Facing {
        /**
         * Facing's shape table is reused; the half-block drop is applied on top of the rotated
         * shape.
         */
        public TableFacing(class_265 north, class_4970.class_2251 props) {
            super(north, props);
            // Starts from method_9564 so the north facing set by Facing stays, and ON_TABLE is
            // pinned to false.
            this.method_9590(this.method_9564().method_11657(ON_TABLE, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            // Replaces Facing's method_9515 without calling super, so field_11177 has to be listed
            // here again.
            builder.method_11667(field_11177, ON_TABLE);
        }

        @Override
        public class_2680 method_9605(class_1750 ctx) {
            // Facing supplies the direction toward the placer, and the table flag is added on top.
            return super.method_9605(ctx).method_11657(ON_TABLE,
                    onTable(ctx.method_8045(), ctx.method_8037()));
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_4538 level,
                                         class_10225 ticks, class_2338 pos, class_2350 dir,
                                         class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
            return dir == class_2350.field_11033
                    ? state.method_11657(ON_TABLE, neighborState.method_26204() instanceof LowTable)
                    : state;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                        class_3726 ctx) {
            // Unlike TableShaped, the drop is applied on every call, because the shape depends on
            // the facing.
            class_265 shape = super.method_9530(state, level, pos, ctx);
            return state.method_11654(ON_TABLE) ? shape.method_1096(0.0, -0.5, 0.0) : shape;
        }
    }

    /** A lantern that, standing rather than hanging, sinks onto its table when set on one. */
    public static class TableLantern extends class_3749 {
        public TableLantern(class_4970.class_2251 props) {
            super(props);
            // Builds on the lantern's own default state, so its existing properties keep their
            // defaults.
            this.method_9590(this.method_9564().method_11657(ON_TABLE, false));
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
            // Calling super keeps the lantern's own properties, field_16545 among them, alongside
            // ON_TABLE.
            super.method_9515(builder);
            builder.method_11667(ON_TABLE);
        }

        @Override
        protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
            // The && binds before the ||. A state whose field_16545 is false may therefore stay on
            // a table even when the lantern's own rule would refuse it; in every other case the
            // lantern's rule decides.
            return !state.method_11654(field_16545) && onTable(level, pos)
                    || super.method_9558(state, level, pos);
        }

        @Override
        public class_2680 method_9605(class_1750 ctx) {
            class_2680 state = super.method_9605(ctx);
            // super may return null when no placement is allowed. That null is passed on
            // unchanged, since there is no state to set the flag on.
            return state == null ? null : state.method_11657(ON_TABLE,
                    !state.method_11654(field_16545) && onTable(ctx.method_8045(), ctx.method_8037()));
        }

        @Override
        protected class_2680 method_9559(class_2680 state, class_4538 level,
                                         class_10225 ticks, class_2338 pos, class_2350 dir,
                                         class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
            // The lantern's own update runs first and may return a state of another block. The
            // method_27852 check keeps ON_TABLE from being set on a state that lacks it.
            state = super.method_9559(state, level, ticks, pos, dir, neighborPos, neighborState, random);
            if (state.method_27852(this) && dir == class_2350.field_11033) {
                state = state.method_11657(ON_TABLE,
                        !state.method_11654(field_16545) && neighborState.method_26204() instanceof LowTable);
            }
            return state;
        }

        @Override
        protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
                                        class_3726 ctx) {
            // The drop is added to the lantern's own outline, whatever field_16545 makes that
            // outline.
            class_265 shape = super.method_9530(state, level, pos, ctx);
            return state.method_11654(ON_TABLE) ? shape.method_1096(0.0, -0.5, 0.0) : shape;
        }
    }

    // --- Registration. ---

    private static class_1792 item(String name, Function<class_1792.class_1793, class_1792.class_1793> settings) {
        // The same key is given to the settings, through method_63686, and to the registration, so
        // both name the item alike.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key,
                new class_1792(settings.apply(new class_1792.class_1793().method_63686(key))));
        // Every item registered here also lands in the shared RhunFlora.ITEMS list.
        RhunFlora.ITEMS.add(item);
        return item;
    }

    private static class_4174 food(int nutrition, float saturation) {
        // Takes nutrition first and saturation second; both are passed straight to the builder.
        return new class_4174.class_4175().method_19238(nutrition).method_19237(saturation).method_19242();
    }

    private static class_10124.class_10125 drink() {
        // Returns the builder unfinished, so each drink can add its own effect before method_62851
        // builds it.
        return class_10124.method_62850().method_62852(1.6F).method_62853(class_1839.field_8946)
                .method_62855(class_3417.field_20613).method_62856(false);
    }

    public static void init() {
        // One shared consumable for the plain snacks, with 0.8F where drinks use 1.6F.
        class_10124 eaten = class_10128.method_62858().method_62852(0.8F).method_62851();

        // Steppe rations.
        item("raisins", p -> p.method_62833(food(2, 0.4F), eaten));
        item("almonds", p -> p.method_62833(food(1, 0.6F), eaten));
        item("honeyed_almonds", p -> p.method_62833(food(4, 0.6F), eaten));
        // method_19265 gives the flatbread only its food values, without the shared eaten
        // consumable.
        item("steppe_flatbread", p -> p.method_19265(food(4, 0.6F)));
        item("steppe_jerky", p -> p.method_62833(food(5, 0.9F), eaten));

        // The banquet spread.
        item("stuffed_vine_leaves", p -> p.method_19265(food(7, 0.7F)));
        // Stack size 1 with a method_62834 item. The effect's duration argument is 40 * 60, that
        // is 2400.
        item("rhunic_hotpot", p -> p.method_7889(1).method_62834(class_1802.field_8428)
                .method_62833(food(10, 0.8F), class_10128.method_62858()
                        .method_62854(new class_10132(
                                new class_1293(class_1294.field_5898, 40 * 60))).method_62851()));
        // method_19240 is added to the food builder, and the effect's duration argument is 60 *
        // 20, that is 1200.
        item("kumis", p -> p.method_7889(16).method_62834(class_1802.field_8469)
                .method_62833(new class_4174.class_4175().method_19238(3).method_19237(0.4F)
                                .method_19240().method_19242(),
                        drink().method_62854(new class_10132(
                                new class_1293(class_1294.field_5904, 60 * 20))).method_62851()));
        // A class_10137 holding a set of three effects, built through drink like kumis.
        item("wormwood_tea", p -> p.method_7889(16).method_62834(class_1802.field_8469)
                .method_62833(new class_4174.class_4175().method_19238(1).method_19237(0.2F)
                                .method_19240().method_19242(),
                        drink().method_62854(new class_10137(
                                class_6885.method_40246(class_1294.field_5899,
                                        class_1294.field_5903, class_1294.field_5916))).method_62851()));

        // Copies field_10314's settings, then adjusts them with method_9634, method_22488 and
        // strength 0.3F.
        class_4970.class_2251 banner = class_4970.class_2251.method_9630(class_2246.field_10314)
                .method_9634().method_22488().method_9632(0.3F);
        // The banner box sits against one edge, so Facing's rotation moves it to the matching edge
        // for each facing.
        RhunBlocks.withItem("easterling_banner", s -> new Facing(
                class_2248.method_9541(2.0, 0.0, 14.0, 14.0, 16.0, 16.0), s), banner);

        // Used by the incense burner; the gong builds its own copy of the same settings.
        class_4970.class_2251 bronze = class_4970.class_2251.method_9630(class_2246.field_27119)
                .method_31710(class_3620.field_15981).method_22488();
        // The gong takes its own copy of the bronze settings with method_50012 applied on top.
        RhunBlocks.withItem("bronze_gong", GongBlock::new, class_4970.class_2251.method_9630(class_2246.field_27119)
                .method_31710(class_3620.field_15981).method_22488().method_50012(class_3619.field_15972));

        // An anonymous TableShaped subclass adds the method_9496 override, so the burner keeps the
        // table sinking.
        RhunBlocks.withItem("bronze_incense_burner", s -> new TableShaped(
                class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 10.0, 12.0), s) {
            @Override
            public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
                // Occasional smoke, starting lower when the burner sits on a table.
                if (random.method_43048(4) == 0) {
                    // method_43048(4) yields 0 to 3, so smoke appears on about one call in four.
                    // The sideways jitter is (r - 0.5) * 0.15, within ±0.075 of the centre. The
                    // 0.7 and 0.2 heights differ by 0.5, the same drop the sunk outline uses.
                    level.method_8406(class_2398.field_46911,
                            pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.15,
                            pos.method_10264() + (state.method_11654(ON_TABLE) ? 0.2 : 0.7),
                            pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.15,
                            0.0, 0.02, 0.0);
                }
            }
        }, bronze);

        // One table is registered per entry of RhunBlocks.LACQUERS.
        String[] lacquers = RhunBlocks.LACQUERS;

        // Shared by the tables, the grape crate, the racks, the screen and the standard.
        class_4970.class_2251 wood = class_4970.class_2251.method_9630(class_2246.field_10161).method_22488();
        for (String color : lacquers) {
            // The name is the lacquer plus "_lacquered_low_table". The shape joins a top slab, 6
            // to 8 high, to a base inset by 1 on each side, 0 to 6 high.
            RhunBlocks.withItem(color + "_lacquered_low_table", s -> new LowTable(class_259.method_1084(
                    class_2248.method_9541(0.0, 6.0, 0.0, 16.0, 8.0, 16.0),
                    class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 6.0, 15.0)), s), wood);
        }

        // The vase outline joins a body, 0 to 10 high, with a narrower neck stacked on it, 10 to
        // 15 high. Its settings start from method_9637 rather than from another block.
        RhunBlocks.withItem("porcelain_vase", s -> new TableShaped(class_259.method_1084(
                class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 10.0, 12.0),
                class_2248.method_9541(5.0, 10.0, 5.0, 11.0, 15.0, 11.0)), s),
                class_4970.class_2251.method_9637()
                        .method_31710(class_3620.field_16025).method_9632(0.4F)
                        .method_9626(class_2498.field_42771).method_22488());

        RhunBlocks.withItem("grape_crate", s -> new TableShaped(
                class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 11.0, 15.0), s), wood);

        // TableFacing, so the two stacked boxes turn with the facing and also sink onto a table.
        RhunBlocks.withItem("silk_bolts", s -> new TableFacing(class_259.method_1084(
                class_2248.method_9541(1.0, 0.0, 2.0, 15.0, 5.0, 14.0),
                class_2248.method_9541(1.0, 5.0, 5.0, 15.0, 10.0, 11.0)), s),
                class_4970.class_2251.method_9630(class_2246.field_10314).method_22488());

        // Racks and screens, turned to face the placer.
        RhunBlocks.withItem("meat_drying_rack",
                s -> new Facing(class_2248.method_9541(1.0, 0.0, 7.0, 15.0, 16.0, 9.0), s), wood);
        // Deeper than the drying rack, spanning 6 to 10 across its thin axis instead of 7 to 9.
        RhunBlocks.withItem("weapon_rack",
                s -> new Facing(class_2248.method_9541(1.0, 0.0, 6.0, 15.0, 16.0, 10.0), s), wood);
        RhunBlocks.withItem("painted_screen",
                s -> new Facing(class_2248.method_9541(0.0, 0.0, 7.0, 16.0, 16.0, 9.0), s), wood);
        // Shaped rather than Facing, since its box spans 6 to 10 on both horizontal axes and a
        // quarter turn would give the same shape.
        RhunBlocks.withItem("horsetail_standard",
                s -> new Shaped(class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 16.0, 10.0), s), wood);
    }

}
