/*
 * Registers blocks and their block items in static initializers that run once, when the class is
 * first loaded by a call such as init(). The first block walks DecoType in declaration order,
 * builds settings from each type's fields and picks a block class by type, storing the results in
 * BLOCKS and ITEMS. The second block adds arches, wide arches, quarter slabs and long tables, only
 * when Middle-earth is loaded, and collects their items in ARCH_ITEMS. The seat entity and cabinet
 * block entity are registered afterwards by field initializers, and the cabinet one reads BLOCKS,
 * so it must stay below the first static block. The nested item classes only add tooltip lines.
 */
package com.seldevo.brewing.deco;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers the decorative blocks and their items, the Middle-earth arches,
 * quarter slabs and long tables, the seat entity and the cabinet block entity.
 */
public final class DecoBlocks {

    /**
     * Keyed by DecoType and iterated in enum declaration order. Middle-earth-only types are absent
     * without the mod, so block() and item() return null for them.
     */
    private static final Map<DecoType, class_2248> BLOCKS = new EnumMap<>(DecoType.class);
    private static final Map<DecoType, class_1792> ITEMS = new EnumMap<>(DecoType.class);

    static {
        // Checked locally because MIDDLE_EARTH is declared further down and still holds false
        // while this block runs, since static initializers execute in textual order.
        boolean middleEarth = FabricLoader.getInstance().isModLoaded("middle-earth");
        for (DecoType type : DecoType.values()) {
            if (type.middleEarthOnly() && !middleEarth)
                continue;
            class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254,
                    Brewing.id(type.id));
            // Value passed to the settings through method_9632. For example, WINE_RACK gets 1.5, a
            // cabinet or writing desk gets 2, and TANKARD_RACK falls to the default 0.5.
            float power = switch (type) {
                case WINE_RACK, CHEESE_RACK, WOODEN_THRONE -> 1.5f;
                case HOBBIT_CABINET, HUMAN_CABINET, ELVEN_CABINET, HOBBIT_WRITING_DESK,
                        HUMAN_WRITING_DESK, ELVEN_WRITING_DESK -> 2f;
                case STONE_THRONE -> 2f;
                case FLOOR_CANDELABRA -> 1f;
                default -> 0.5f;
            };
            // Both state predicates return false for every state, world and position.
            class_4970.class_2251 blockSettings = class_4970.class_2251.method_9637().method_63500(blockKey)
                    .method_31710(type.mapColor).method_9632(power).method_9626(type.sound)
                    .method_22488()
                    .method_26236((state, world, pos) -> false)
                    .method_26245((state, world, pos) -> false);
            // Every WALL, TABLE or CEILING type gets this extra setting, while FREE types skip it.
            if (type.mount != DecoType.Mount.FREE) {
                blockSettings.method_50012(class_3619.field_15971);
            }
            // Only HANGING_HOPS, HANGING_GAME and CURED_HAMS have solid set to false and take this
            // setting.
            if (!type.solid) {
                blockSettings.method_9634();
            }
            // Thrones, cabinets, the two candle pieces and the scarecrow get their own classes.
            // Any other type becomes a TallDecoBlock when it has an upper box, otherwise a plain
            // DecoBlock.
            class_2248 deco = switch (type) {
                case WOODEN_THRONE, STONE_THRONE -> new ThroneBlock(type, blockSettings);
                case HOBBIT_CABINET, HUMAN_CABINET, ELVEN_CABINET -> new CabinetBlock(type, blockSettings);
                // Yields 14 only for a lit upper half, so the lower half of a lit candelabra gives
                // 0 and the two-block piece is not counted twice.
                case FLOOR_CANDELABRA -> new CandelabraBlock(blockSettings.method_9631(s ->
                        s.method_11654(CandelabraBlock.LIT) && TallDecoBlock.upper(s) ? 14 : 0));
                case BOTTLE_CANDLE -> new BottleCandleBlock(blockSettings.method_9631(
                        s -> s.method_11654(BottleCandleBlock.LIT) ? 12 : 0));
                case SCARECROW -> new ScarecrowBlock(blockSettings.method_9640());
                default -> type.tall() ? new TallDecoBlock(type, blockSettings) : new DecoBlock(type, blockSettings);
            };
            // The registered block is read back through BLOCKS.get just below, so the item wraps
            // the same instance.
            BLOCKS.put(type, class_2378.method_39197(class_7923.field_41175, blockKey, deco));
            class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, Brewing.id(type.id));
            // The item id equals the block id, since both are built from type.id through
            // Brewing.id.
            ITEMS.put(type, class_2378.method_39197(class_7923.field_41178, itemKey,
                    new DecoItem(BLOCKS.get(type), type,
                            new class_1792.class_1793().method_63686(itemKey).method_63685())));
        }

    }

    // Arches, quarter slabs and long tables are only registered with Middle-earth installed.
    private static final boolean MIDDLE_EARTH =
            FabricLoader.getInstance().isModLoaded("middle-earth");
    private static final Map<String, class_2248> ARCHES = new LinkedHashMap<>();
    private static final List<class_1792> ARCH_ITEMS = new ArrayList<>();
    // people, material ("stone" or "wood") of each arch set
    private static final String[][] ARCH_PEOPLES = {
            {"human", "stone"}, {"elven", "stone"}, {"hobbit", "wood"}};
    // name, material ("stone" or "wood") of each quarter slab
    private static final String[][] QUARTER_SLABS = {
            {"calcite_brick", "stone"}, {"galonn_brick", "stone"},
            {"khagalaban_brick", "stone"}, {"basalt_brick", "stone"},
            {"chestnut", "wood"}, {"black_lebethron", "wood"}};

    static {
        // For each people, every ArchShape gets a normal arch, and each half shape then also gets
        // a wide one. Ids look like "elven_" + shape.id and "elven_wide_" + shape.id.
        if (MIDDLE_EARTH) for (String[] p : ARCH_PEOPLES) {
            boolean wood = p[1].equals("wood");
            for (ArchShape shape : ArchShape.values()) {
                String id = p[0] + "_" + shape.id;
                class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254,
                        Brewing.id(id));
                // Wood arches use the hobbit wood colour and the strength pair 2 and 3. Stone
                // arches use 1.5 and 6, with a colour chosen by people, human versus elven.
                class_4970.class_2251 s = class_4970.class_2251.method_9637().method_63500(blockKey)
                        .method_22488().method_31710(wood ? class_3620.field_15996
                                        : p[0].equals("human") ? class_3620.field_16025 : class_3620.field_15986)
                        .method_9626(wood ? class_2498.field_11547 : class_2498.field_11544)
                        .method_9629(wood ? 2f : 1.5f, wood ? 3f : 6f);
                // Only stone arches get method_29292.
                if (!wood) s.method_29292();
                class_2248 block = class_2378.method_39197(class_7923.field_41175, blockKey, new ArchBlock(shape, s));
                ARCHES.put(id, block);
                class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, Brewing.id(id));
                ARCH_ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey,
                        new ArchItem(block, shape,
                                new class_1792.class_1793().method_63686(itemKey).method_63685())));
            }
            // Wide variants exist only for the half shapes.
            for (ArchShape shape : ArchShape.values()) if (shape.half) {
                // Wide arches also take class_3619.field_15972, which the normal arches do not.
                String id = p[0] + "_wide_" + shape.id;
                class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254,
                        Brewing.id(id));
                class_4970.class_2251 s = class_4970.class_2251.method_9637().method_63500(blockKey)
                        .method_22488().method_31710(wood ? class_3620.field_15996
                                        : p[0].equals("human") ? class_3620.field_16025 : class_3620.field_15986)
                        .method_9626(wood ? class_2498.field_11547 : class_2498.field_11544)
                        .method_9629(wood ? 2f : 1.5f, wood ? 3f : 6f)
                        .method_50012(class_3619.field_15972);
                if (!wood) s.method_29292();
                class_2248 block = class_2378.method_39197(class_7923.field_41175, blockKey,
                        new WideArchBlock(shape, s));
                ARCHES.put(id, block);
                class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, Brewing.id(id));
                ARCH_ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey,
                        new WideArchItem(block,
                                new class_1792.class_1793().method_63686(itemKey).method_63685())));
            }
        }
        // Registers six quarter slabs with ids like "chestnut_quarter_slab". They are stored in
        // ARCHES alongside the arches, and their items are appended to ARCH_ITEMS after every arch
        // item.
        if (MIDDLE_EARTH) for (String[] q : QUARTER_SLABS) {
            boolean wood = q[1].equals("wood");
            String qid = q[0] + "_quarter_slab";
            class_5321<class_2248> qkey = class_5321.method_29179(class_7924.field_41254,
                    Brewing.id(qid));
            // The colour is picked by name; "chestnut", the only name without its own case, takes
            // the default.
            class_4970.class_2251 qs = class_4970.class_2251.method_9637().method_63500(qkey)
                    .method_31710(switch (q[0]) {
                        case "calcite_brick" -> class_3620.field_16025;
                        case "galonn_brick" -> class_3620.field_15986;
                        case "khagalaban_brick" -> class_3620.field_16024;
                        case "basalt_brick" -> class_3620.field_16009;
                        case "black_lebethron" -> class_3620.field_15977;
                        default -> class_3620.field_15996;
                    })
                    .method_9626(wood ? class_2498.field_11547 : class_2498.field_11544)
                    .method_9629(wood ? 2f : 1.5f, wood ? 3f : 6f);
            if (!wood) qs.method_29292();
            class_2248 qb = class_2378.method_39197(class_7923.field_41175, qkey,
                    new QuarterSlabBlock(qs));
            ARCHES.put(qid, qb);
            class_5321<class_1792> qik = class_5321.method_29179(class_7924.field_41197, Brewing.id(qid));
            ARCH_ITEMS.add(class_2378.method_39197(class_7923.field_41178, qik,
                    new QuarterSlabItem(qb, new class_1792.class_1793().method_63686(qik).method_63685())));
        }
        // Two-by-four and two-by-six long tables for each people.
        if (MIDDLE_EARTH) for (String who : new String[]{"human", "elven", "hobbit"}) {
            // Produces ids such as "human_table_2x4" and "human_table_2x6", six tables in all.
            // These are added to ARCH_ITEMS only, not to ARCHES.
            for (int length : new int[]{4, 6}) {
                String id = who + "_table_2x" + length;
                class_5321<class_2248> k = class_5321.method_29179(class_7924.field_41254, Brewing.id(id));
                class_4970.class_2251 ls = class_4970.class_2251.method_9637().method_63500(k)
                        .method_22488()
                        .method_31710(who.equals("human") ? class_3620.field_16009
                                : who.equals("elven") ? class_3620.field_16025 : class_3620.field_15996)
                        .method_9626(class_2498.field_11547).method_9629(2f, 3f)
                        .method_50012(class_3619.field_15972);
                // The length picks the block class: 4 gives LongTableBlock.Four and 6 gives Six.
                // LongTableItem keeps the same number for its tooltip.
                class_2248 table = class_2378.method_39197(class_7923.field_41175, k,
                        length == 4 ? new LongTableBlock.Four(ls) : new LongTableBlock.Six(ls));
                class_5321<class_1792> kit = class_5321.method_29179(class_7924.field_41197, Brewing.id(id));
                ARCH_ITEMS.add(class_2378.method_39197(class_7923.field_41178, kit,
                        new LongTableItem(table, length,
                                new class_1792.class_1793().method_63686(kit).method_63685())));
            }
        }
    }

    /** Tiny seat entity, not saved with the world. */
    public static final class_1299<SeatEntity> SEAT = class_2378.method_10230(
            class_7923.field_41177, Brewing.id("seat"),
            class_1299.class_1300
                    .<SeatEntity>method_5903(SeatEntity::new, class_1311.field_17715)
                    .method_17687(0.001f, 0.001f).method_5901().method_27299(10)
                    .method_5905(class_5321.method_29179(
                            class_7924.field_41266, Brewing.id("seat"))));

    /**
     * Built from the three cabinet blocks in BLOCKS, so it relies on the first static block having
     * run. Those three types are never skipped, because none of them is Middle-earth-only.
     */
    public static final class_2591<CabinetBlockEntity> CABINET_ENTITY = class_2378.method_10230(
            class_7923.field_41181, Brewing.id("cabinet"),
            FabricBlockEntityTypeBuilder.create(CabinetBlockEntity::new,
                    BLOCKS.get(DecoType.HOBBIT_CABINET), BLOCKS.get(DecoType.HUMAN_CABINET),
                    BLOCKS.get(DecoType.ELVEN_CABINET)).build());

    /**
     * Returns null for a type that was skipped because Middle-earth is absent.
     */
    public static class_2248 block(DecoType type) {
        return BLOCKS.get(type);
    }

    /**
     * Likewise returns null for a skipped Middle-earth-only type.
     */
    public static class_1792 item(DecoType type) {
        return ITEMS.get(type);
    }

    /** Deco items followed by the Middle-earth arch, quarter slab and table items. */
    public static List<class_1792> items() {
        // Returns a fresh list on each call: deco items in enum order, then arches with their wide
        // variants per people, then quarter slabs and long tables in registration order. Changing
        // the returned list leaves the stored collections untouched.
        List<class_1792> all = new ArrayList<>(ITEMS.values());
        all.addAll(ARCH_ITEMS);
        return all;
    }

    private DecoBlocks() {
    }

    /**
     * Block item that keeps its DecoType so the tooltip can describe where the piece mounts and
     * what it does.
     */
    static class DecoItem extends class_1747 {
        private final DecoType type;

        DecoItem(class_2248 block, DecoType type, class_1792.class_1793 settings) {
            super(block, settings);
            this.type = type;
        }

        /**
         * Appends lines in a fixed order: mount, tall, storage, scarecrow radius, sit, candle. For
         * example, a FLOOR_CANDELABRA, which is FREE and tall, shows the tall line and then the
         * candle line.
         */
        @Override
        public void method_67187(class_1799 stack, class_1792.class_9635 ctx,
                                 class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
            // Covers every Mount value without a default. FREE maps to null, so free-standing
            // pieces show no mount line.
            String mount = switch (type.mount) {
                case WALL -> "wall";
                case CEILING -> "ceiling";
                case TABLE -> "table";
                case FREE -> null;
            };
            if (mount != null)
                tooltip.accept(class_2561.method_43471("tooltip.valinorentities.deco." + mount)
                        .method_27692(class_124.field_1080));
            if (type.tall())
                tooltip.accept(class_2561.method_43471("tooltip.valinorentities.deco.tall")
                        .method_27692(class_124.field_1080));
            if (type.cabinet())
                tooltip.accept(class_2561.method_43471("tooltip.valinorentities.deco.storage")
                        .method_27692(class_124.field_1080));
            // The radius line appears only while the configured radius is above zero, and the
            // number is passed as the translation argument.
            if (type == DecoType.SCARECROW && BrewConfig.get().scarecrowRadius > 0)
                tooltip.accept(class_2561.method_43469("tooltip.valinorentities.scarecrow",
                        BrewConfig.get().scarecrowRadius).method_27692(class_124.field_1077));
            if (type == DecoType.STONE_THRONE || type == DecoType.WOODEN_THRONE)
                tooltip.accept(class_2561.method_43471("tooltip.valinorentities.deco.sit")
                        .method_27692(class_124.field_1063));
            if (type == DecoType.BOTTLE_CANDLE || type == DecoType.FLOOR_CANDELABRA)
                tooltip.accept(class_2561.method_43471("tooltip.valinorentities.bottle_candle")
                        .method_27692(class_124.field_1063));
        }
    }

    /** Arch item; half shapes also explain flipping. */
    static class ArchItem extends class_1747 {
        /**
         * shape.half chooses between the pair and small tooltip lines and adds the flip hint.
         */
        private final ArchShape shape;

        ArchItem(class_2248 block, ArchShape shape,
                 class_1792.class_1793 s) {
            super(block, s);
            this.shape = shape;
        }

        @Override
        public void method_67187(class_1799 stack,
                class_1792.class_9635 context,
                class_10712 display,
                Consumer<class_2561> tooltip,
                class_1836 type) {
            class_124 grey = class_124.field_1080;
            tooltip.accept(class_2561.method_43471(shape.half
                    ? "tooltip.valinorentities.arch.pair"
                    : "tooltip.valinorentities.arch.small").method_27692(grey));
            if (shape.half) tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.arch.flip").method_27692(
                    class_124.field_1063));
        }
    }

    /**
     * Shows the wide arch line and a side hint, with no state of its own.
     */
    static class WideArchItem extends class_1747 {
        WideArchItem(class_2248 block,
                     class_1792.class_1793 s) {
            super(block, s);
        }

        @Override
        public void method_67187(class_1799 stack,
                class_1792.class_9635 context,
                class_10712 display,
                Consumer<class_2561> tooltip,
                class_1836 type) {
            class_124 grey = class_124.field_1080;
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.arch.wide").method_27692(grey));
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.arch.wide_side").method_27692(
                    class_124.field_1063));
        }
    }

    /**
     * Shows four fixed lines: a description, two placement hints and a carry hint.
     */
    static class QuarterSlabItem extends class_1747 {
        QuarterSlabItem(class_2248 block,
                        class_1792.class_1793 s) {
            super(block, s);
        }

        @Override
        public void method_67187(class_1799 stack,
                class_1792.class_9635 context,
                class_10712 display,
                Consumer<class_2561> tooltip,
                class_1836 type) {
            class_124 grey = class_124.field_1080;
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.quarter_slab").method_27692(grey));
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.quarter_slab.place").method_27692(
                    class_124.field_1063));
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.quarter_slab.place_floor").method_27692(
                    class_124.field_1063));
            tooltip.accept(class_2561.method_43471(
                    "tooltip.valinorentities.quarter_slab.carry_on").method_27692(
                    class_124.field_1063));
        }
    }

    /** Long table item, 4 or 6 long. */
    static class LongTableItem extends class_1747 {
        /**
         * Either 4 or 6, passed as the argument of the long_table tooltip line.
         */
        private final int length;

        LongTableItem(class_2248 block, int length,
                      class_1792.class_1793 s) {
            super(block, s);
            this.length = length;
        }

        @Override
        public void method_67187(class_1799 stack,
                class_1792.class_9635 context,
                class_10712 display,
                Consumer<class_2561> tooltip,
                class_1836 type) {
            tooltip.accept(class_2561.method_43469(
                    "tooltip.valinorentities.long_table", length)
                    .method_27692(class_124.field_1080));
        }
    }

    /**
     * Has no body; calling it loads the class, which runs the static blocks and field initializers
     * above in order. Calls made after the first do nothing further.
     */
    public static void init() {
    }
}
