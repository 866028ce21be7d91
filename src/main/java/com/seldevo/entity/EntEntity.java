/*
 * Server and client logic for one entity class that serves as both the elder boss and its sapling
 * minion, with the variant chosen by comparing the entity type to ModEntities.ELDER_ENT. Each
 * server tick, method_5958 syncs stats from the config, updates the boss bar and rage, counts down
 * cooldowns, resolves pending swings, slams and root eruptions, and lets the elder start a slam or
 * entangle. ChaseGoal moves the entity and starts melee swings, and TargetingGoal picks targets
 * from the anger slot or nearby Balrogs. Both goals go through isFoe, which defines who may be
 * hit. Each ability start sends an event byte that method_5711 turns into a client timer, and the
 * renderer reads those timers through the progress accessors.
 */
package com.seldevo.entity;

import com.seldevo.BalrogConfig;
import com.seldevo.SeldeVo;
import com.seldevo.ModEntities;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

/**
 * Ent. The elder variant is a boss; the sapling variant is its minion. Both fight
 * Balrogs (when enabled in the config) and anything that provokes them.
 */
public class EntEntity extends class_1314 {

    /**
     * Attribute modifier id that marks rage on the speed attribute; method_5958 also checks for it
     * to tell whether rage is already applied.
     */
    private static final class_2960 RAGE_SPEED_ID = SeldeVo.id("heartwood_rage");

    // ---- networked animation events -------------------------------------------
    private static final byte EVENT_SWING_R = 110;
    /**
     * The event bytes are sent with method_8421 on the server and matched in method_5711; any
     * other byte falls through to super.method_5711, so these values must not collide with bytes
     * the superclass handles.
     */
    private static final byte EVENT_SWING_L = 111;
    private static final byte EVENT_SLAM = 112;
    private static final byte EVENT_ENTANGLE = 113;
    private static final byte EVENT_ROAR = 114;

    /**
     * The windup constants set the server delay before an ability lands, and the anim constants
     * set the length of the client timer. For the slam, 40 - 28 = 12, so the last 12 ticks that
     * getSlamImpact fades over begin when doSlam fires.
     */
    private static final int SLAM_WINDUP_TICKS = 28;
    private static final int SLAM_ANIM_TICKS = 40;
    private static final int ENTANGLE_WINDUP_TICKS = 24;
    private static final int ENTANGLE_ANIM_TICKS = 34;
    private static final int ROAR_ANIM_TICKS = 36;

    private static final double SLAM_RADIUS = 7.0;

