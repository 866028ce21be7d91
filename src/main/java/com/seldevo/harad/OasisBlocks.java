/*
 * Registers the oasis content at mod start: reeds, papyrus, a palm shoot, lotus, oleanders, desert
 * grass, palm thatch with stairs and slab, reed mats, the pomegranate bush and fruit, awnings, a
 * clay water jar and a well. After the blocks exist it runs the ground and structure inits, then
 * sets flammability and compost chances by looking blocks up in HaradBlocks.BLOCKS by path, so
 * those names must match the registration paths above. Last, it adds six patch features to the
 * HARAD_LANDS biomes shared with HaradSpices.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1841;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2521;
import net.minecraft.class_2553;
import net.minecraft.class_2577;
import net.minecraft.class_2680;
import net.minecraft.class_2893;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4174;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** Oasis plants, thatch, reed mats, awnings, clay water jars and wells. */
public final class OasisBlocks {
    /**
     * Drives both the awning registration loop and the awning flammability loop, so a colour added
     * here gets both.
     */
    public static final String[] AWNINGS = {"red", "blue", "green", "yellow"};

    /**
     * Null until init registers it.
     */
    public static class_1792 POMEGRANATE;

    private OasisBlocks() {}

    /**
     * True if the state carries either of the two block tags; used as the placement test of the
     * oleanders and tall desert grass.
     */
    private static boolean sandOrDirt(class_2680 state) {
        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466);
    }

    /**
     * Like HaradBlocks.blockWithItem but with a caller-chosen item type; the factory receives the
     * block and properties that already hold the item key.
     */
    private static class_2248 withItem(String path, Function<class_4970.class_2251, class_2248> factory,
                                  class_4970.class_2251 props, BiFunction<class_2248, class_1792.class_1793, class_1792> itemFactory) {
        // The item is created after the block, so the block must already be registered when
        // itemFactory runs.
        class_2248 block = HaradBlocks.block(path, factory, props);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(path));
        HaradBlocks.ITEMS.add(class_2378.method_39197(class_7923.field_41178, key,
                itemFactory.apply(block, new class_1792.class_1793().method_63686(key).method_63685())));
        return block;
    }

    /**
     * Must run once; the flammability and compost lookups at the end depend on every path
     * registered before them in this method.
     */
    static void init() {
        // Reeds: papyrus and oasis reeds.
        class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9618()
                .method_9626(class_2498.field_11535).method_50012(class_3619.field_15971);
        // Papyrus and oasis reeds share PapyrusBlock and differ only in map colour.
        HaradBlocks.blockWithItem("papyrus", PapyrusBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9618()
                        .method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)
                        .method_50012(class_3619.field_15971));
        // Date palm shoot.
        HaradBlocks.blockWithItem("date_palm_shoot", PalmShootBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9618()
                        .method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)
                        .method_50013().method_50012(class_3619.field_15971));
        HaradBlocks.blockWithItem("oasis_reeds", PapyrusBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9634().method_9618()
                        .method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)
                        .method_50012(class_3619.field_15971));

        // Lotus in two colours.
        for (String colorId : new String[] {"white", "pink"}) {
            // Each colour gets its own anonymous class_2553 subclass with an empty body and an
            // item built by class_1841::new.
            withItem(colorId + "_lotus", p -> new class_2553(p) {
            }, class_4970.class_2251.method_9630(class_2246.field_10588),
                    class_1841::new);
        }

        // Palm thatch block, stairs and slab.
        class_2248 thatch = HaradBlocks.blockWithItem("palm_thatch", class_2248::new,
                class_4970.class_2251.method_9630(class_2246.field_10359).method_31710(class_3620.field_16010)
                        .method_9632(0.5f).method_9626(class_2498.field_11535));
        // Taken from the registered thatch so the stairs use its default state as their base.
        class_2680 thatchState = thatch.method_9564();
        HaradBlocks.blockWithItem("palm_thatch_stairs", p -> new class_2510(thatchState, p) {
        }, class_4970.class_2251.method_9630(thatch));
        HaradBlocks.blockWithItem("palm_thatch_slab", class_2482::new,
                class_4970.class_2251.method_9630(thatch));

        // Reed mats.
        for (String mat : new String[] {"reed_mat", "patterned_reed_mat"}) {
            HaradBlocks.blockWithItem(mat, class_2577::new,
                    class_4970.class_2251.method_9630(class_2246.field_10466).method_31710(class_3620.field_15986)
                            .method_9626(class_2498.field_11535));
        }

        // Oleanders: tall plants on sand or dirt.
        for (String color : new String[] {"pink", "white"}) {
            withItem(color + "_oleander", p -> new class_2521(p) {
                // Accepts only ground passing sandOrDirt, replacing the parent's placement test.
                protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
                    return sandOrDirt(ground);
                }
            }, class_4970.class_2251.method_9630(class_2246.field_10430), class_1765::new);
        }

        // Desert grass + tall grass.
        HaradBlocks.blockWithItem("desert_grass", DesertGrassBlock::new,
                class_4970.class_2251.method_9630(class_2246.field_10479).method_31710(class_3620.field_15986));
        withItem("tall_desert_grass", p -> new class_2320(p) {
            @Override
            protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
                // Widens sandOrDirt with one more block tag, so tall desert grass stands on more
                // ground than the oleanders.
                return sandOrDirt(ground) || ground.method_26164(class_3481.field_36265);
            }
        }, class_4970.class_2251.method_9630(class_2246.field_10214).method_31710(class_3620.field_15986),
                class_1765::new);

        // Pomegranate: the bush and its fruit, which plants the bush.
        class_2248 bush = HaradBlocks.block("pomegranate_bush", PomegranateBushBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9640().method_9634()
                        .method_9626(class_2498.field_17579).method_50012(class_3619.field_15971));
        class_5321<class_1792> potKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("pomegranate"));
        // The fruit is a class_1747 tied to the bush, with food values 4 and 0.5, and is added to
        // HaradBlocks.ITEMS like the other items.
        POMEGRANATE = class_2378.method_39197(class_7923.field_41178, potKey,
                new class_1747(bush, new class_1792.class_1793().method_63686(potKey)
                        .method_63687().method_19265(new class_4174.class_4175()
                                .method_19238(4).method_19237(0.5f).method_19242())));
        HaradBlocks.ITEMS.add(POMEGRANATE);

        // Awnings in each colour.
        for (String color : AWNINGS) {
            // Paths follow "<colour>_awning", e.g. "red_awning", matching the flammability lookup
            // below.
            HaradBlocks.blockWithItem(color + "_awning", AwningBlock::new,
                    class_4970.class_2251.method_9630(class_2246.field_10446).method_9632(0.4f).method_22488());
        }

        // Clay water jar.
        HaradBlocks.blockWithItem("clay_water_jar", WaterJarBlock::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15981).method_9632(0.6f)
                        .method_9626(class_2498.field_42771).method_22488());

        // Mud brick well.
        HaradBlocks.blockWithItem("mud_brick_well", WellBlock::new,
                class_4970.class_2251.method_9630(class_2246.field_37557).method_31710(class_3620.field_16003)
                        .method_22488());

        // Called only after all oasis blocks above are registered.
        OasisGround.init();
        GreatOasisStructure.init();

        FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
        for (String dry : new String[] {"palm_thatch", "palm_thatch_stairs", "palm_thatch_slab",
                "reed_mat", "patterned_reed_mat"}) {
            // Dry building blocks use 60 and 20, leafy plants 60 and 100, awnings 30 and 60; the
            // names must match registration paths or the lookup returns null.
            flammable.add(HaradBlocks.BLOCKS.get(dry), 60, 20);
        }
        for (String leafy : new String[] {"papyrus", "oasis_reeds", "date_palm_shoot",
                "pink_oleander", "white_oleander", "desert_grass", "tall_desert_grass", "pomegranate_bush"}) {
            flammable.add(HaradBlocks.BLOCKS.get(leafy), 60, 100);
        }
        for (String color : AWNINGS) {
            flammable.add(HaradBlocks.BLOCKS.get(color + "_awning"), 30, 60);
        }

        // Chances range from 0.3 for desert grass to 0.85 for palm thatch; the fruit item is
        // registered directly, the plants through their blocks.
        CompostingChanceRegistry compost = CompostingChanceRegistry.INSTANCE;
        compost.add(HaradBlocks.BLOCKS.get("papyrus"), 0.5f);
        compost.add(HaradBlocks.BLOCKS.get("oasis_reeds"), 0.5f);
        compost.add(HaradBlocks.BLOCKS.get("date_palm_shoot"), 0.5f);
        compost.add(HaradBlocks.BLOCKS.get("desert_grass"), 0.3f);
        compost.add(HaradBlocks.BLOCKS.get("tall_desert_grass"), 0.5f);
        compost.add(HaradBlocks.BLOCKS.get("pink_oleander"), 0.65f);
        compost.add(HaradBlocks.BLOCKS.get("white_oleander"), 0.65f);
        compost.add(HaradBlocks.BLOCKS.get("palm_thatch"), 0.85f);
        compost.add(POMEGRANATE, 0.65f);

        for (String patch : new String[] {"patch_papyrus", "patch_papyrus_water", "patch_lotus",
                "patch_oleander", "patch_desert_grass", "patch_pomegranate"}) {
            // Each patch key is added to the HARAD_LANDS biomes at step field_13178, the same tag
            // and step as the wild spice patches in HaradSpices.
            BiomeModifications.addFeature(
                    BiomeSelectors.tag(HaradSpices.HARAD_LANDS),
                    class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245,
                            SeldeVo.id(patch)));
        }
    }
}
