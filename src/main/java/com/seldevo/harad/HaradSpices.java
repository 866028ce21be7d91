/*
 * Registers the spice content at mod start: ten spice plants with their items, a stale spice,
 * empty and per-spice sacks, baskets and jars, spill carpets, hanging decorations and two dishes,
 * then flammability, compost chances, a sneak-use handler, wild patch features and desert chest
 * loot. init must run once before anything reads SPICE_ITEMS, SACKS, BASKETS, JARS or the EMPTY_
 * fields, since it alone fills them. The two data component types and the biome tag are created
 * when the class loads. freshTicks, bucket and growsHere read config or world state on every call
 * and serve the spice blocks and items.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;
import com.seldevo.brewing.BrewConfig;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.LongSupplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_10128;
import net.minecraft.class_10132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_141;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1959;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2577;
import net.minecraft.class_2591;
import net.minecraft.class_2893;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4174;
import net.minecraft.class_44;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_6862;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** Spices: plants, items, and their sack, basket and jar stores. */
public final class HaradSpices {

    /** The ten spices, each a plant. */
    public static final String[] SPICES = {"saffron", "turmeric", "chili", "cumin", "black_pepper",
            "cardamom", "cinnamon", "sumac", "cloves", "coriander"};

    /** Game time until which the spice stays fresh. */
    public static final class_9331<Long> FRESH_UNTIL = class_2378.method_10230(
            class_7923.field_49658,
            SeldeVo.id("spice_fresh_until"),
            class_9331.<Long>method_57873().method_57881(Codec.LONG)
                    .method_57882(class_9135.field_48551).method_57880());

    /** The spice contents of a store, persisted and synced. */
    public static final class_9331<SpiceStore> STORE = class_2378.method_10230(
            class_7923.field_49658,
            SeldeVo.id("spice_store"),
            class_9331.<SpiceStore>method_57873().method_57881(SpiceStore.CODEC)
                    .method_57882(SpiceStore.STREAM_CODEC).method_57880());

    /** Biomes of the spice belt. */
    public static final class_6862<class_1959> HARAD_LANDS = class_6862.method_40092(
            class_7924.field_41236, SeldeVo.id("harad_lands"));

    /**
     * Keyed by spice name; LinkedHashMap keeps SPICES order, so every values() loop (block entity
     * list, flammability, compost, loot entries) runs in that order.
     */
    public static final Map<String, class_1792> SPICE_ITEMS = new LinkedHashMap<>();
    public static final Map<String, class_2248> SACKS = new LinkedHashMap<>();
    public static final Map<String, class_2248> BASKETS = new LinkedHashMap<>();
    public static final Map<String, class_2248> JARS = new LinkedHashMap<>();
    /**
     * The three empty stores and STALE_SPICE stay null until init assigns them.
     */
    public static class_2248 EMPTY_SACK;
    public static class_2248 EMPTY_BASKET;
    public static class_2248 EMPTY_JAR;
    public static class_1792 STALE_SPICE;
    /**
     * Built in init from the filled sacks, baskets and jars only; the three empty stores are not
     * valid blocks for this type.
     */
    public static class_2591<SpiceStoreBlockEntity> STORE_ENTITY;

    /** Client game-time source; -1 when unset. */
    public static LongSupplier clientTime = () -> -1L;

    private HaradSpices() {}

    /** Ticks a spice stays fresh, from config; <= 0 days means "never expires" (a large horizon). */
    public static long freshTicks() {
        // Read fresh on each call, so a config change applies to freshness computed afterwards.
        double days = BrewConfig.get().spiceFreshDays;
        // 24000 ticks make one game day, so 1.5 days gives 36000 ticks; half of Long.MAX_VALUE
        // leaves room to add a game time to the result without overflowing a long.
        return days <= 0 ? Long.MAX_VALUE / 2 : (long) (days * 24000.0);
    }

    /** Quarter-day bucket of a world game time. */
    public static long bucket(long gameTime) {
        // 6000 ticks is a quarter of a 24000-tick day; floorDiv rounds down even for negatives, so
        // 13999 maps to 12000 and -1 maps to -6000, not 0.
        return Math.floorDiv(gameTime, 6000L) * 6000L;
    }

