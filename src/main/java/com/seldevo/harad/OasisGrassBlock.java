/*
 * Oasis grass that re-checks its surroundings on random ticks and bonemeal. OasisGround.canBeGrass
 * decides whether it may exist at all, OasisGround.stageAt gives the stage the nearby water calls
 * for, and OasisGround.ground turns a stage number into the state to set. Each instance carries a
 * fixed stage, so changing stage means replacing the block with another instance from
 * OasisGround.GRASS. Both spreading and bonemeal rely on OasisGround.init having filled GRASS and
 * SOIL first.
 */
package com.seldevo.harad;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Oasis grass in one of three stages (lush, drying, parched) set by the distance to nearby water.
 * On a random tick the block moves one stage toward the stage its water distance calls for, falling
 * to oasis soil beyond the last stage, and while close to water it spreads onto nearby soil and dirt.
 */
public class OasisGrassBlock extends class_2248 implements class_2256 {

    /**
     * The codec stores the stage, limited to 0 to 2 to match the three entries of
     * OasisGround.STAGES, next to the block settings from method_54096.
     */
    public static final MapCodec<OasisGrassBlock> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(Codec.intRange(0, 2).fieldOf("stage").forGetter(block -> block.stage), method_54096())
                    .apply(instance, OasisGrassBlock::new));

    /**
     * Index into OasisGround.GRASS and STAGES. It never changes on an instance, so each stage is a
     * separate block.
     */
    public final int stage;

    public OasisGrassBlock(int stage, class_4970.class_2251 settings) {
        super(settings);
        this.stage = stage;
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // A block that fails the grass rule drops straight to soil whatever its stage, before the
        // one-in-three roll, so covered grass never lingers at a wet stage.
        if (!OasisGround.canBeGrass(state, world, pos)) {
            world.method_8501(pos, OasisGround.ground(OasisGround.SOIL_STAGE));
            return;
        }
        // Only one tick in three does anything further.
        if (random.method_43048(3) != 0) {
            return;
        }
        int distance = OasisGround.stageAt(world, pos);
        if (distance < 0) {
            return; // neighbourhood not loaded: act on a later tick
        }
        // Steps move one stage at a time. Lush grass (stage 0) whose nearest water now lies at
        // squared distance 70 gets distance 2; it becomes drying grass now and parched grass on a
        // later tick. Parched grass with no water in range gets 3 and becomes soil through
        // ground(3).
        if (distance != this.stage) {
            // Move one stage toward the stage the water distance calls for.
            world.method_8501(pos, OasisGround.ground(this.stage + (distance > this.stage ? 1 : -1)));
            return;
        }

        // Spread only while close to water, where the ground may then actually stay.
        if (this.stage <= 1 && world.method_22339(pos.method_10084()) >= 9) {
            // Four random tries per tick, each at dx and dz from -1 to 1 and dy from -3 to 1, so
            // targets lie mostly at or below this block's level.
            for (int attempt = 0; attempt < 4; attempt++) {
                class_2338 target = pos.method_10069(
                        random.method_43048(3) - 1, random.method_43048(5) - 3, random.method_43048(3) - 1);
                class_2680 targetState = world.method_8320(target);
                // Only oasis soil and class_2246.field_10566 are converted; anything else,
                // including other oasis grass, is left alone.
                if (!targetState.method_27852(OasisGround.SOIL) && !targetState.method_27852(class_2246.field_10566)) {
                    continue;
                }
                // The lush grass state is the candidate, so the target must meet the spread rule
                // for a grass block.
                if (OasisGround.canPropagate(OasisGround.GRASS[0].method_9564(), world, target)) {
                    int targetDistance = OasisGround.stageAt(world, target);
                    // The new block takes the target's own stage, not this block's, and only 0 or
                    // 1. Spreading therefore never lays parched grass, and unloaded or dry targets
                    // stay as they are.
                    if (targetDistance >= 0 && targetDistance <= 1) {
                        world.method_8501(target, OasisGround.ground(targetDistance));
                    }
                }
            }
        }
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
        // Bonemeal needs open air above the grass.
        return world.method_8320(pos.method_10084()).method_26215();
    }

    /**
     * Always true, so the air check in method_9651 is the only condition this class places on
     * bonemeal.
     */
    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // These lookups by name can yield null. Such picks are skipped further down instead of
        // failing.
        class_2248 desertGrass = HaradBlocks.BLOCKS.get("desert_grass");
        class_2248 tallGrass = HaradBlocks.BLOCKS.get("tall_desert_grass");
        class_2248[] flowers = new class_2248[] {
                HaradBlocks.BLOCKS.get("pink_oleander"),
                HaradBlocks.BLOCKS.get("white_oleander"),
        };
        class_2338 origin = pos.method_10084();
        // 48 tries, and attempt / 16 sets the number of steps. Tries 0 to 15 take no step and use
        // the spot right above, 16 to 31 take one random step, and 32 to 47 take two.
        for (int attempt = 0; attempt < 48; attempt++) {
            class_2338 current = origin;
            for (int spread = 0; spread < attempt / 16; spread++) {
                // The vertical part is (r1 - 1) * r2 / 2 with r1 and r2 in 0..2. Integer division
                // makes it nonzero only when r2 is 2: 1 * 2 / 2 = 1, but 1 * 1 / 2 = 0. Most steps
                // therefore stay level.
                current = current.method_10069(
                        random.method_43048(3) - 1,
                        (random.method_43048(3) - 1) * (random.method_43048(3)) / 2,
                        random.method_43048(3) - 1);
                // A step counts only onto a spot that rests on oasis grass and for which
                // method_26234 is false. Otherwise the whole try is dropped rather than shortened.
                if (!(world.method_8320(current.method_10074()).method_26204() instanceof OasisGrassBlock)
                        || world.method_8320(current).method_26234(world, current)) {
                    current = null;
                    break;
                }
            }
            if (current == null) {
                continue;
            }
            // Only empty spots are planted, so existing plants are never replaced.
            if (!world.method_8320(current).method_26215()) {
                continue;
            }
            // A roll of 0 in 16 picks one of the two oleanders (1 in 16), 1 to 3 picks tall desert
            // grass (3 in 16), and 4 to 15 picks desert grass (12 in 16).
            int roll = random.method_43048(16);
            class_2248 place = roll == 0 ? flowers[random.method_43048(flowers.length)]
                    : roll < 4 ? tallGrass : desertGrass;
            if (place == null) {
                continue;
            }
            class_2680 placeState = place.method_9564();
            // The plant's own placement check decides whether it may stand here.
            if (placeState.method_26184(world, current)) {
                // Plants of class_2320 also need the spot above free and are placed through
                // class_2320.method_10021. Other plants are set directly; both paths use flag 2.
                if (place instanceof class_2320) {
                    if (world.method_22347(current.method_10084())) {
                        class_2320.method_10021(world, placeState, current, 2);
                    }
                } else {
                    world.method_8652(current, placeState, 2);
                }
            }
        }
    }
}
