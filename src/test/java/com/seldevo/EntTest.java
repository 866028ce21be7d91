/*
 * Drives the Ent entities on the shared server from Boot. It borrows BalrogTest's helpers for
 * floors, fighters, spawning and tickUntil, and its clear-up after each test. Each test spawns
 * ents, provokes or hurts them, advances ticks, then checks targets (method_5968), health, effects
 * and boss-bar colours against values read from the shared BalrogConfig. Tests that switch a
 * config flag off restore it in a finally block, because every test reads the same config object.
 * The last test takes the client's copy of an elder and checks what its renderer poses and draws.
 */
package com.seldevo;

import static com.seldevo.BalrogTest.fighter;
import static com.seldevo.BalrogTest.floor;
import static com.seldevo.BalrogTest.spawn;
import static com.seldevo.BalrogTest.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.seldevo.client.EntRenderState;
import com.seldevo.client.EntRenderer;
import com.seldevo.entity.BalrogEntity;
import com.seldevo.entity.EntEntity;

import net.minecraft.*;

/** The Elder and Sapling Ents, and the trees they defend (x 5000 to 6000, cleared up after each test as in BalrogTest). */
class EntTest {
    @AfterEach
    void clear() {
        // A fresh BalrogTest instance runs the same clear-up, so saplings and blocks registered in
        // BalrogTest.spawned and BalrogTest.placed are cleared here too.
        new BalrogTest().clear();
    }

    /** An ent that cannot walk (its speed is zeroed after its first tick synced the config). */
    static EntEntity rooted(class_1299<EntEntity> type, int x, int z) {
        EntEntity ent = spawn(type, x, z);
        // Zeroed only after one tick, because the doc comment says that tick is when the config is
        // synced into the ent.
        Boot.tick(1);
        // Setting the attribute's base value to zero keeps the ent where it spawned, so the
        // distances the range tests rely on stay fixed.
        ent.method_5996(class_5134.field_23719).method_6192(0);
        return ent;
    }

    static List<EntEntity> entsAround(class_1297 at, double r) {
        // Matches every EntEntity touching the entity's box grown by r on each side, which is a
        // cube and not a sphere; callers filter the list themselves.
        return Boot.world().method_8390(EntEntity.class, at.method_5829().method_1014(r), e -> true);
    }

    // ---------------------------------------------------------------- the ents

    @Test
    void anElderEntStrikesBackAtItsAttackerAndRagesWithTwoSaplings() {
        Boot.server();
        floor(5550, 0, 16);
        class_3222 player = fighter("Ent Axeman", 5550, -3);
        EntEntity elder = spawn(ModEntities.ELDER_ENT, 5550, 1);
        Boot.tick(2);
        // Checked before the attack, so any bar visible later comes from provoking the elder.
        assertTrue(player.bossBars.stream().noneMatch(class_3213::visible), "no bar while it is calm");
        assertTrue(player.interactionManager.attack(elder));
        assertTrue(tickUntil(20, () -> elder.method_5968() == player), "it turns on its attacker");
        // Reads the last bar in the player's list, the most recently added one.
        assertTrue(player.bossBars.get(player.bossBars.size() - 1).visible());
        assertEquals("GREEN", player.bossBars.get(player.bossBars.size() - 1).color().name());
        // The fighter starts at 1000 health, as the entangle check below relies on, so any drop
        // below 1000 means the elder has landed a hit.
        assertTrue(tickUntil(80, () -> player.method_6032() < 1000), "and strikes");

        // Cuts health to 45% of maximum, low enough for the rage checks; the one tick that follows
        // lets the elder react to it.
        elder.method_6033(elder.method_6063() * 0.45f);
        Boot.tick(1);
        // Rage appears as a modifier with id heartwood_rage on the same attribute that rooted
        // zeroes.
        assertTrue(elder.method_5996(class_5134.field_23719).method_6196(SeldeVo.id("heartwood_rage")));
        assertEquals("YELLOW", player.bossBars.get(player.bossBars.size() - 1).color().name());
        // The saplings are found within 8 blocks of the elder, and the elder itself is dropped by
        // the isElder filter.
        List<EntEntity> saplings = entsAround(elder, 8).stream().filter(e -> !e.isElder()).toList();
        assertEquals(2, saplings.size());
        // Registered so the after-each clear-up removes them as well.
        BalrogTest.spawned.addAll(saplings);
        Boot.tick(13);
        // 13 ticks are left for the saplings to take up the elder's target.
        assertTrue(saplings.stream().allMatch(s -> s.method_5968() == player), "sent against the same foe");
    }

