/*
 * Registers the serpent temple's blocks, items and structure key, and decides which structure
 * pieces count as the temple's dungeon. init() must run once before the block and item fields are
 * read; until then they are null. It also reports certain mob deaths to MiddleEarthNests.
 * isDungeonPiece feeds both passes of spareDungeon. spareDungeon builds a terrain-adaptation
 * sampler that leaves the dungeon pieces and the junctions inside them alone. inDungeon checks
 * whether a position lies below the first piece of the temple that covers it.
 */
package com.seldevo.harad.temple;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradBlocks;
import com.seldevo.harad.mumak.HaradAllegiance;
import com.seldevo.harad.wild.GiantScorpionEntity;
import com.seldevo.harad.wild.ScorpionEntity;
import com.seldevo.harad.wild.SnakeEntity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.function.Function;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType;
import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3443;
import net.minecraft.class_3449;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3780;
import net.minecraft.class_3781;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_4970;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5817;
import net.minecraft.class_5847;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;
import net.minecraft.class_8960;
import net.minecraft.class_9197;

import org.jetbrains.annotations.Nullable;

/**
 * The serpent temple: registers its blocks and key, and tells which structure pieces belong to
 * its dungeon.
 */
public final class SerpentTemple {
    /**
     * Registry key of the temple structure; inDungeon uses it to find the temple covering a
     * position.
     */
    public static final class_5321<class_3195> TEMPLE = class_5321.method_29179(class_7924.field_41246, SeldeVo.id("serpent_temple"));
    /** Block set type for the temple's pressure plates. */
    public static final class_8177 TEMPLE_STONE = BlockSetTypeBuilder.copyOf(class_8177.field_42821)
            .pressurePlateClickOnSound(class_3417.field_14791)
            .register(SeldeVo.id("serpent_temple"));

    /**
     * Assigned only by init(), so these stay null until it has run.
     */
    public static class_2248 TEMPLE_SEAL, SERPENT_IDOL, DART_TRAP, TRAP_PLATE, BURIAL_NICHE;
    public static class_2248 SERPENT_TRIAL_SPAWNER, SERPENT_VAULT;
    public static class_1792 SERPENT_KEY;

    private SerpentTemple() {
    }

    /**
     * Registers the block through HaradBlocks.block, then a block item under the same path, and
     * queues that item in HaradBlocks.ITEMS. The item's settings get the item key through
     * method_63686 before the item is built, so the item knows its own id.
     */
    private static class_2248 withItem(String path, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_2248 block = HaradBlocks.block(path, factory, settings);
        var id = class_5321.method_29179(class_7924.field_41197, SeldeVo.id(path));
        HaradBlocks.ITEMS.add(class_2378.method_39197(class_7923.field_41178, id,
                new class_1747(block, new class_1792.class_1793().method_63686(id).method_63685())));
        return block;
    }