    /** Can spices grow at this position? With the toggle on, only in the belt or in hot biomes. */
    public static boolean growsHere(class_4538 level, class_2338 pos) {
        // With the toggle off every position passes and the biome is not read.
        if (!BrewConfig.get().spicesGrowOnlyInHotLands) return true;
        var biome = level.method_23753(pos);
        // Either test suffices: membership in the HARAD_LANDS tag, or a biome value of at least
        // 1.0, which the doc comment treats as the hot-biome test.
        return biome.method_40220(HARAD_LANDS) || biome.comp_349().method_8712() >= 1.0f;
    }

    public static class_2248 store(SpiceStoreBlock.Kind kind, String spice) {
        // Any kind other than SACK reads BASKETS; an unknown spice name gives null from the map.
        return kind == SpiceStoreBlock.Kind.SACK ? SACKS.get(spice) : BASKETS.get(spice);
    }

    public static class_2248 emptyStore(SpiceStoreBlock.Kind kind) {
        // Same split as store: only SACK picks the sack, every other kind picks EMPTY_BASKET.
        return kind == SpiceStoreBlock.Kind.SACK ? EMPTY_SACK : EMPTY_BASKET;
    }

    private static class_1792 item(String name, class_1792.class_1793 props,
            Function<class_1792.class_1793, class_1792> factory) {
        // The key is put into the properties before the factory runs, so the item is constructed
        // already knowing its registry id.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(name));
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key, factory.apply(props.method_63686(key)));
        // Every item made here is also appended to HaradBlocks.ITEMS.
        HaradBlocks.ITEMS.add(item);
        return item;
    }

    private static class_2248 storeBlock(String path, class_2248 block, String spice) {
        // The block is built by the caller, with the key already in its properties from the *Props
        // helpers; the factory ignores the properties HaradBlocks.block passes in.
        class_2248 registered = HaradBlocks.block(path, p -> block, class_4970.class_2251.method_9637());
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(path));
        // Registers a SpiceStoreItem under the same path, tied to the filled block and its spice,
        // with method_7889(16) applied to its properties.
        HaradBlocks.ITEMS.add(class_2378.method_39197(class_7923.field_41178, key,
                new SpiceStoreItem(registered, spice,
                        new class_1792.class_1793().method_63686(key).method_63685().method_7889(16))));
        return registered;
    }

    private static class_4970.class_2251 sackProps(String path) {
        // Matches the EMPTY_SACK properties in init plus the registry key; edit both together or
        // filled and empty sacks will differ.
        return class_4970.class_2251.method_9630(class_2246.field_10446).method_9632(0.6f).method_22488()
                .method_63500(key(path));
    }

    private static class_4970.class_2251 basketProps(String path) {
        // Same chain as EMPTY_BASKET's properties in init, with the key added.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_9632(0.6f)
                .method_9626(class_2498.field_40314).method_22488().method_63500(key(path));
    }

    private static class_4970.class_2251 jarProps(String path) {
        // Same chain as EMPTY_JAR's properties in init, with the key added.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15981).method_9632(0.4f)
                .method_9626(class_2498.field_42771).method_22488().method_63500(key(path));
    }

    /**
     * Block-registry key for a path, the block counterpart of the item key built in item and
     * storeBlock.
     */
    private static class_5321<class_2248> key(String path) {
        return class_5321.method_29179(class_7924.field_41254, SeldeVo.id(path));
    }

    static void init() {
        // One plant and one item per spice.
        for (String spice : SPICES) {
            // The plant gets a supplier rather than the item, because the item is made on the next
            // step and itself needs the plant.
            class_2248 plant = HaradBlocks.block(spice + "_plant", p -> new SpicePlantBlock(() -> SPICE_ITEMS.get(spice), p),
                    class_4970.class_2251.method_9630(class_2246.field_10293));
            // The SpiceItem receives its spice name and the plant block registered just above.
            SPICE_ITEMS.put(spice, item(spice, new class_1792.class_1793().method_63687(),
                    p -> new SpiceItem(spice, plant, p)));
        }
        // Plain item with default properties; composted at 0.5 later in init.
        STALE_SPICE = item("stale_spice", new class_1792.class_1793(), class_1792::new);

        // Sacks, baskets and jars: an empty one plus a filled one per spice.
        EMPTY_SACK = HaradBlocks.blockWithItem("spice_sack", p -> new SpiceStoreBlock(SpiceStoreBlock.Kind.SACK, null, p),
                class_4970.class_2251.method_9630(class_2246.field_10446).method_9632(0.6f).method_22488());
        for (String spice : SPICES) {
            String name = spice + "_spice_sack";
            // Names follow "<spice>_spice_sack", e.g. "cumin_spice_sack"; the same name is used
            // for the block, its key and its item.
            SACKS.put(spice, storeBlock(name, new SpiceStoreBlock(SpiceStoreBlock.Kind.SACK, spice, sackProps(name)), spice));
        }
        EMPTY_BASKET = HaradBlocks.blockWithItem("spice_basket", p -> new SpiceStoreBlock(SpiceStoreBlock.Kind.BASKET, null, p),
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_9632(0.6f)
                        .method_9626(class_2498.field_40314).method_22488());
        for (String spice : SPICES) {
            String name = spice + "_spice_basket";
            BASKETS.put(spice, storeBlock(name, new SpiceStoreBlock(SpiceStoreBlock.Kind.BASKET, spice, basketProps(name)), spice));
        }
        EMPTY_JAR = HaradBlocks.blockWithItem("spice_jar", p -> new SpiceJarBlock(null, p),
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15981).method_9632(0.4f)
                        .method_9626(class_2498.field_42771).method_22488());
        for (String spice : SPICES) {
            String name = spice + "_spice_jar";
            // Jars use SpiceJarBlock but share storeBlock, so they too get a SpiceStoreItem and
            // join the block entity type.
            JARS.put(spice, storeBlock(name, new SpiceJarBlock(spice, jarProps(name)), spice));
        }
        // Must come after all three loops; stores registered later would be missing from
        // STORE_ENTITY's block list.
        var storeBlocks = new ArrayList<class_2248>();
        storeBlocks.addAll(SACKS.values());
        storeBlocks.addAll(BASKETS.values());
        storeBlocks.addAll(JARS.values());
        STORE_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("spice_store"),
                FabricBlockEntityTypeBuilder.create(SpiceStoreBlockEntity::new,
                        storeBlocks.toArray(new class_2248[0])).build());
        // Spilled spice: a thin carpet per spice.
        for (String spice : SPICES) {
            // One carpet-like class_2577 block per spice, e.g. "sumac_spice_spill", sharing
            // identical properties.
            HaradBlocks.blockWithItem(spice + "_spice_spill", class_2577::new,
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_9632(0.1f)
                            .method_9626(class_2498.field_11526).method_9634().method_50012(class_3619.field_15971));
        }
        // Hanging strands and herb bundle.
        for (String strand : new String[] {"chili_string", "garlic_plait", "herb_bundle"}) {
            // The three names here must match the lookup list in the flammability loop below,
            // which reads them back from HaradBlocks.BLOCKS.
            HaradBlocks.blockWithItem(strand, HangingDecoBlock::new,
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9632(0.2f)
                            .method_9626(class_2498.field_17580).method_9634().method_22488()
                            .method_50012(class_3619.field_15971));
        }
        // Core dishes.
        item("spiced_flatbread",
                new class_1792.class_1793().method_19265(new class_4174.class_4175()
                        .method_19238(7).method_19237(0.7f).method_19242()), class_1792::new);
        // Limited by method_7889(1), it is given class_1802.field_8428 through method_62834 and
        // applies one effect for 900 ticks (45 seconds at 20 ticks per second) on consumption;
        // food values 10 and 0.8 versus the flatbread's 7 and 0.7.
        item("haradrim_stew",
                new class_1792.class_1793().method_7889(1).method_62834(class_1802.field_8428)
                        .method_62833(new class_4174.class_4175()
                                        .method_19238(10).method_19237(0.8f).method_19242(),
                                class_10128.method_62858()
                                        .method_62854(new class_10132(
                                                new class_1293(class_1294.field_5918, 900)))
                                        .method_62851()), class_1792::new);

        HaradDishes.init();
        Seasoning.init();

        // Jars are left out, so only sacks, baskets and the decorations can catch fire; filled and
        // empty variants share the same numbers.
        FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
        for (class_2248 sack : SACKS.values()) flammable.add(sack, 30, 60);
        for (class_2248 basket : BASKETS.values()) flammable.add(basket, 20, 40);
        flammable.add(EMPTY_SACK, 30, 60);
        flammable.add(EMPTY_BASKET, 20, 40);
        for (String deco : new String[] {"chili_string", "garlic_plait", "herb_bundle"}) {
            // Looks up by registered path; these names must stay in step with the strand loop
            // above.
            flammable.add(HaradBlocks.BLOCKS.get(deco), 60, 100);
        }

        CompostingChanceRegistry.INSTANCE.add(STALE_SPICE, 0.5f);
        for (class_1792 spice : SPICE_ITEMS.values()) {
            // Every spice item composts at 0.3, lower than the 0.5 for stale spice.
            CompostingChanceRegistry.INSTANCE.add(spice, 0.3f);
        }

        // Sneaking with an empty main hand and something in the off hand uses a spice container
        // as if empty-handed. Runs in a phase after the default one.
        UseBlockCallback.EVENT.addPhaseOrdering(Event.DEFAULT_PHASE, SeldeVo.id("after_claims"));
        // The custom phase is ordered after the default one, so all default-phase listeners see
        // the click first and can end it before this runs.
        UseBlockCallback.EVENT.register(SeldeVo.id("after_claims"), (player, world, hand, hit) -> {
            // Passes unless all hold: main-hand event, player not in spectator mode, sneaking,
            // empty main hand and a non-empty off hand.
            if (hand != class_1268.field_5808 || player.method_7325()
                    || !player.method_21823() || !player.method_6047().method_7960()
                    || player.method_6079().method_7960()) {
                // Returning this result lets the remaining handlers and normal use proceed.
                return class_1269.field_5811;
            }
            var state = world.method_8320(hit.method_17777());
            // Only blocks implementing SpiceContainer are handled; any other block passes through
            // untouched.
            if (!(state.method_26204() instanceof SpiceContainer)) return class_1269.field_5811;
            // Calls the state's method_55781 with no item, so the container reacts as to an empty
            // hand even though the off hand holds something.
            return state.method_55781(world, player, hit);
        });

        // Wild spice patches in the Harad lands.
        for (String spice : SPICES) {
            // Adds the placed feature "wild_<spice>" by key to every biome in HARAD_LANDS, at the
            // generation step field_13178.
            BiomeModifications.addFeature(BiomeSelectors.tag(HARAD_LANDS),
                    class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, SeldeVo.id("wild_" + spice)));
        }
        // Spices in desert pyramid and desert village house chests.
        LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
            var id = key.method_29177();
            // Only two vanilla chest tables match, compared by namespace and path; every other
            // table is left unchanged.
            if (id.method_12836().equals("minecraft") && (id.method_12832().equals("chests/desert_pyramid")
                    || id.method_12832().equals("chests/village/village_desert_house"))) {
                // One roll gated by a 0.5 chance, so half of matching chests gain one extra stack.
                var pool = class_55.method_347()
                        .method_352(class_44.method_32448(1.0f))
                        .method_356(class_219.method_932(0.5f));
                for (class_1792 spice : SPICE_ITEMS.values()) {
                    // Each spice is one entry with the default weight, so with ten spices a given
                    // spice appears in about 0.5 × 1/10 = 5% of these chests.
                    pool.method_351(class_77.method_411(spice)
                            .method_438(class_141.method_621(
                                    class_5662.method_32462(2.0f, 6.0f))));
                }
                // The pool is added alongside the table's existing pools rather than replacing
                // them.
                builder.method_336(pool);
            }
        });
    }
}