    @Test
    void angerSpreadsToEntsWithin32Blocks() {
        Boot.server();
        floor(5650, -12, 25);
        class_3222 player = fighter("Ent Provoker", 5650, 0);
        // Hit stands 2 blocks east of the player. Near is about 12.2 blocks from hit
        // (sqrt(4+144)); far is about 36.1 (sqrt(4+1296)), past the 32-block range.
        EntEntity hit = rooted(ModEntities.SAPLING_ENT, 5652, 0);
        EntEntity near = rooted(ModEntities.SAPLING_ENT, 5650, 12);
        EntEntity far = rooted(ModEntities.SAPLING_ENT, 5650, -36);
        player.interactionManager.attack(hit);
        Boot.tick(14);
        assertSame(player, hit.method_5968());
        assertSame(player, near.method_5968(), "an ally 12 blocks off joins in");
        assertNull(far.method_5968());
    }

    @Test
    void fireAndAxesHurtEntsMoreAndTheyHealWhenLeftAlone() {
        Boot.server();
        floor(5750, 0, 4);
        EntEntity ent = rooted(ModEntities.ELDER_ENT, 5750, 0);
        float before = ent.method_6032();
        // Deals 5 damage from a source taken from the world's damage sources; the assertion ties
        // the loss to entFireDamageMultiplier.
        ent.method_64397(Boot.world(), Boot.world().method_48963().method_48794(), 5);
        // The test expects 1 - 6/25 = 0.76 of the damage to pass the armor, so with a multiplier
        // of 2 the loss is 5 x 2 x 0.76 = 7.6.
        float armor = 1 - 6 / 25f;
        assertEquals(5 * BalrogConfig.get().entFireDamageMultiplier * armor, before - ent.method_6032(), 0.01);

        class_3222 player = fighter("Ent Feller", 5750, -3);
        before = ent.method_6032();
        player.interactionManager.attack(ent);
        // The bare-handed loss is measured first, so the axe hit can be checked as an exact ratio
        // of it.
        float bare = before - ent.method_6032();
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.IRON_AXE));
        before = ent.method_6032();
        player.interactionManager.attack(ent);
        assertEquals(bare * BalrogConfig.get().entAxeDamageMultiplier, before - ent.method_6032(), 0.01);

        // Removing the player and clearing the target leaves the ent out of combat; the two ticks
        // let that settle before the baseline is read.
        player.method_31472();
        ent.method_5980(null);
        Boot.tick(2);
        before = ent.method_6032();
        Boot.tick(40);
        // Across these 40 ticks health must rise by exactly elderRegen.
        assertEquals(before + BalrogConfig.get().elderRegen, ent.method_6032(), 0.01, "heals out of combat");
    }

    @Test
    void theElderSlamsCloseFoesAndEntanglesDistantOnes() {
        Boot.server();
        floor(5855, 7, 20);
        // Close stands 5 blocks from the slammer; distant stands 15 blocks from the tangler, which
        // separates a close foe from a far one.
        EntEntity slammer = rooted(ModEntities.ELDER_ENT, 5850, 20);
        class_3222 close = fighter("Ent Slammed", 5850, 25);
        EntEntity tangler = rooted(ModEntities.ELDER_ENT, 5850, -10);
        class_3222 distant = fighter("Ent Entangled", 5865, -10);
        // provoked once their first slam (100 ticks) and entangle (160) are nearly ready
        Boot.tick(85);
        slammer.provoke(close);
        assertTrue(tickUntil(60, () -> close.method_6112(class_1294.field_5909) != null), "slammed");
        // A slam leaves method_5578 of the effect at 1; the entangle below leaves it at 3.
        assertEquals(1, close.method_6112(class_1294.field_5909).method_5578());
        // Lost health and a positive field_1351 of method_18798 together show the slam both hit
        // the player and lifted it.
        assertTrue(close.method_6032() < 1000 && close.method_18798().field_1351 > 0);

        // field_6012 counts the tangler's ticks so far, so this runs it up to tick 140, 20 before
        // its first entangle at 160; at tick 100 it runs 40 more.
        Boot.tick(140 - tangler.field_6012);
        tangler.provoke(distant);
        assertTrue(tickUntil(60, () -> distant.method_6032() < 1000), "roots erupt under it");
        // Health must fall by exactly entangleDamage from the fighter's 1000.
        assertEquals(1000 - BalrogConfig.get().entangleDamage, distant.method_6032(), 0.01);
        assertEquals(3, distant.method_6112(class_1294.field_5909).method_5578());
    }

    @Test
    void entsFightBalrogsOnlyWhenTheConfigSays() {
        Boot.server();
        floor(5950, 0, 16);
        EntEntity ent = rooted(ModEntities.ELDER_ENT, 5950, 0);
        // The Balrog is rooted 12 blocks away, and while entsFightBalrogs is on the ent must take
        // it as its target.
        BalrogEntity balrog = BalrogTest.rooted(5950, 12);
        assertTrue(tickUntil(20, () -> ent.method_5968() == balrog));
        BalrogConfig.get().entsFightBalrogs = false;
        try {
            Boot.tick(14);
            // Within 14 ticks of the flag going off, the ent must drop the Balrog as its target.
            assertNull(ent.method_5968());
        } finally {
            BalrogConfig.get().entsFightBalrogs = true;
        }
    }

    // ---------------------------------------------------------------- trees defended

    @Test
    void breakingALogOrLeavesProvokesTheEntsAround() {
        Boot.server();
        floor(5000, -9, 20);
        class_3218 w = Boot.world();
        class_3222 player = fighter("Ent Woodcutter", 5000, 0);
        EntEntity near = rooted(ModEntities.SAPLING_ENT, 5000, 10);
        EntEntity far = rooted(ModEntities.SAPLING_ENT, 5000, -28);
        // The blocks sit high at y 100 to 102 in a column, so the stone breaks first and the log
        // and leaves stay reachable one after another.
        class_2338 stone = new class_2338(5001, 100, 0), log = new class_2338(5001, 101, 0), leaves = new class_2338(5001, 102, 0);
        w.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        w.method_8652(log, class_2246.field_10431.method_9564(), 3);
        w.method_8652(leaves, class_2246.field_10503.method_9564(), 3);
        // Registered so the after-each clear-up removes these blocks.
        BalrogTest.placed.addAll(List.of(stone, log, leaves));
        player.interactionManager.breakBlock(stone);
        BalrogConfig.get().entsDefendTrees = false;
        try {
            player.interactionManager.breakBlock(log);
            Boot.tick(14);
            assertNull(near.method_5968(), "stone is no tree, and with entsDefendTrees off no tree is defended");
        } finally {
            BalrogConfig.get().entsDefendTrees = true;
        }
        // With defence back on, leaves count as a tree, and breaking them provokes the near
        // sapling, 10 blocks off along z.
        player.interactionManager.breakBlock(leaves);
        Boot.tick(14);
        assertSame(player, near.method_5968());
        assertNull(far.method_5968(), "beyond entTreeProtectRadius");
    }

    // ---------------------------------------------------------------- how the client draws them

    @Test
    void theClientPosesAndDrawsEachEntFromTheServersEvents() {
        Boot.server();
        floor(5100, 0, 12);
        fighter("Ent Viewer", 5100, -6);
        EntEntity elder = rooted(ModEntities.ELDER_ENT, 5100, 0);
        EntEntity sapling = rooted(ModEntities.SAPLING_ENT, 5105, 0);
        class_310 client = class_310.method_1551();
        // The client keeps its own copy of the elder, so a roar progress above zero there shows
        // the server's event reached the client.
        EntEntity copy = (EntEntity) client.field_1687.copyOf(elder);
        assertTrue(tickUntil(20, () -> copy.getRoarProgress(0) > 0), "the spawn roar reaches the client");
        class_897<EntEntity, ?> renderer = client.rendererFor(ModEntities.ELDER_ENT);
        class_922<?, ?, ?> drawn = (class_922<?, ?, ?>) renderer;
        class_630 root = ((class_583<?>) drawn.method_4038()).method_63512();
        // The arm's field_3654 is read down the part path hub, t1, t2, r_arm before rendering, so
        // the later comparison sees only what the render changed.
        float restingArm = root.method_32086("hub").method_32086("t1").method_32086("t2").method_32086("r_arm").field_3654;
        EntRenderState state = (EntRenderState) renderer.renderEntity(copy, 0f, new class_4587());
        assertTrue(state.roar > 0 && !state.sapling);
        assertEquals(SeldeVo.id("textures/entity/ent.png"), drawn.drawnTexture);
        assertTrue(drawn.drawnScale[0] > 1.6f, "an elder swells as it roars: " + drawn.drawnScale[0]);
        assertTrue(root.method_32086("hub").method_32086("t1").method_32086("t2").method_32086("r_arm").field_3654 != restingArm, "posed");

        // The same renderer is reused; its drawnTexture and drawnScale hold what the latest render
        // picked, and that choice must follow the ent's kind.
        renderer.renderEntity((EntEntity) client.field_1687.copyOf(sapling), 0f, new class_4587());
        assertEquals(SeldeVo.id("textures/entity/sapling_ent.png"), drawn.drawnTexture);
        assertEquals(EntRenderer.SAPLING_SCALE, drawn.drawnScale[0], 0.001, "a sapling is drawn small");
    }
}