    /**
     * Blocks are registered first; the spawner and vault must exist before the block entity types
     * below are told to accept them.
     */
    public static void init() {
        // A hardness of -1 is Minecraft's marker for a block that can't be broken by mining; the
        // very large second value does the same job for blast resistance.
        TEMPLE_SEAL = withItem("temple_seal", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16026)
                .method_9629(-1.0F, 3_600_000.0F).method_42327().method_50012(class_3619.field_15972)
                .method_9626(class_2498.field_11544));
        SERPENT_IDOL = withItem("serpent_idol", SerpentIdolBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15994)
                .method_9629(1.5F, 6.0F).method_9626(class_2498.field_11533).method_22488().method_29292());
        DART_TRAP = withItem("dart_trap", DartTrapBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15986)
                .method_9629(1.5F, 6.0F).method_9626(class_2498.field_11544).method_29292());
        // Built with TEMPLE_STONE, so these plates use the click-on sound set above.
        TRAP_PLATE = withItem("temple_pressure_plate", settings -> new TrapPlateBlock(TEMPLE_STONE, settings),
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_9632(0.5F).method_9634()
                        .method_50012(class_3619.field_15971).method_29292());
        BURIAL_NICHE = withItem("burial_niche", BurialNicheBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15986)
                .method_9629(2.0F, 6.0F).method_9626(class_2498.field_11544).method_29292());

        // Same mechanics as the trial chamber's spawner and vault; their block entity types are
        // extended to take these copies.
        SERPENT_TRIAL_SPAWNER = withItem("serpent_trial_spawner", class_8960::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15986)
                        .method_9631(state -> state.method_11654(class_8960.field_47349).method_55209())
                        .method_9632(50.0F)
                        .method_9626(class_2498.field_47346)
                        .method_26245((state, world, pos) -> false).method_22488());
        // The luminance lambda reads the block's own vault state property, so the light level
        // follows the vault's current state.
        SERPENT_VAULT = withItem("serpent_vault", class_9197::new,
                class_4970.class_2251.method_9637().method_31710(class_3620.field_15986).method_22488().method_9626(class_2498.field_48855)
                        .method_9631(state -> state.method_11654(class_9197.field_48857).method_56801())
                        .method_9632(50.0F).method_26245((state, world, pos) -> false));
        ((FabricBlockEntityType) class_2591.field_47352)
                .addSupportedBlock(SERPENT_TRIAL_SPAWNER);
        ((FabricBlockEntityType) class_2591.field_48859)
                .addSupportedBlock(SERPENT_VAULT);
        // The key is a plain item with no block, so it is registered by hand instead of through
        // withItem.
        var keyId = class_5321.method_29179(class_7924.field_41197, SeldeVo.id("serpent_key"));
        SERPENT_KEY = class_2378.method_39197(class_7923.field_41178, keyId,
                new class_1792(new class_1792.class_1793().method_63686(keyId).method_7894(class_1814.field_8907)));
        HaradBlocks.ITEMS.add(SERPENT_KEY);

        // Called after every block and item above is registered.
        PreferItemFunction.register();

        // Deaths of snakes, scorpions and Haradrim are reported to the nests.
        ServerLivingEntityEvents.AFTER_DEATH.register((victim, source) -> {
            // Haradrim are matched by HaradAllegiance, not by class, so any entity that it accepts
            // is reported as well.
            if (victim instanceof SnakeEntity || victim instanceof ScorpionEntity
                    || victim instanceof GiantScorpionEntity
                    || HaradAllegiance.isHaradrim(victim)) {
                MiddleEarthNests.died(victim);
            }
        });
        // Logged only once init() has finished every registration.
        SeldeVo.LOGGER.info("Harad: the serpent temples' dungeon registered");
    }

    /**
     * Whether {@code piece} is a single-template pool piece built from the temple's dungeon
     * templates.
     */
    public static boolean isDungeonPiece(class_3443 piece) {
        if (piece instanceof class_3790 pool
                && pool.method_16644() instanceof class_3781 element) {
            class_2960 id;
            // Any RuntimeException thrown while reading the element's id means the piece is not
            // counted as a dungeon piece, so no exception escapes.
            try {
                id = element.method_67689();
            } catch (RuntimeException e) {
                return false;
            }
            // Both the namespace and the path prefix must match; for example
            // valinorentities:harad/serpent_temple/hall passes, while another namespace with the
            // same path does not.
            return id.method_12836().equals("valinorentities")
                    && id.method_12832().startsWith("harad/serpent_temple/");
        }
        return false;
    }

    /**
     * Builds the terrain-adaptation sampler for a chunk near the temple's dungeon, leaving out the
     * dungeon pieces and the junctions inside them. Returns null when no dungeon piece is near the
     * chunk.
     */
    @Nullable
    public static class_5817 spareDungeon(class_5138 access, class_1923 chunkPos) {
        // Only starts whose terrain adaptation is not field_28922 are gathered; the same list is
        // walked twice below.
        var starts = access.method_41035(chunkPos, structure -> structure.method_42701() != class_5847.field_28922);
        boolean relevant = false;
        for (class_3449 start : starts) {
            // First pass: checks whether any dungeon piece lies within 12 blocks of the chunk. The
            // loop does not stop at the first match, but the result is the same.
            for (class_3443 piece : start.method_14963()) {
                if (isDungeonPiece(piece) && piece.method_16654(chunkPos, 12)) {
                    relevant = true;
                }
            }
        }
        // With no dungeon piece nearby, null is returned so the caller can fall back to its usual
        // handling.
        if (!relevant) {
            return null;
        }
        // The chunk's minimum block X and Z; the jigsaw window below is measured from here.
        int originX = chunkPos.method_8326(), originZ = chunkPos.method_8328();
        var corrupted = new ObjectArrayList<class_5817.class_7301>(10);
        var disabled = new ObjectArrayList<class_3780>(32);
        for (class_3449 start : starts) {
            // Each start's own projection is passed into every box it adds.
            class_5847 projection = start.method_16656().method_42701();
            // Boxes of the dungeon pieces, grown by two blocks; junctions inside them are skipped.
            var enclosures = new ArrayList<class_3341>();
            for (class_3443 piece : start.method_14963()) {
                if (isDungeonPiece(piece)) {
                    enclosures.add(piece.method_14935().method_35410(2));
                }
            }
            // Pieces far from the chunk are skipped, and so are the dungeon pieces themselves, so
            // they never add a box or a junction.
            for (class_3443 piece : start.method_14963()) {
                if (!piece.method_16654(chunkPos, 12) || isDungeonPiece(piece)) {
                    continue;
                }
                if (piece instanceof class_3790 junction) {
                    // Pool pieces add their box only when their projection is field_16687,
                    // together with their method_16646 offset; other pool pieces add only
                    // junctions.
                    if (junction.method_16644().method_16624() == class_3785.class_3786.field_16687) {
                        corrupted.add(new class_5817.class_7301(junction.method_14935(), projection, junction.method_16646()));
                    }
                    for (class_3780 jigsaw : junction.method_16645()) {
                        // The window runs 12 blocks past each side of the 16-block chunk. For a
                        // chunk starting at x=32, jx must satisfy 20 < jx < 59, so 21 through 58
                        // pass.
                        int jx = jigsaw.method_16610(), jz = jigsaw.method_16609();
                        boolean nearby = jx > originX - 12 && jz > originZ - 12
                                && jx < originX + 15 + 12 && jz < originZ + 15 + 12;
                        // A junction is kept only if none of the grown dungeon boxes contains it.
                        // With no dungeon pieces in this start, enclosures is empty and every
                        // nearby junction is kept.
                        if (nearby && enclosures.stream().noneMatch(b -> b.method_47593(jx, jigsaw.method_16611(), jz))) {
                            disabled.add(jigsaw);
                        }
                    }
                } else {
                    // Pieces that are not pool pieces add their whole box with a zero offset.
                    corrupted.add(new class_5817.class_7301(piece.method_14935(), projection, 0));
                }
            }
        }
        // The sampler takes iterators, so both lists must be complete before this line.
        return new class_5817(corrupted.iterator(), disabled.iterator());
    }

    /** Whether {@code pos} lies below the bottom of the first piece of the temple covering it. */
    public static boolean inDungeon(class_3218 world, class_2338 pos) {
        class_3449 start = world.method_27056().method_41413(pos, structure -> structure.method_40225(TEMPLE));
        // A start that fails method_16657 or has no pieces gives false, so a position outside any
        // temple is never counted.
        if (!start.method_16657() || start.method_14963().isEmpty()) {
            return false;
        }
        // Only the first piece's bottom is used. If that box starts at y=40, a position at y=39 is
        // inside and one at y=40 is not.
        return pos.method_10264() < start.method_14963().get(0).method_14935().method_35416();
    }
}
