/*
 * Checks behaviour that exists only through mixin joins, each reached by an ordinary game path: a
 * ward capping an enchantment on a melee hit, the piercing and skull-splitting enchantments
 * changing damage and armour wear, a scarecrow guarding farmland from landings, the client's pack
 * list gaining a generated texture pack, and a structure sampler leaving part of a temple out. The
 * class-level assumption skips every test unless the game's classes come from the transforming
 * loader. The melee tests share two helpers: enchanted builds a stack with one enchantment by id,
 * and hit measures what one attack takes from a target, so two calls can be compared. Each test
 * works in its own x band so its blocks and players stay apart from the others'.
 */
package com.seldevo.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.seldevo.Boot;
import com.seldevo.SharpnessWard;
import com.seldevo.brewing.deco.DecoBlocks;
import com.seldevo.brewing.deco.DecoType;
import com.seldevo.client.armory.GeneratedTexturePack;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2370;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3341;
import net.minecraft.class_3449;
import net.minecraft.class_3780;
import net.minecraft.class_3781;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5817;
import net.minecraft.class_7367;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The joins only a mixin makes, each seen through the host flow that reaches it (x = 13000 on). */
class MixinJoinsTest {

    /** The joins exist only where the game's classes were defined by the transforming loader. */
    @BeforeAll
    static void underTheTransformingLoader() {
        // An assumption rather than an assertion: under any other class loader the tests are
        // reported as skipped instead of failed, and the message names the system property that
        // selects the transforming loader.
        assumeTrue(MixinJoinsTest.class.getClassLoader() instanceof net.fabricmc.loader.impl.launch.GameClassLoader,
                "run with -Djava.system.class.loader=net.fabricmc.loader.impl.launch.GameClassLoader");
    }

