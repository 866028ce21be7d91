/*
 * Registers the temple's trap and puzzle blocks, their block items, the rune key item and four
 * block entity types, and provides static helpers that those blocks share. init must run once
 * before anything reads the static block, item or entity-type fields, which stay null until then.
 * The block helper ties each block to a matching item under the same id and records both in the
 * RhunFlora collections. The scanning helpers are find, seals and playersNear; find feeds seals,
 * and seals reports how many blocks it changed so callers can tell whether anything happened.
 */
package com.seldevo.rhun.temple;

import com.seldevo.SeldeVo;
import com.seldevo.rhun.RhunFlora;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registration of the temple's trap and puzzle blocks, plus shared helpers
 * for finding players, scanning block states, toggling seals and ambushes.
 */
public final class TempleMechanisms {
    /**
     * Registration ids; each one names a block that init registers under the same id.
     */
    public static final String[] CUTOUT = {
            "temple_portcullis", "kings_candle", "orrery_ring", "orrery_dial",
            "star_brazier", "unseen_path"
    };

    /**
     * All block and item fields are assigned only inside init, so reading them earlier yields
     * null.
     */
    public static class_2248 CRUMBLING, TILTING_BRIDGE, FALSE_FLOOR, DART_NICHE;
    public static class_2248 DART_TRIGGER, FLAME_VENT, STEAM_GRATE, AMBUSH_RUNE;
    public static class_2248 PORTCULLIS, SEAL;
    public static class_2248 KINGS_CANDLE, STARLIGHT_SOURCE, STAR_LENS, STAR_RECEIVER;
    public static class_2248 RUNE_LOCK, ORRERY_RING, ORRERY_DIAL, ORRERY_PEDESTAL, DESCENT_RUNE;
    public static class_2248 TELEPORT_RUNE;
    public static class_2248 ILLUSORY_TILES, ILLUSORY_BRICKS, ILLUSORY_CHISELED;
    public static class_2248 BRIDGE_POST, ILLUSORY_POST, UNSEEN_PATH;
    public static class_2248 CONSTELLATION_STAR, CONSTELLATION_THREAD, SHIFTING_WALL;
    public static class_2248 LABYRINTH_HEART, STAR_BRAZIER, WIZARD_ALTAR, TEMPLE_HEART;
    public static class_1792 RUNE_KEY;

    /**
     * Each block entity type is bound to exactly one block, so these are built after that block
     * exists.
     */
    public static class_2591<TemplePuzzles.LabyrinthHeartEntity> LABYRINTH_HEART_ENTITY;
    public static class_2591<DescentRune.Entity> DESCENT_RUNE_ENTITY;
    public static class_2591<TemplePuzzles.WizardAltarEntity> WIZARD_ALTAR_ENTITY;
    public static class_2591<TempleReset.TempleHeartEntity> TEMPLE_HEART_ENTITY;

    /**
     * A duration counted in game ticks.
     */
    public static final int RESET_TICKS = 12000;
    public static final int EMPTY_RADIUS = 72;

    private TempleMechanisms() {
    }

