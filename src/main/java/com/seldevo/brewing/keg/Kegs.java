/*
 * Registers the brewing blocks, items, block entity types and item components in static
 * initialisers, so all of them are registered the first time the class is initialised; calling
 * init() only forces that to happen. Java runs the initialisers top to bottom, so each block is
 * registered before the item and block entity type that refer to it. The static block fills CUPS
 * for every CupType before the tankard shortcuts and TANKARDS_ENTITY read it, which is why those
 * fields come after it.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.Brewing;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_10124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1839;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_3417;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

public final class Kegs {
    /** The drink held in a tankard item, stored by its registry id. */
    public static final class_9331<class_1792> TANKARD_DRINK = class_2378.method_10230(
            class_7923.field_49658,
            Brewing.id("tankard_drink"),
            class_9331.<class_1792>method_57873()
                    .method_57881(class_7923.field_41178.method_39673())
                    .method_57882(class_9135.method_56365(class_7924.field_41197))
                    .method_57880());
    /**
     * The same key is passed to registration and into the settings through method_63500, so the
     * block's settings and its registry entry agree. Every block and item below follows this
     * pattern.
     */
    private static final class_5321<class_2248> KEG_KEY = class_5321.method_29179(class_7924.field_41254, Brewing.id("keg"));
    public static final class_2248 KEG = class_2378.method_39197(class_7923.field_41175, KEG_KEY, new KegBlock(
            class_4970.class_2251.method_9637()
                    .method_63500(KEG_KEY)
                    .method_31710(class_3620.field_15996)
                    .method_9632(2.0f)
                    .method_9626(class_2498.field_11547)
                    .method_22488()));

    private static final class_5321<class_1792> KEG_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, Brewing.id("keg"));
    /**
     * A plain class_1747 tied to KEG, so the keg item has no behaviour beyond placing that block.
     */
    public static final class_1792 KEG_ITEM = class_2378.method_39197(class_7923.field_41178, KEG_ITEM_KEY,
            new class_1747(KEG, new class_1792.class_1793().method_63686(KEG_ITEM_KEY).method_63685()));

    /**
     * Only KEG is accepted for this type, so KegBlockEntity is valid only inside a keg block.
     */
    public static final class_2591<KegBlockEntity> KEG_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            Brewing.id("keg"),
            FabricBlockEntityTypeBuilder.create(KegBlockEntity::new, KEG).build());

    /** Servings held in a jug item. */
    public static final class_9331<JugContents> JUG_CONTENTS = class_2378.method_10230(
            class_7923.field_49658,
            Brewing.id("jug_contents"),
            class_9331.<JugContents>method_57873()
                    .method_57881(JugContents.CODEC)
                    .method_57882(JugContents.STREAM_CODEC)
                    .method_57880());

    private static final class_5321<class_2248> GLASS_JUG_KEY =
            class_5321.method_29179(class_7924.field_41254, Brewing.id("glass_jug"));
    /**
     * The light level follows the GlassJugBlock.GLOW state: 7 when it is true and 0 otherwise.
     */
    public static final class_2248 GLASS_JUG = class_2378.method_39197(class_7923.field_41175, GLASS_JUG_KEY,
            new GlassJugBlock(class_4970.class_2251.method_9637()
                    .method_63500(GLASS_JUG_KEY)
                    .method_31710(class_3620.field_16008)
                    .method_9632(0.3f)
                    .method_9626(class_2498.field_11537)
                    .method_22488()
                    .method_26236((state, world, pos) -> false)
                    .method_9631(state -> state.method_11654(GlassJugBlock.GLOW) ? 7 : 0)));

    private static final class_5321<class_1792> GLASS_JUG_ITEM_KEY = class_5321.method_29179(class_7924.field_41197, Brewing.id("glass_jug"));
    public static final class_1792 GLASS_JUG_ITEM = class_2378.method_39197(class_7923.field_41178, GLASS_JUG_ITEM_KEY,
            new GlassJugItem(GLASS_JUG, new class_1792.class_1793().method_63686(GLASS_JUG_ITEM_KEY).method_63685().method_7889(16)));

    /**
     * Declared after GLASS_JUG because the builder needs that block already created.
     */
    public static final class_2591<GlassJugBlockEntity> GLASS_JUG_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            Brewing.id("glass_jug"),
            FabricBlockEntityTypeBuilder.create(GlassJugBlockEntity::new, GLASS_JUG).build());

    /** One cup type with its registered empty and full items and its block. */
    public record Cup(CupType type, class_1792 empty, class_1792 full, class_2248 block) {}

    /**
     * An EnumMap iterates in CupType declaration order. That order therefore decides the order of
     * cups() and of the block array given to TANKARDS_ENTITY.
     */
    private static final Map<CupType, Cup> CUPS = new EnumMap<>(CupType.class);

    public static Cup cup(CupType type) {
        return CUPS.get(type);
    }

    public static Collection<Cup> cups() {
        // Returns the map's values view rather than a copy.
        return CUPS.values();
    }

    static {
        // For each type this registers the block under type.blockId, the empty item under type.id
        // and the full item under "full_" + type.id. Those ids must not collide: types with ids
        // "mug" and "full_mug" would both claim "full_mug".
        for (CupType type : CupType.values()) {
            class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, Brewing.id(type.blockId));
            class_2248 block = class_2378.method_39197(class_7923.field_41175, blockKey,
                    new TankardsBlock(type, class_4970.class_2251.method_9637()
                            .method_63500(blockKey)
                            .method_31710(type.mapColor)
                            .method_9632(0.3f)
                            .method_9626(type.sound)
                            .method_22488()
                            .method_26236((state, world, pos) -> false)
                            .method_50012(class_3619.field_15971)));

            class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, Brewing.id(type.id));
            // The empty item is registered before the full one because the full item's settings
            // pass it to method_62834.
            class_1792 empty = class_2378.method_39197(class_7923.field_41178, itemKey,
                    new TankardItem(type, new class_1792.class_1793().method_63686(itemKey).method_7889(16)));

            class_5321<class_1792> fullKey = class_5321.method_29179(class_7924.field_41197, Brewing.id("full_" + type.id));
            class_1792 full = class_2378.method_39197(class_7923.field_41178, fullKey,
                    new FullTankardItem(type, new class_1792.class_1793().method_63686(fullKey).method_7889(16)
                            .method_57349(class_9334.field_53964, class_10124.method_62850()
                                    .method_62852(1.6F)
                                    .method_62853(class_1839.field_8946)
                                    .method_62855(class_3417.field_20613)
                                    .method_62856(false)
                                    .method_62851())
                            .method_62834(empty)));

            // A cup is stored only after all three parts are registered, so cup() never hands out
            // a partly built entry.
            CUPS.put(type, new Cup(type, empty, full, block));
        }
    }

    // Shortcuts to the standard tankard.
    public static final class_2248 TANKARDS = cup(CupType.TANKARD).block();
    /**
     * These read CUPS, which the static block above has already filled by the time they run;
     * moving them above that block would make cup() return null.
     */
    public static final class_1792 TANKARD = cup(CupType.TANKARD).empty();
    public static final class_1792 FULL_TANKARD = cup(CupType.TANKARD).full();

    /**
     * One block entity type is shared by every cup block, so a TankardsBlockEntity can sit in the
     * block of any CupType. The array is built from CUPS, so declaring this field before the
     * static block would register the type with no blocks.
     */
    public static final class_2591<TankardsBlockEntity> TANKARDS_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            Brewing.id("tankards"),
            FabricBlockEntityTypeBuilder.create(TankardsBlockEntity::new,
                    CUPS.values().stream().map(Cup::block).toArray(class_2248[]::new)).build());

    /**
     * Only static registration; no instances.
     */
    private Kegs() {}

    /** Touch this to guarantee registration, independent of class-load ordering. */
    public static void init() {}
}