    /**
     * Only elders add players to this bar, in method_5837; method_5958 keeps its progress and
     * visibility up to date.
     */
    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("entity.valinorentities.elder_ent"),
            class_1259.class_1260.field_5785, class_1259.class_1261.field_5795);
    /**
     * Pending root eruptions queued by castEntangle and counted down and removed by tickRoots.
     */
    private final List<Root> roots = new ArrayList<>();

    /**
     * One queued eruption. pos is fixed when the spell is cast, so it does not follow the victim,
     * and delay counts ticks until it erupts.
     */
    private static final class Root {
        final class_243 pos;
        int delay;

        Root(class_243 pos, int delay) {
            this.pos = pos;
            this.delay = delay;
        }
    }

    // ---- client-side animation timers -----------------------------------------
    private int clientSwing = 0;
    /**
     * These counters only move on the client: method_5711 sets them and tickClientAnimations
     * counts them down to 0.
     */
    private boolean clientSwingLeft = false;
    private int clientSlam = 0;
    private int clientEntangle = 0;
    private int clientRoar = 0;

    // ---- shared melee state ----------------------------------------------------
    private int swingTicks = 0;
    /**
     * Server melee state. swingTicks counts down a swing in progress, swingCooldown blocks a new
     * one, recoverTicks adds a pause after abilities, and nextSwingLeft alternates arms.
     */
    private int swingCooldown = 20;
    private int recoverTicks = 0;
    private boolean nextSwingLeft = false;

    // ---- elder-only ability timers ---------------------------------------------
    private int slamWindup = 0;
    /**
     * The starting cooldowns delay the first slam by 100 ticks and the first entangle by 160 ticks
     * after the entity is created.
     */
    private int slamCooldown = 100;
    private int entangleWindup = 0;
    private int entangleCooldown = 160;
    /**
     * Set once rage is applied and never cleared in this class. It shortens slam, entangle and
     * elder swing cooldowns.
     */
    private boolean enraged = false;

    // ---- cached config ---------------------------------------------------------
    private int statsRevision = -1;

    // ---- aggression --------------------------------------------------------------
    private UUID angerId = null;
    /**
     * angerUntil is compared against field_6012. unreachableUntil blocks keeping the current
     * target until that tick after ChaseGoal gives up on it.
     */
    private int angerUntil = 0;
    private int unreachableUntil = 0;
    private UUID unreachableId = null;

    /**
     * field_6194 is 250 for the elder and 12 for the sapling. Only the elder calls method_5971,
     * and both variants use BalrogMoveControl.
     */
    public EntEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        boolean elder = type == ModEntities.ELDER_ENT;
        this.field_6194 = elder ? 250 : 12;
        if (elder) this.method_5971();
        this.field_6207 = new BalrogMoveControl(this);
    }

    // ==== attributes =================================================================

    public static class_5132.class_5133 createElderAttributes() {
        // Base attributes for the elder come from the config. The fixed 40.0 is the attribute
        // TargetingGoal reads as chaseRange, and 24.0 is the sapling's.
        BalrogConfig c = BalrogConfig.get();
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, c.elderMaxHealth)
                .method_26868(class_5134.field_23719, c.elderMovementSpeed)
                .method_26868(class_5134.field_23721, c.elderMeleeDamage)
                .method_26868(class_5134.field_23717, 40.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23724, c.elderArmor)
                .method_26868(class_5134.field_47761, 1.6);
    }

    /**
     * The sapling uses the same attribute set as the elder with smaller fixed values: chase range
     * 24 instead of 40, 0.2 instead of 1.0, and 1.0 instead of 1.6.
     */
    public static class_5132.class_5133 createSaplingAttributes() {
        BalrogConfig c = BalrogConfig.get();
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, c.saplingMaxHealth)
                .method_26868(class_5134.field_23719, c.saplingMovementSpeed)
                .method_26868(class_5134.field_23721, c.saplingMeleeDamage)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_23724, c.saplingArmor)
                .method_26868(class_5134.field_47761, 1.0);
    }

    /**
     * Reapplies config values to live attributes whenever BalrogConfig.revision() differs from the
     * cached one, so edits reach entities already spawned. Health keeps its ratio: 150 of 300 with
     * a new max of 400 gives pct 0.5 and health 200. Health is clamped to at least 1 so the resync
     * never kills. A max of 0 counts as full health.
     */
    private void syncStats() {
        if (this.statsRevision == BalrogConfig.revision()) return;
        this.statsRevision = BalrogConfig.revision();
        BalrogConfig c = BalrogConfig.get();
        boolean elder = isElder();
        float pct = this.method_6063() > 0 ? this.method_6032() / this.method_6063() : 1f;

        class_1324 max = this.method_5996(class_5134.field_23716);
        class_1324 atk = this.method_5996(class_5134.field_23721);
        if (max != null) max.method_6192(elder ? c.elderMaxHealth : c.saplingMaxHealth);
        if (atk != null) atk.method_6192(elder ? c.elderMeleeDamage : c.saplingMeleeDamage);
        class_1324 armor = this.method_5996(class_5134.field_23724);
        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (armor != null) armor.method_6192(elder ? c.elderArmor : c.saplingArmor);
        if (speed != null) speed.method_6192(elder ? c.elderMovementSpeed : c.saplingMovementSpeed);

        this.method_6033(Math.min(this.method_6063(), Math.max(1f, pct * this.method_6063())));
    }

    /**
     * Decides the variant by type, so every elder/sapling branch in this class depends on the type
     * given at construction.
     */
    public boolean isElder() {
        return this.method_5864() == ModEntities.ELDER_ENT;
    }

    // ==== goals / targeting ================================================================

    @Override
    protected void method_5959() {
        // Lower numbers run first. ChaseGoal at 2 outranks the wander and look goals, and
        // TargetingGoal is the only target-selector goal.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new ChaseGoal());
        this.field_6201.method_6277(5, new class_1394(this, 0.5));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new TargetingGoal());
    }

    /**
     * Fills the single anger slot for 1200 ticks, replacing any earlier provoker. Ents, dead
     * entities, class_1531 and players matching method_68878 or method_7325 are ignored. Clearing
     * unreachableUntil lets TargetingGoal switch to the provoker at once.
     */
    public void provoke(class_1309 attacker) {
        if (attacker == this || attacker instanceof EntEntity || !attacker.method_5805()) return;
        if (attacker instanceof class_1531) return;
        if (attacker instanceof class_1657 pl && (pl.method_68878() || pl.method_7325())) return;
        this.angerId = attacker.method_5667();
        this.angerUntil = this.field_6012 + 1200;
        this.unreachableUntil = 0;
    }

    /**
     * Spreads anger to every EntEntity within a 32-block inflation of this entity's box. The loop
     * skips this entity because it was already provoked above.
     */
    private void provokeAllies(class_1309 attacker) {
        provoke(attacker);
        if (this.method_37908() instanceof class_3218 level) {
            for (EntEntity ent : level.method_18467(EntEntity.class, this.method_5829().method_1014(32.0))) {
                if (ent != this) ent.provoke(attacker);
            }
        }
    }

    /**
     * Single rule for both targeting and damage. Allied ents and excluded players are never foes.
     * Balrogs are foes exactly when entsFightBalrogs is on, even if a Balrog is in the anger slot.
     * Anything else is a foe only while it matches angerId and the anger window is open.
     */
    private boolean isFoe(class_1309 target) {
        if (target == this || !target.method_5805() || target instanceof EntEntity
                || target instanceof class_1531) return false;
        if (target instanceof class_1657 pl && (pl.method_68878() || pl.method_7325())) return false;
        if (!this.method_18395(target)) return false;
        if (target instanceof BalrogEntity) {
            return BalrogConfig.get().entsFightBalrogs;
        }
        return target.method_5667().equals(this.angerId) && this.field_6012 < this.angerUntil;
    }

    // ==== boss bar / events ================================================================

    @Override
    public void method_5665(@Nullable class_2561 name) {
        // Keeps the bar's title in step with the displayed name after a rename.
        super.method_5665(name);
        this.bossEvent.method_5413(this.method_5476());
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        if (isElder()) this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        super.method_5650(reason);
        this.bossEvent.method_14094();
    }

    @Override
    public boolean method_5974(double distanceSqr) {
        // Always false, whatever the distance.
        return false;
    }

    // ==== damage ================================================================================

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Config multipliers scale the damage before super applies it, so armor and other
        // reductions work on the scaled amount. For example, a multiplier of 2 turns 6 into 12.
        BalrogConfig c = BalrogConfig.get();
        if (source.method_48789(class_8103.field_42246)) {
            amount *= c.entFireDamageMultiplier;
        }
        class_1297 srcEntity = source.method_5529();
        // The axe multiplier applies when the attacking living entity's method_6047 stack matches
        // the class_3489.field_42612 tag, even if the damage source is something else it caused.
        if (srcEntity instanceof class_1309 src && src.method_6047().method_31573(class_3489.field_42612)) {
            amount *= c.entAxeDamageMultiplier;
        }
        // Anger and the hurt sound only follow damage that super accepted. Damage from other ents
        // never provokes, which keeps allies from turning on each other.
        boolean hurt = super.method_64397(level, source, amount);
        if (hurt) {
            if (srcEntity instanceof class_1309 living && !(living instanceof EntEntity)) {
                provokeAllies(living);
            }
            this.method_5783(isElder() ? class_3417.field_15007 : class_3417.field_14808,
                    isElder() ? 2f : 1f, isElder() ? 0.55f : 1.1f);
        }
        return hurt;
    }

    /**
     * Sound and leaf particles only play when field_6272 is set after super. The elder sends 80
     * particles and the sapling 20.
     */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        if (this.field_6272) {
            this.method_5783(isElder() ? class_3417.field_15146 : class_3417.field_15215,
                    isElder() ? 3f : 1f, isElder() ? 0.5f : 1.0f);
            if (this.method_37908() instanceof class_3218 level) {
                class_2680 leaves = class_2246.field_10503.method_9564();
                level.method_65096(new class_2388(class_2398.field_11217, leaves),
                        this.method_23317(), this.method_23318() + this.method_17682() * 0.7, this.method_23321(),
                        isElder() ? 80 : 20, this.method_17681() * 0.5, this.method_17682() * 0.25,
                        this.method_17681() * 0.5, 0.1);
            }
        }
    }

    /**
     * super runs first and syncStats runs before anything reads health or attributes this tick, so
     * the rest of the tick sees current config values.
     */
    @Override
    protected void method_5958(class_3218 level) {
        super.method_5958(level);
        syncStats();
        BalrogConfig c = BalrogConfig.get();
        boolean elder = isElder();

        // Bar progress is health over max health. The bar only shows while the config allows it
        // and the elder has a method_5968 target.
        if (elder) {
            this.bossEvent.method_5408(this.method_6032() / this.method_6063());
            this.bossEvent.method_14091(c.elderBossBarEnabled && this.method_5968() != null);

            // rage at or below 50% HP
            if (!enraged) {
                // If the rage modifier is already on the speed attribute while the flag is false,
                // the flag and bar colour are restored without calling enrage, so saplings are not
                // summoned a second time.
                class_1324 sp = this.method_5996(class_5134.field_23719);
                if (sp != null && sp.method_6196(RAGE_SPEED_ID)) {
                    enraged = true;
                    this.bossEvent.method_5416(class_1259.class_1260.field_5782);
                } else if (this.method_6032() <= this.method_6063() * 0.5f) {
                    enrage(level);
                }
            }

            // roar shortly after spawning at (near) full health
            if (this.field_6012 == 8 && this.method_6032() >= this.method_6063() * 0.99f) {
                // Only fires on the tick where field_6012 is exactly 8, and only above 99% health,
                // so an elder that is already damaged stays silent.
                level.method_8421(this, EVENT_ROAR);
                this.method_5783(class_3417.field_14733, 4f, 0.5f);
            }
            // occasional groan
            if (this.field_5974.method_43048(400) == 0) {
                // About 1 chance in 400 each server tick.
                this.method_5783(class_3417.field_14639, 2f, 0.5f);
            }
        }

        // cooldowns / timers
        if (this.swingCooldown > 0) this.swingCooldown--;
        // Cooldowns count down even during windups. Because slamCooldown is set when the windup
        // starts, its 140 ticks include the 28-tick windup.
        if (this.slamCooldown > 0) this.slamCooldown--;
        if (this.entangleCooldown > 0) this.entangleCooldown--;
        if (this.recoverTicks > 0) this.recoverTicks--;
        // Roots tick here, before entangleWindup is decremented. A root queued with delay 24
        // erupts on the same tick the windup reaches 0.
        tickRoots(level);

        // regen out of combat
        if (this.field_6012 % 40 == 0 && this.method_5968() == null && this.method_6032() < this.method_6063()) {
            // Heals every 40 ticks, only with no target and below max health.
            this.method_6025(elder ? c.elderRegen : c.saplingRegen);
        }

        // ---- ability windups -------------------------------------------------------
        if (this.entangleWindup > 0) {
            // The entangle windup does no work of its own; the roots carry the effect. Reaching 0
            // only starts a 10-tick recovery.
            this.entangleWindup--;
            if (this.entangleWindup == 0) this.recoverTicks = 10;
        }
        // The slam telegraph draws while the windup counts down. On the tick it reaches 0, doSlam
        // hits and a 12-tick recovery begins.
        if (this.slamWindup > 0) {
            this.slamWindup--;
            telegraphSlam(level);
            if (this.slamWindup == 0) {
                doSlam(level);
                this.recoverTicks = 12;
            }
        }

        // ---- normal swing resolution --------------------------------------------------
        if (this.swingTicks > 0) {
            // The hit lands partway through the swing: the elder's 22-tick swing hits when
            // swingTicks reaches 11, and the sapling's 16-tick swing hits at 8.
            this.swingTicks--;
            if (this.swingTicks == swingAnimTicks() - swingHitTick()) {
                doSwingHit(level);
            }
        }

        class_1309 target = this.method_5968();
        // Only one ability can start per tick, and only when isBusy is false.
        if (elder && target != null && target.method_5805() && !isBusy()) {
            double dist = this.method_5739(target);
            // Slam wins at 6 blocks or closer when it is ready. If the slam is on cooldown at
            // exactly 6, entangle can still fire, because both ranges include 6.0.
            if (this.slamCooldown == 0 && dist <= 6.0 && isFacing(target, 55f)) {
                this.slamWindup = SLAM_WINDUP_TICKS;
                this.slamCooldown = this.enraged ? 90 : 140;
                level.method_8421(this, EVENT_SLAM);
                this.method_5783(class_3417.field_14733, 3f, 0.6f);
            } else if (this.entangleCooldown == 0 && dist >= 6.0 && dist <= 20.0
                    && this.method_6057(target) && isFacing(target, 50f)) {
                castEntangle(level, target);
            }
        }
    }

    /**
     * True during any windup, swing or recovery. ChaseGoal stops moving and abilities are blocked
     * while it holds.
     */
    private boolean isBusy() {
        return this.slamWindup > 0 || this.entangleWindup > 0 || this.swingTicks > 0 || this.recoverTicks > 0;
    }

    private int swingAnimTicks() {
        return isElder() ? 22 : 16;
    }

    private int swingHitTick() {
        return isElder() ? 11 : 8;
    }

    /**
     * Horizontal reach for starting a swing in ChaseGoal and for the hit test in doSwingHit.
     */
    private double meleeReach() {
        return isElder() ? 4.4 : 1.7;
    }

    // ==== helpers ============================================================================

    private float yawTo(class_1297 target) {
        // Gives a yaw in degrees, on the same scale as field_6283 and method_36454. The minus 90
        // aligns the method_15349(dz, dx) angle with that yaw. Target straight along +z: dx 0, dz
        // 1, so the angle is 90 and the yaw is 0.
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        return (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90f;
    }

    /**
     * Compares against field_6283 and wraps the difference with method_15393, so 350 vs 10 counts
     * as 20 apart.
     */
    private boolean isFacing(class_1297 target, float maxDeg) {
        return Math.abs(class_3532.method_15393(yawTo(target) - this.field_6283)) <= maxDeg;
    }

    /**
     * Turns at most maxStep per call and writes the same yaw to all three rotation fields. A
     * 50-degree gap with step 12 closes by 12 per tick.
     */
    private void faceTarget(class_1309 target, float maxStep) {
        float desired = yawTo(target);
        float diff = class_3532.method_15393(desired - this.method_36454());
        float yaw = this.method_36454() + class_3532.method_15363(diff, -maxStep, maxStep);
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
    }

    // ==== melee =================================================================================

    private void tryMelee(class_1309 target) {
        // Only starts a swing on a server level, when not on cooldown or busy, and within 40
        // degrees of the target. The later hit check allows 80 degrees, so a target that moves a
        // little still gets hit.
        if (this.swingCooldown > 0 || isBusy() || !(this.method_37908() instanceof class_3218 level)) return;
        if (!isFacing(target, 40f)) return;
        boolean left = this.nextSwingLeft;
        this.nextSwingLeft = !left;
        this.swingTicks = swingAnimTicks();
        // The cooldown is longer than the swing (38 vs 22 for the elder), which leaves a gap
        // between swings. Rage shortens the elder's cooldown to 26.
        this.swingCooldown = isElder() ? (this.enraged ? 26 : 38) : 24;
        level.method_8421(this, left ? EVENT_SWING_L : EVENT_SWING_R);
        this.method_5783(isElder() ? class_3417.field_15240 : class_3417.field_14808,
                isElder() ? 1.5f : 0.8f, isElder() ? 0.6f : 1.2f);
    }

    /**
     * Hits every foe in the arc, not just the target. The broad box is cut down by a horizontal
     * distance test. Elder with reach 4.4 against a victim whose method_17681 is 0.6: 4.4 + 0.3 +
     * 0.6 = 5.3 blocks.
     */
    private void doSwingHit(class_3218 level) {
        double reach = meleeReach();
        class_238 box = this.method_5829().method_1009(reach + 1.5, 1.0, reach + 1.5);
        boolean hit = false;
        for (class_1309 victim : level.method_8390(class_1309.class, box, this::isFoe)) {
            double dx = victim.method_23317() - this.method_23317();
            double dz = victim.method_23321() - this.method_23321();
            double horiz = Math.sqrt(dx * dx + dz * dz);
            if (horiz > reach + victim.method_17681() * 0.5 + 0.6) continue;
            if (!isFacing(victim, 80f)) continue;
            this.method_6121(level, victim);
            // Knockback direction is from the victim toward this entity, with strength 1.2 for the
            // elder and 0.4 for the sapling. The sound after the loop picks a different sound for
            // a hit than for a miss.
            victim.method_6005(isElder() ? 1.2 : 0.4, this.method_23317() - victim.method_23317(),
                    this.method_23321() - victim.method_23321());
            hit = true;
        }
        this.method_5783(hit ? class_3417.field_15215 : class_3417.field_14808,
                isElder() ? 2f : 1f, isElder() ? 0.6f : 1.0f);
    }

    // ==== elder boss abilities ====================================================================

    private void telegraphSlam(class_3218 level) {
        // Draws every third tick as a 16-point ring that grows with progress. At windup 27, r is 7
        // × (1 − 27/28) ≈ 0.25. At 3, r is about 6.25. At 0, the full 7-block ring is drawn just
        // before doSlam.
        if (this.slamWindup % 3 != 0) return;
        double progress = 1.0 - (double) this.slamWindup / SLAM_WINDUP_TICKS;
        double r = SLAM_RADIUS * progress;
        int points = 16;
        for (int i = 0; i < points; i++) {
            double a = i * (Math.PI * 2.0 / points);
            level.method_65096(class_2398.field_17741,
                    this.method_23317() + Math.cos(a) * r,
                    this.method_23318() + 0.2,
                    this.method_23321() + Math.sin(a) * r,
                    1, 0, 0.05, 0, 0.0);
        }
    }

    /**
     * Three rings of block particles at 7/3, 14/3 and 7 blocks show the area. After the box query,
     * a foe is only hit if its distance is within SLAM_RADIUS.
     */
    private void doSlam(class_3218 level) {
        this.method_5783(class_3417.field_15236, 3f, 0.6f);
        this.method_5783(class_3417.field_15215, 4f, 0.4f);
        level.method_65096(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                4, 1.5, 0.2, 1.5, 0);
        class_2680 dirt = class_2246.field_10010.method_9564();
        var blockPart = new class_2388(class_2398.field_11217, dirt);
        for (int ring = 1; ring <= 3; ring++) {
            double r = SLAM_RADIUS * ring / 3.0;
            int pts = 18;
            for (int i = 0; i < pts; i++) {
                double a = i * (Math.PI * 2.0 / pts);
                level.method_65096(blockPart,
                        this.method_23317() + Math.cos(a) * r, this.method_23318() + 0.3, this.method_23321() + Math.sin(a) * r,
                        2, 0.2, 0.3, 0.2, 0.05);
            }
        }
        class_238 box = this.method_5829().method_1009(SLAM_RADIUS, 3.0, SLAM_RADIUS);
        for (class_1309 victim : level.method_8390(class_1309.class, box, this::isFoe)) {
            double d = victim.method_5739(this);
            if (d > SLAM_RADIUS) continue;
            // Damage falls linearly to half at the edge. With elderSlamDamage 20 and a victim 3.5
            // blocks away: 20 × (1 − 0.5 × 0.5) = 15.
            float dmg = (float) (BalrogConfig.get().elderSlamDamage * (1.0 - 0.5 * d / SLAM_RADIUS));
            victim.method_64397(level, this.method_48923().method_48812(this), dmg);
            // Victims also get the class_1294.field_5909 effect for 60 ticks at level 1, are
            // knocked back with strength 1.4, pushed up by 0.5, and flagged with field_6037.
            victim.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            victim.method_6005(1.4, this.method_23317() - victim.method_23317(), this.method_23321() - victim.method_23321());
            victim.method_18799(victim.method_18798().method_1031(0, 0.5, 0));
            victim.field_6037 = true;
        }
    }

    /**
     * Cooldown is 200 ticks, or 120 when enraged, counted from the cast. Roots land where each
     * victim stood at cast time, so moving away during the 24-tick windup avoids them.
     */
    private void castEntangle(class_3218 level, class_1309 target) {
        this.entangleWindup = ENTANGLE_WINDUP_TICKS;
        this.entangleCooldown = this.enraged ? 120 : 200;
        level.method_8421(this, EVENT_ENTANGLE);
        this.method_5783(class_3417.field_14733, 2.5f, 0.8f);

        // The main target always gets a root. Up to three more foes within a 20-block inflation
        // are added, four in total. Because victim == target is skipped, the main target is never
        // queued twice.
        List<class_1309> targets = new ArrayList<>();
        targets.add(target);
        class_238 area = this.method_5829().method_1014(20.0);
        for (class_1309 victim : level.method_8390(class_1309.class, area, this::isFoe)) {
            if (victim == target || targets.size() >= 4) continue;
            targets.add(victim);
        }
        for (class_1309 t : targets) {
            this.roots.add(new Root(t.method_19538(), ENTANGLE_WINDUP_TICKS));
        }
    }

    /**
     * Each tick every root loses one delay tick. Pending roots draw a rotating 8-point ring of
     * radius 1.8 every fourth tick. A root at 0 erupts, damages every foe in a 4×5×4 box around
     * its point, and is removed through the iterator so the list can shrink during the loop.
     */
    private void tickRoots(class_3218 level) {
        class_2680 dirt = class_2246.field_10010.method_9564();
        var blockPart = new class_2388(class_2398.field_11217, dirt);
        Iterator<Root> it = this.roots.iterator();
        while (it.hasNext()) {
            Root r = it.next();
            r.delay--;
            if (r.delay > 0) {
                // telegraph: rotating ring of particles around the root point
                if (r.delay % 4 == 0) {
                    for (int i = 0; i < 8; i++) {
                        // The delay × 0.2 offset turns the ring between draws.
                        double a = i * (Math.PI / 4.0) + r.delay * 0.2;
                        level.method_65096(class_2398.field_17741,
                                r.pos.field_1352 + Math.cos(a) * 1.8,
                                r.pos.field_1351 + 0.2,
                                r.pos.field_1350 + Math.sin(a) * 1.8,
                                1, 0, 0.02, 0, 0.0);
                    }
                }
            } else {
                // erupt
                level.method_65096(blockPart, r.pos.field_1352, r.pos.field_1351 + 1.0, r.pos.field_1350,
                        50, 0.8, 1.2, 0.8, 0.12);
                level.method_65096(class_2398.field_11211,
                        r.pos.field_1352, r.pos.field_1351 + 1.0, r.pos.field_1350, 12, 0.8, 1.0, 0.8, 0);
                this.method_5783(class_3417.field_15215, 2f, 0.5f);
                // The box runs from 1 below to 4 above the stored point and 2 to each side, so a
                // victim slightly above the point is still caught.
                class_238 hitBox = new class_238(r.pos.field_1352 - 2.0, r.pos.field_1351 - 1.0, r.pos.field_1350 - 2.0,
                        r.pos.field_1352 + 2.0, r.pos.field_1351 + 4.0, r.pos.field_1350 + 2.0);
                for (class_1309 victim : level.method_8390(class_1309.class, hitBox, this::isFoe)) {
                    victim.method_64397(level, this.method_48923().method_48812(this),
                            BalrogConfig.get().entangleDamage);
                    // On top of entangleDamage, victims get the class_1294.field_5909 effect for
                    // 80 ticks at level 3, have their velocity zeroed, and are flagged with
                    // field_6037.
                    victim.method_6092(new class_1293(class_1294.field_5909, 80, 3));
                    victim.method_18800(0, 0, 0);
                    victim.field_6037 = true;
                }
                it.remove();
            }
        }
    }

    /**
     * Applies rage once. The modifier is only added if it is missing, so a repeat call does not
     * stack it.
     */
    private void enrage(class_3218 level) {
        this.enraged = true;
        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (speed != null && !speed.method_6196(RAGE_SPEED_ID)) {
            speed.method_26837(new class_1322(RAGE_SPEED_ID, 0.25, class_1322.class_1323.field_6330));
        }
        this.bossEvent.method_5416(class_1259.class_1260.field_5782);
        level.method_8421(this, EVENT_ROAR);
        this.method_5783(class_3417.field_14733, 5f, 0.45f);

        if (BalrogConfig.get().elderSummonsSaplings) {
            class_1309 target = this.method_5968();
            for (int i = 0; i < 2; i++) {
                // The two saplings spawn 3.5 blocks away on roughly opposite sides: angles π/2 and
                // 3π/2, each plus a random 0–1 radian. A spawn that returns null is skipped.
                // Saplings are only provoked when the elder has a target.
                double a = Math.PI * (i + 0.5) + this.field_5974.method_43058();
                class_2338 pos = class_2338.method_49637(
                        this.method_23317() + Math.cos(a) * 3.5, this.method_23318(), this.method_23321() + Math.sin(a) * 3.5);
                EntEntity sapling = ModEntities.SAPLING_ENT.method_47821(level, pos, class_3730.field_16467);
                if (sapling != null && target != null) sapling.provoke(target);
            }
        }
    }

    // ==== sounds ==================================================================================

    @Override
    protected class_3414 method_5994() {
        // The three sound hooks return null. Hurt and death sounds are played directly in
        // method_64397 and method_6078 instead, where they can differ by variant.
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    @Override
    protected class_3414 method_6002() {
        return null;
    }

    /**
     * Same sound for both variants: loud and low for the elder, quiet and higher for the sapling.
     */
    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (isElder()) {
            this.method_5783(class_3417.field_15053, 1.4f, 0.5f);
        } else {
            this.method_5783(class_3417.field_15053, 0.5f, 1.1f);
        }
    }

    // ==== client-side animation + ambience ========================================================

    @Override
    public void method_6007() {
        // Animation timers and ambient particles only run when field_9236 is true, which is the
        // branch where the event timers are set.
        super.method_6007();
        if (this.method_37908().field_9236) {
            tickClientAnimations();
            spawnLeaves();
        }
    }

    /**
     * Turns server event bytes into client timers. A new event restarts its timer even if the last
     * one was still running.
     */
    @Override
    public void method_5711(byte entityEvent) {
        switch (entityEvent) {
            case EVENT_SWING_R, EVENT_SWING_L -> {
                this.clientSwing = swingAnimTicks();
                this.clientSwingLeft = entityEvent == EVENT_SWING_L;
            }
            case EVENT_SLAM -> this.clientSlam = SLAM_ANIM_TICKS;
            case EVENT_ENTANGLE -> this.clientEntangle = ENTANGLE_ANIM_TICKS;
            case EVENT_ROAR -> this.clientRoar = ROAR_ANIM_TICKS;
            default -> super.method_5711(entityEvent);
        }
    }

    /**
     * Each timer stops at 0, so the progress accessors return 0 once an animation ends.
     */
    private void tickClientAnimations() {
        if (this.clientSwing > 0) this.clientSwing--;
        if (this.clientSlam > 0) this.clientSlam--;
        if (this.clientEntangle > 0) this.clientEntangle--;
        if (this.clientRoar > 0) this.clientRoar--;
    }

    /** Renderer accessors: 0→1 over the matching swing window. */
    public float getSwingProgress(boolean left, float partialTick) {
        // Only the arm matching the last swing event reports progress. Progress is 1 − (remaining
        // − partialTick) / length, clamped. Remaining 22 and partialTick 0.5 for the elder give 1
        // − 21.5/22 ≈ 0.02.
        if (this.clientSwing <= 0 || this.clientSwingLeft != left) return 0f;
        return class_3532.method_15363(1.0f - (this.clientSwing - partialTick) / swingAnimTicks(), 0f, 1f);
    }

    public float getSlamProgress(float partialTick) {
        if (this.clientSlam <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientSlam - partialTick) / SLAM_ANIM_TICKS, 0f, 1f);
    }

    /** Fades 1→0 over the last 12 ticks of the slam animation. */
    public float getSlamImpact(float partialTick) {
        // Only non-zero once clientSlam drops to 12 or below. At 12 with partialTick 0 it is 1,
        // and it falls to about 0 as the timer runs out.
        int impactTicks = 12;
        if (this.clientSlam > 0 && this.clientSlam <= impactTicks) {
            return class_3532.method_15363((this.clientSlam - partialTick) / impactTicks, 0f, 1f);
        }
        return 0f;
    }

    /**
     * Same formula as the slam, over the 34-tick entangle animation.
     */
    public float getEntangleProgress(float partialTick) {
        if (this.clientEntangle <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientEntangle - partialTick) / ENTANGLE_ANIM_TICKS, 0f, 1f);
    }

    /**
     * Same formula, over 36 ticks. ROAR is sent both for the spawn roar and for rage.
     */
    public float getRoarProgress(float partialTick) {
        if (this.clientRoar <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientRoar - partialTick) / ROAR_ANIM_TICKS, 0f, 1f);
    }

    /**
     * Leaf particles drop near the top of the body, scaled by method_17682. Spores appear at a
     * height of 0.9 times method_17682.
     */
    private void spawnLeaves() {
        boolean elder = isElder();
        float scale = this.method_17682();
        double chance = elder ? 0.25 : 0.1;
        // Chances per call are 0.25 for the elder and 0.1 for the sapling. A target or an active
        // slam or roar raises them to 0.625 and 0.25.
        if (this.method_5968() != null || this.clientSlam > 0 || this.clientRoar > 0) chance *= 2.5;
        if (this.field_5974.method_43058() < chance) {
            class_2680 leaves = class_2246.field_10503.method_9564();
            this.method_37908().method_8406(new class_2388(class_2398.field_11217, leaves),
                    this.method_23322(0.9), this.method_23318() + scale * (0.78 + this.field_5974.method_43058() * 0.18),
                    this.method_23325(0.9), 0.0, -0.02, 0.0);
        }
        // Spores appear about 1 call in 20 for the elder and 1 in 60 for the sapling.
        int spore = elder ? 20 : 60;
        if (this.field_5974.method_43048(spore) == 0) {
            this.method_37908().method_8406(class_2398.field_28802,
                    this.method_23322(0.8), this.method_23318() + scale * 0.9, this.method_23325(0.8),
                    0, -0.02, 0);
        }
    }

    // ==== target-selection goal ====================================================================

    private final class TargetingGoal extends class_1352 {
        /**
         * Spreads re-evaluation out: a full pass only runs every 8–12 ticks, and the random part
         * keeps many ents from all evaluating on the same tick.
         */
        private int cooldown = 0;

        /**
         * Always runs and never stops, so targets are re-evaluated for the entity's whole life.
         */
        TargetingGoal() {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        }

        @Override
        public boolean method_6264() {
            return true;
        }

        @Override
        public boolean method_6266() {
            return true;
        }

        @Override
        public void method_6268() {
            // Pre-decrement: after the reset to, say, 10, nine calls return early and the tenth
            // does a pass.
            if (--this.cooldown > 0) return;
            this.cooldown = 8 + EntEntity.this.method_59922().method_43048(5);
            // Chase range is the 40/24 attribute set in the create*Attributes methods.
            double chaseRange = EntEntity.this.method_45325(class_5134.field_23717);
            class_1309 current = EntEntity.this.method_5968();
            if (current != null && EntEntity.this.isFoe(current)) {
                // A current foe is kept out to 1.5 × range² in squared distance, about 1.22 ×
                // range (about 49 blocks for range 40). New targets must be within range, so a
                // target near the edge is not dropped and picked up again over and over. The keep
                // is skipped while the unreachable window from ChaseGoal is open.
                if (EntEntity.this.method_5858(current) <= chaseRange * chaseRange * 1.5) {
                    if (EntEntity.this.field_6012 >= EntEntity.this.unreachableUntil) return;
                }
            }
            class_1309 best = null;
            // The anger-slot entity is preferred, looked up by UUID with method_66347. It must
            // still pass isFoe and be within chase range.
            if (EntEntity.this.angerId != null && EntEntity.this.field_6012 < EntEntity.this.angerUntil
                    && EntEntity.this.method_37908() instanceof class_3218 level) {
                if (level.method_66347(EntEntity.this.angerId) instanceof class_1309 angry
                        && EntEntity.this.isFoe(angry) && EntEntity.this.method_5858(angry) <= chaseRange * chaseRange) {
                    best = angry;
                }
            }
            // Otherwise the nearest Balrog passing isFoe wins. The search box is chase range wide
            // on both horizontal axes but only 10 up and down.
            if (best == null && BalrogConfig.get().entsFightBalrogs) {
                double bestDis = Double.MAX_VALUE;
                class_238 area = EntEntity.this.method_5829().method_1009(chaseRange, 10.0, chaseRange);
                for (BalrogEntity balrog : EntEntity.this.method_37908().method_8390(BalrogEntity.class, area, EntEntity.this::isFoe)) {
                    if (EntEntity.this.field_6012 < EntEntity.this.unreachableUntil
                            && balrog.method_5667().equals(EntEntity.this.unreachableId)) continue;
                    double d = EntEntity.this.method_5858(balrog);
                    if (d < bestDis) {
                        bestDis = d;
                        best = balrog;
                    }
                }
            }
            // Called even when best is null, which clears a target that failed the checks above.
            EntEntity.this.method_5980(best);
        }
    }

    // ==== chase goal with stuck handling ============================================================

    private final class ChaseGoal extends class_1352 {
        /**
         * repath delays the next path request. stuckChecks counts 20-tick checks with little
         * movement. sideTicks and sideDir drive a sidestep to get unstuck. usePath says whether
         * the last path was accepted.
         */
        private int repath = 0;
        private int stuckChecks = 0;
        private int sideTicks = 0;
        private int sideDir = 1;
        private boolean usePath = false;
        private class_243 lastPos = class_243.field_1353;

        /**
         * Takes the field_18405 and field_18406 flags, so lower-priority goals that use them
         * cannot run alongside it.
         */
        ChaseGoal() {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 t = EntEntity.this.method_5968();
            return t != null && t.method_5805();
        }

        @Override
        public boolean method_6266() {
            return this.method_6264();
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        /**
         * Clears stuck state on each start and records the start position, so the first stuck
         * check compares against where the chase began.
         */
        @Override
        public void method_6269() {
            this.repath = 0;
            this.stuckChecks = 0;
            this.sideTicks = 0;
            this.usePath = false;
            this.lastPos = EntEntity.this.method_19538();
        }

        /**
         * Stops navigation when the goal ends so the entity does not keep walking toward a lost
         * target.
         */
        @Override
        public void method_6270() {
            EntEntity.this.method_5942().method_6340();
        }

        @Override
        public void method_6268() {
            // While busy, the entity stands still and only turns, 12 degrees per tick, so windups
            // and swings stay aimed at the target.
            class_1309 target = EntEntity.this.method_5968();
            if (target == null) return;
            EntEntity.this.method_5988().method_6226(target, 30f, 30f);

            if (EntEntity.this.isBusy()) {
                // root the ent while it winds up / winds down abilities
                EntEntity.this.method_5942().method_6340();
                EntEntity.this.faceTarget(target, 12f);
                return;
            }

            // Melee range is reach plus half of the target's method_17681, with a height limit of
            // 5 for the elder or 2.5 for the sapling. Inside range it stops, turns 14 degrees per
            // tick, tries to swing, and resets stuckChecks.
            double dx = target.method_23317() - EntEntity.this.method_23317();
            double dz = target.method_23321() - EntEntity.this.method_23321();
            double horiz = Math.sqrt(dx * dx + dz * dz);
            if (horiz <= EntEntity.this.meleeReach() + target.method_17681() * 0.5
                    && Math.abs(target.method_23318() - EntEntity.this.method_23318()) < (EntEntity.this.isElder() ? 5.0 : 2.5)) {
                EntEntity.this.method_5942().method_6340();
                EntEntity.this.faceTarget(target, 14f);
                EntEntity.this.tryMelee(target);
                this.stuckChecks = 0;
                return;
            }

            // Sidestep: move toward a point 2 blocks forward and 5 blocks to the side, using the
            // perpendicular (−nz, nx) times sideDir. The horiz > 0.01 check avoids dividing by
            // almost zero.
            if (this.sideTicks > 0 && horiz > 0.01) {
                this.sideTicks--;
                double nx = dx / horiz;
                double nz = dz / horiz;
                EntEntity.this.method_5962().method_6239(
                        EntEntity.this.method_23317() + nx * 2.0 - nz * 5.0 * this.sideDir,
                        EntEntity.this.method_23318(),
                        EntEntity.this.method_23321() + nz * 2.0 + nx * 5.0 * this.sideDir, 1.0);
            } else {
                // A new path is requested every 8–13 ticks. If no path is found, or method_21655
                // is false for it, usePath is cleared and navigation stopped, and the move control
                // steers straight at the target instead.
                if (--this.repath <= 0) {
                    this.repath = 8 + EntEntity.this.method_59922().method_43048(6);
                    class_11 path = EntEntity.this.method_5942().method_6349(target, 0);
                    if (path != null && path.method_21655()) {
                        this.usePath = EntEntity.this.method_5942().method_6334(path, 1.0);
                    } else {
                        this.usePath = false;
                        EntEntity.this.method_5942().method_6340();
                    }
                }
                // Steers straight at the target whenever there is no accepted path or method_6357
                // is true for the navigator, so the entity never stands idle between repaths.
                if (!this.usePath || EntEntity.this.method_5942().method_6357()) {
                    EntEntity.this.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), 1.0);
                }
            }

            // Every 20 ticks the position is compared with the last sample. Moving less than 1
            // block (squared distance below 1) counts as stuck.
            if (EntEntity.this.field_6012 % 20 == 0) {
                if (EntEntity.this.method_19538().method_1025(this.lastPos) < 1.0) {
                    this.stuckChecks++;
                } else {
                    this.stuckChecks = 0;
                }
                this.lastPos = EntEntity.this.method_19538();
                // A single stuck check while method_24828 is true calls method_6233 on
                // method_5993.
                if (this.stuckChecks >= 1 && EntEntity.this.method_24828()) {
                    EntEntity.this.method_5993().method_6233();
                }
                // At 3 stuck checks it sidesteps for 25 ticks to a random side and holds off
                // repathing for 30. With the 20-tick check interval, a new sidestep can start
                // every other check while the entity stays stuck.
                if (this.stuckChecks >= 3 && this.sideTicks == 0) {
                    this.sideTicks = 25;
                    this.sideDir = EntEntity.this.method_59922().method_43056() ? 1 : -1;
                    this.repath = 30;
                    EntEntity.this.method_5942().method_6340();
                }
                // At 8 checks in a row (about 160 ticks) it gives up: the target is marked
                // unreachable for 400 ticks, cleared from the anger slot if it is the provoker,
                // and the target is dropped so TargetingGoal picks again.
                if (this.stuckChecks >= 8) {
                    EntEntity.this.unreachableUntil = EntEntity.this.field_6012 + 400;
                    EntEntity.this.unreachableId = target.method_5667();
                    if (target.method_5667().equals(EntEntity.this.angerId)) {
                        EntEntity.this.angerId = null;
                    }
                    EntEntity.this.method_5980(null);
                    EntEntity.this.method_5942().method_6340();
                    this.stuckChecks = 0;
                }
            }
        }
    }
}