    /**
     * The settings receive the block's registry key before the factory runs, so the constructed
     * block already carries its key. The same id is then reused for an item key, and a block item
     * for the new block is registered and appended to RhunFlora.ITEMS. The block is also stored in
     * RhunFlora.BLOCKS by id, so a repeated id replaces the earlier map entry there.
     */
    private static class_2248 block(String id, Function<class_4970.class_2251, class_2248> factory,
                                    class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, SeldeVo.id(id));
        class_2248 block = class_2378.method_39197(class_7923.field_41175, key,
                factory.apply(settings.method_63500(key)));
        RhunFlora.BLOCKS.put(id, block);
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(id));
        RhunFlora.ITEMS.add(class_2378.method_39197(class_7923.field_41178, itemKey,
                new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685())));
        return block;
    }

    /** Unbreakable, drop-free settings copied from a base block. */
    static class_4970.class_2251 fixed(class_2248 base) {
        // A hardness of -1 keeps the block from being mined, the very high resistance stops
        // explosions, and the final call fixes its piston behaviour so pistons cannot move these
        // fixed pieces.
        return class_4970.class_2251.method_9630(base)
                .method_9629(-1.0F, 3_600_000.0F)
                .method_42327()
                .method_50012(class_3619.field_15972);
    }

    /** Settings that stop suffocating and blocking vision while the property equals {@code open}. */
    static class_4970.class_2251 vanishing(class_2248 base, class_2746 property, boolean open) {
        // The predicates compare the live state, so one block switches between solid and passable
        // just by flipping its property. For the portcullis (open=true) the closed state
        // suffocates and the open one does not; the shifting wall passes open=false, so it
        // suffocates only while RAISED is true. No state ever counts as a solid block.
        return fixed(base).method_22488()
                .method_26243((state, view, pos) -> state.method_11654(property) != open)
                .method_26245((state, view, pos) -> state.method_11654(property) != open)
                .method_26236((state, view, pos) -> false);
    }

    /**
     * Blocks must be registered before the block entity types at the end of this method, because
     * those builders take the block fields and would receive null otherwise.
     */
    public static void init() {
        CRUMBLING = block("crumbling_temple_bricks", settings -> new TempleTraps.CrumblingBlock(settings, 0, 600),
                vanishing(class_2246.field_28900, TempleTraps.CrumblingBlock.CRUMBLED, true));
        TILTING_BRIDGE = block("tilting_bridge_planks", settings -> new TempleTraps.CrumblingBlock(settings, 2, 160),
                vanishing(class_2246.field_10075, TempleTraps.CrumblingBlock.CRUMBLED, true)
                        .method_31710(class_3620.field_16009));
        FALSE_FLOOR = block("false_floor_tiles", TempleTraps.FalseFloorBlock::new,
                fixed(class_2246.field_28896).method_9634().method_31710(class_3620.field_15984));
        DART_NICHE = block("dart_niche", TempleTraps.DartNicheBlock::new,
                fixed(class_2246.field_28900).method_9631(state -> 2));
        DART_TRIGGER = block("dart_trigger_tiles", TempleTraps.DartTriggerBlock::new, fixed(class_2246.field_28896));
        FLAME_VENT = block("flame_vent", TempleTraps.FlameVentBlock::new,
                fixed(class_2246.field_28896).method_9631(state -> 7));
        STEAM_GRATE = block("steam_grate", TempleTraps.SteamGrateBlock::new,
                fixed(class_2246.field_10085).method_31710(class_3620.field_16005));
        // Light follows state: 4 while the rune is armed, dark once disarmed.
        AMBUSH_RUNE = block("ambush_rune", TempleTraps.AmbushRuneBlock::new,
                fixed(class_2246.field_28896).method_9631(state -> state.method_11654(TempleTraps.AmbushRuneBlock.ARMED) ? 4 : 0));
        TELEPORT_RUNE = block("rune_of_teleportation", TeleportRune::new,
                fixed(class_2246.field_28896).method_9631(state -> 5));
        DESCENT_RUNE = block("rune_of_descent", DescentRune.Block::new,
                fixed(class_2246.field_28896).method_9631(state -> 3));

        // Illusory blocks never suffocate or block vision, so a player can stand inside one
        // without the screen going dark.
        ILLUSORY_TILES = block("illusory_moonstone_tiles", ChasmBlocks.IllusoryBlock::new,
                fixed(class_2246.field_27114).method_26243((a, b, c) -> false).method_26245((a, b, c) -> false));
        ILLUSORY_BRICKS = block("illusory_moonstone_bricks", ChasmBlocks.IllusoryBlock::new,
                fixed(class_2246.field_27114).method_26243((a, b, c) -> false).method_26245((a, b, c) -> false));
        ILLUSORY_CHISELED = block("illusory_chiseled_moonstone", ChasmBlocks.IllusoryBlock::new,
                fixed(class_2246.field_27114).method_26243((a, b, c) -> false).method_26245((a, b, c) -> false));
        BRIDGE_POST = block("moonstone_bridge_post", settings -> new ChasmBlocks.BridgePostBlock(settings, false),
                fixed(class_2246.field_27114).method_22488().method_9631(state -> 12));
        ILLUSORY_POST = block("illusory_bridge_post", settings -> new ChasmBlocks.BridgePostBlock(settings, true),
                fixed(class_2246.field_27114).method_22488().method_9631(state -> 12));
        // Besides never suffocating or blocking vision, the unseen path refuses mob spawning for
        // every entity type and gives light 4 only once revealed.
        UNSEEN_PATH = block("unseen_path", ChasmBlocks.UnseenPathBlock::new,
                fixed(class_2246.field_27114).method_22488().method_26243((a, b, c) -> false).method_26245((a, b, c) -> false)
                        .method_26235((a, b, c, type) -> false)
                        .method_9631(state -> state.method_11654(ChasmBlocks.UnseenPathBlock.REVEALED) ? 4 : 0));
        CONSTELLATION_STAR = block("constellation_star", class_2248::new,
                fixed(class_2246.field_28896).method_9631(state -> 15));
        CONSTELLATION_THREAD = block("constellation_thread", class_2248::new,
                fixed(class_2246.field_28896).method_9631(state -> 7));

        PORTCULLIS = block("temple_portcullis", TempleTraps.PortcullisBlock::new,
                vanishing(class_2246.field_10576, TempleTraps.PortcullisBlock.OPEN, true));
        // The seal glows at 9 while closed and goes dark at 0 when open, so an opened seal is
        // visible from its lighting alone.
        SEAL = block("star_seal", TempleTraps.SealBlock::new,
                vanishing(class_2246.field_27114, TempleTraps.SealBlock.OPEN, true)
                        .method_9631(state -> state.method_11654(TempleTraps.SealBlock.OPEN) ? 0 : 9));

        KINGS_CANDLE = block("kings_candle", TemplePuzzles.KingsCandleBlock::new,
                fixed(class_2246.field_27099).method_22488().method_9631(state -> state.method_11654(TemplePuzzles.KingsCandleBlock.LIT) ? 12 : 0));
        STARLIGHT_SOURCE = block("starlight_source", TemplePuzzles.StarlightSourceBlock::new,
                fixed(class_2246.field_27114).method_9631(state -> 15));
        STAR_LENS = block("star_lens", TemplePuzzles.StarLensBlock::new,
                fixed(class_2246.field_27114).method_9631(state -> 6));
        STAR_RECEIVER = block("star_receiver", TemplePuzzles.StarReceiverBlock::new,
                fixed(class_2246.field_27114).method_9631(state ->
                        state.method_11654(TemplePuzzles.StarReceiverBlock.LIT) ? 15 : 3));
        // A locked rune lock gives light 3; unlocking raises it to 10.
        RUNE_LOCK = block("rune_lock", TemplePuzzles.RuneLockBlock::new,
                fixed(class_2246.field_28900)
                        .method_9631(state -> state.method_11654(TemplePuzzles.RuneLockBlock.LOCKED) ? 3 : 10));
        ORRERY_RING = block("orrery_ring", TemplePuzzles.OrreryRingBlock::new,
                fixed(class_2246.field_27119).method_22488().method_31710(class_3620.field_15987));
        ORRERY_DIAL = block("orrery_dial", TemplePuzzles.OrreryDialBlock::new,
                fixed(class_2246.field_27119).method_22488().method_31710(class_3620.field_15987));
        ORRERY_PEDESTAL = block("orrery_pedestal", TemplePuzzles.OrreryPedestalBlock::new,
                fixed(class_2246.field_27114).method_9631(state -> 6));
        SHIFTING_WALL = block("shifting_wall", TemplePuzzles.ShiftingWallBlock::new,
                vanishing(class_2246.field_28900, TemplePuzzles.ShiftingWallBlock.RAISED, false));
        LABYRINTH_HEART = block("labyrinth_heart", TemplePuzzles.LabyrinthHeartBlock::new,
                fixed(class_2246.field_28896).method_9631(state -> 8));
        STAR_BRAZIER = block("star_brazier", TemplePuzzles.StarBrazierBlock::new,
                fixed(class_2246.field_10085).method_22488()
                        .method_9631(state -> state.method_11654(TemplePuzzles.StarBrazierBlock.LIT) ? 15 : 2));
        WIZARD_ALTAR = block("wizard_altar", TemplePuzzles.WizardAltarBlock::new,
                fixed(class_2246.field_28896).method_9631(state -> 10));
        TEMPLE_HEART = block("temple_heart", TempleReset.TempleHeartBlock::new,
                fixed(class_2246.field_28896));

        // The rune key is a plain item rather than a block item, so it is registered by hand here
        // with a stack limit of 16 and its own rarity, then added to ITEMS like the block items.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("rune_key"));
        RUNE_KEY = class_2378.method_39197(class_7923.field_41178, key,
                new class_1792(new class_1792.class_1793().method_63686(key).method_7889(16).method_7894(class_1814.field_8907)));
        RhunFlora.ITEMS.add(RUNE_KEY);

        // Each block entity type is registered under the same id as its block, and it attaches
        // only to that one block.
        LABYRINTH_HEART_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("labyrinth_heart"),
                FabricBlockEntityTypeBuilder.create(TemplePuzzles.LabyrinthHeartEntity::new,
                        LABYRINTH_HEART).build());
        DESCENT_RUNE_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("rune_of_descent"),
                FabricBlockEntityTypeBuilder.create(DescentRune.Entity::new, DESCENT_RUNE).build());
        TEMPLE_HEART_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("temple_heart"),
                FabricBlockEntityTypeBuilder.create(TempleReset.TempleHeartEntity::new, TEMPLE_HEART).build());
        WIZARD_ALTAR_ENTITY = class_2378.method_10230(class_7923.field_41181, SeldeVo.id("wizard_altar"),
                FabricBlockEntityTypeBuilder.create(TemplePuzzles.WizardAltarEntity::new, WIZARD_ALTAR).build());
    }

    /**
     * Only players count. One of the two checks is the spectator test, and a player for whom
     * either check returns true is ignored by the traps.
     */
    static boolean victim(class_1297 entity) {
        return entity instanceof class_1657 player && !player.method_68878() && !player.method_7325();
    }

    /**
     * The box starts as the single block cell and is widened by the radius on every side, so
     * radius 5 searches an 11-block-wide cube. The victim filter is applied inside the query, so
     * excluded players never make the result true.
     */
    static boolean playersNear(class_3218 world, class_2338 pos, double radius) {
        return !world.method_8390(class_1657.class, new class_238(pos).method_1014(radius),
                TempleMechanisms::victim).isEmpty();
    }

    /**
     * Scans the full box center±horizontal on x and z and center±vertical on y. For example,
     * horizontal 2 and vertical 1 visit 5×3×5 = 75 positions.
     */
    static List<class_2338> find(class_3218 world, class_2338 center, int horizontal, int vertical,
                                 class_2248 block, Predicate<class_2680> predicate) {
        List<class_2338> positions = new ArrayList<>();
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-horizontal, -vertical, -horizontal),
                center.method_10069(horizontal, vertical, horizontal))) {
            // Positions the world reports as not loaded are skipped rather than read, so blocks in
            // unloaded chunks are never matched.
            if (!world.method_8477(pos)) {
                continue;
            }
            class_2680 state = world.method_8320(pos);
            if (state.method_27852(block) && predicate.test(state)) {
                // The iteration reuses one mutable position, so each match is copied to an
                // immutable one; without the copy every list entry would end up as the last
                // position visited.
                positions.add(pos.method_10062());
            }
        }
        return positions;
    }

    /**
     * Only seals not already in the wanted state are touched, so the return value counts real
     * changes. A second call with the same open value finds nothing, returns 0 and stays silent.
     */
    static int seals(class_3218 world, class_2338 center, int horizontal, int vertical, boolean open) {
        int count = 0;
        for (class_2338 pos : find(world, center, horizontal, vertical, SEAL,
                state -> state.method_11654(TempleTraps.SealBlock.OPEN) != open)) {
            // Flag 3 both updates neighbours and sends the change to clients.
            world.method_8652(pos, world.method_8320(pos).method_11657(TempleTraps.SealBlock.OPEN, open), 3);
            world.method_65096(open ? class_2398.field_11207 : class_2398.field_22246,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    4, 0.3, 0.3, 0.3, 0.02);
            count++;
        }
        if (count > 0) {
            // One sound plays at the center for the whole batch rather than one per seal, and only
            // when at least one seal changed.
            sound(world, center, open ? class_3417.field_14703
                    : class_3417.field_19344, 2.0F, 0.7F);
        }
        return count;
    }

    static void sound(class_3218 world, class_2338 pos, class_3414 sound, float volume, float pitch) {
        // The null player means no listener is excluded, so every nearby player hears it, in the
        // blocks sound category.
        world.method_8396(null, pos, sound, class_3419.field_15245, volume, pitch);
    }

    /** Summons cultist NPCs of the given types on free two-block-high spots around the center. */
    static void ambush(class_3218 world, class_2338 center, int count, String... types) {
        // Without the mod whose NPC type the summon command names, the method returns at once and
        // nothing is spawned.
        if (!FabricLoader.getInstance().isModLoaded("middle-earth")) {
            return;
        }
        // The command runs from a server source placed in this world with permission level 4, and
        // it is silent, so it sends no command feedback to chat.
        class_2168 source = world.method_8503().method_3739()
                .method_9227(world).method_9206(4).method_9217();
        class_5819 random = world.method_8409();
        int spawned = 0;
        // Attempts are capped at twelve per wanted spawn and stop early once enough are placed.
        // For count 3 there are at most 36 tries, and fewer than 3 NPCs may appear if free spots
        // are scarce.
        for (int attempt = 0; attempt < count * 12 && spawned < count; attempt++) {
            // The offsets are -5..5 on x and z and -1..1 on y, so spots lie in an 11×3×11 box
            // around the center.
            class_2338 pos = center.method_10069(random.method_43048(11) - 5, random.method_43048(3) - 1, random.method_43048(11) - 5);
            // A spot is used only when the chosen block has an empty collision shape, the block
            // above passes the emptiness test, and the block below has a non-empty shape to stand
            // on.
            if (!world.method_8320(pos).method_26220(world, pos).method_1110()
                    || !world.method_8320(pos.method_10084()).method_26220(world, pos.method_10084()).method_1110()
                    || world.method_8320(pos.method_10074()).method_26220(world, pos.method_10074()).method_1110()) {
                continue;
            }
            world.method_65096(class_2398.field_22246, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                    30, 0.4, 0.9, 0.4, 0.02);
            world.method_65096(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                    12, 0.4, 0.8, 0.4, 0.01);
            // The command is repositioned to the spot's center and summons at the block's center. The
            // type is drawn at random from types, so callers must pass at least one type.
            world.method_8503().method_3734().method_44252(source.method_9208(pos.method_46558()),
                    String.format(Locale.ROOT,
                            "summon middle-earth:npc %.1f %d %.1f {InitializationData:{Type:\"%s:ithryn_cult.%s\"}}",
                            pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, "valinorentities",
                            types[random.method_43048(types.length)]));
            spawned++;
        }
    }
}