    /**
     * Builds a one-item stack with exactly one enchantment at the given level; the id is resolved
     * in the registry built from class_7924.field_41265, and orElseThrow makes an unknown or
     * misspelt id stop the test at setup instead of quietly yielding a plain stack.
     */
    static class_1799 enchanted(class_1792 item, String enchantment, int level) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49633, new class_9304(Map.of(class_2370.of(class_7924.field_41265)
                .method_46746(class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(enchantment))).orElseThrow(), level)));
        return stack;
    }

    /** The health the target loses to one attack of the attacker's. */
    static float hit(class_3222 attacker, class_3222 target) {
        // The target is reset to the method_6063 value before the reading, so every call starts
        // from the same point and the difference of two calls isolates the weapon, even when the
        // same target was already hit, as in the piercing test.
        target.method_6033(target.method_6063());
        float before = target.method_6032();
        attacker.interactionManager.attack(target);
        return before - target.method_6032();
    }

    @Test
    void aWardCapsTheSharpnessOfAMeleeHitOnATargetInside() {
        class_3218 world = Boot.world();
        class_2338 ward = new class_2338(13000, 64, 0);
        // The ward block goes in first and SharpnessWard.set is then given its position with 8 and
        // 3; the test relies on the target at z = 2 being covered by it and the one at z = 41 not.
        world.method_8652(ward, SharpnessWard.BLOCK.method_9564(), 3);
        SharpnessWard.set(world, ward, 8, 3);
        class_3222 attacker = Boot.player("Ward Striker", new class_2338(13000, 64, 40));
        attacker.method_6122(class_1268.field_5808, enchanted(class_1802.IRON_SWORD, "minecraft:sharpness", 5));
        class_3222 outside = Boot.player("Ward Outsider", new class_2338(13000, 64, 41));
        class_3222 inside = Boot.player("Ward Insider", new class_2338(13000, 64, 2));
        // Sharpness V adds 3.0 in free air; under cap III only cap III's 2.0 counts
        assertEquals(1.0f, hit(attacker, outside) - hit(attacker, inside), 1e-4);
    }

    @Test
    void aPiercingWeaponIgnoresAShareOfTheTargetsProtection() {
        class_3222 attacker = Boot.player("Piercer", new class_2338(13100, 64, 0));
        class_3222 target = Boot.player("Pierced", new class_2338(13100, 64, 1));
        target.method_5673(class_1304.field_6174, enchanted(class_1802.IRON_CHESTPLATE, "minecraft:protection", 4));
        // Both hits come from this one attacker, so whatever method_6192(10) sets applies to the
        // plain and the piercing hit alike and cancels out in the ratio.
        attacker.method_5996(class_5134.field_23721).method_6192(10);
        attacker.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_SWORD));
        float plain = hit(attacker, target);
        // Worked through: the plain hit keeps 1 - 4/25 = 0.84 of its damage and the piercing hit 1
        // - 3/25 = 0.88, so the expected ratio is 0.88 / 0.84, about 1.048.
        attacker.method_6122(class_1268.field_5808, enchanted(class_1802.IRON_SWORD, "valinorentities:piercing", 1));
        // Protection IV's 4 points take 16% off; a piercing hit leaves a quarter of them out
        assertEquals((1 - 3 / 25f) / (1 - 4 / 25f), hit(attacker, target) / plain, 1e-4);
    }

    @Test
    void aSkullSplittingAxeWearsTheTargetsArmourMore() {
        class_3222 attacker = Boot.player("Splitter", new class_2338(13200, 64, 0));
        class_3222 target = Boot.player("Split", new class_2338(13200, 64, 1));
        attacker.method_5996(class_5134.field_23721).method_6192(10);
        // The wear is read back through the very stack handed to the target, so after the second
        // hit it holds the total of both attacks.
        class_1799 chest = new class_1799(class_1802.IRON_CHESTPLATE);
        target.method_5673(class_1304.field_6174, chest);
        attacker.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_AXE));
        hit(attacker, target);
        // A plain axe hit gives the baseline of 10.
        assertEquals(10, chest.method_7919());
        // With the enchantment the same hit adds 11, that is 10 × 1.15 = 11.5 without its
        // fraction, bringing the total to 21.
        attacker.method_6122(class_1268.field_5808, enchanted(class_1802.IRON_AXE, "valinorentities:skull_splitter", 1));
        hit(attacker, target);
        assertEquals(10 + 11, chest.method_7919(), "15% more wear");
    }

    @Test
    void farmlandAScarecrowGuardsIsNotTrampledByALandingYetStillTurnsToDirt() {
        class_3218 world = Boot.world();
        // Both plots are farmland at the same height and only the guarded one gets a scarecrow,
        // two blocks east and one up, so any difference between them comes from it.
        class_2338 bare = new class_2338(13300, 64, 0), guarded = new class_2338(13300, 64, 40);
        world.method_8652(bare, class_2246.field_10362.method_9564(), 3);
        world.method_8652(guarded, class_2246.field_10362.method_9564(), 3);
        world.method_8652(guarded.method_10069(2, 1, 0), DecoBlocks.block(DecoType.SCARECROW).method_9564(), 3);
        Boot.player("Jumper", bare.method_10069(0, 4, 0));
        Boot.player("Guarded Jumper", guarded.method_10069(0, 4, 0));
        // The players spawned four blocks up fall and land within these 20 ticks; the bare plot
        // must end as field_10566, the block the later comment calls dirt, while the guarded one
        // stays farmland.
        Boot.tick(20);
        assertSame(class_2246.field_10566, world.method_8320(bare).method_26204());
        assertSame(class_2246.field_10362, world.method_8320(guarded).method_26204());
        // with no entity (dried out, built on) guarded farmland still turns to dirt
        class_2344.method_10125(null, world.method_8320(guarded), world, guarded);
        assertSame(class_2246.field_10566, world.method_8320(guarded).method_26204());
    }

    @Test
    void theClientsPackListsServeTheArmorysTexturesRecolouredFromThePacksBelow() throws java.io.IOException {
        Boot.server();
        class_310 client = class_310.method_1551();
        class_2960 helmet = class_2960.method_60654("valinorentities:textures/models/armor/rhun_heavy_helmet.png");
        // from the client's first load on, the generated pack on top serves the texture
        assertSame(GeneratedTexturePack.class, client.resource(helmet).getClass().getNestHost());
        // A one-pixel PNG is encoded once into memory for the pack below to hand out.
        java.awt.image.BufferedImage grey = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        grey.setRGB(0, 0, 0xFF808080);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(grey, "png", png);
        class_3262 painted = new class_3262() {
            @Override public class_7367<java.io.InputStream> method_14405(class_3264 type, class_2960 id) {
                // Each open returns a fresh stream over the same bytes, so the texture can be read
                // more than once; for any other id the pack answers null and leaves it to the
                // other packs.
                return id.equals(helmet) ? () -> new java.io.ByteArrayInputStream(png.toByteArray()) : null;
            }
            // Nothing to release, since the bytes live in memory.
            @Override public void close() { }
        };
        // Adding the pack alone changes nothing yet; method_1521().join() waits for the reload,
        // and only the rebuilt list puts the generated pack over the painted one.
        client.field_1715.enabled.add(() -> painted);
        client.method_1521().join();
        // a reload builds the list anew: the painted steel, lone on its ramp, takes the recipe's darkest bronze
        assertEquals(0xFF2E1C0C, javax.imageio.ImageIO.read(client.resource(helmet).get()).getRGB(0, 0));
    }

    @Test
    void aChunkNearTheSerpentTemplesDungeonIsSampledWithoutTheDungeonNorTheJunctionsInIt() {
        // The hall spans x 13400 to 13415 and the stair x 13416 to 13425; the stair's third
        // argument, 2, is what the sampler is expected to report back as groundLevelDelta.
        class_3790 hall = new class_3790(new class_3781(class_2960.method_60654("valinorentities:harad/serpent_temple/hall"), class_3785.class_3786.field_16687),
                new class_3341(13400, 30, 0, 13415, 40, 15), 0);
        class_3790 stair = new class_3790(new class_3781(class_2960.method_60654("valinorentities:harad/temple_stair"), class_3785.class_3786.field_16687),
                new class_3341(13416, 30, 4, 13425, 64, 12), 2);
        // Two junctions on the stair, one at the hall's floor height (y 30) and one at its top (y
        // 64); only the top one is expected to survive sampling.
        class_3780 atTheHall = new class_3780(13417, 30, 8), atTheTop = new class_3780(13418, 64, 8);
        stair.method_16645().addAll(List.of(atTheHall, atTheTop));
        class_3449.place(Boot.world(), new class_3449(new class_3195(new class_3195.class_7302("", "underground_structures", "beard_thin")), List.of(hall, stair)));
        // the game's own sampler would adapt the terrain around the hall too, and keep no junction
        class_5817 sampler = class_5817.method_42695(Boot.world().method_27056(), new class_1923(new class_2338(13400, 0, 0)));
        // The chunk holding x 13400 runs from 13392 to 13407 (13400 >> 4 = 837, 837 × 16 = 13392),
        // so the hall lies inside it and the stair just beyond; the sampler must still keep the
        // stair's box alone, with its delta of 2, and only the top junction.
        assertEquals(List.of(stair.method_14935()), sampler.pieces.stream().map(class_5817.class_7301::box).toList());
        assertEquals(2, sampler.pieces.get(0).groundLevelDelta());
        assertEquals(List.of(atTheTop), sampler.junctions);
    }
}
