/*
 * A boss mob whose server tick counts down its move cooldowns, chooses at most one of leap, slam
 * or whip per tick from distance and facing, and turns each windup into area damage a fixed number
 * of ticks later. Each move start passes a one-byte event to method_8421, and method_5711 turns
 * the same bytes into client countdowns that feed the progress getters and spawnFireEffects.
 * TargetingGoal and ChaseGoal are inner classes that read and write the entity's own state: the
 * archer and ignored maps, the busy counters and the melee trigger. Blocks placed in the world
 * (trail fire, one light block) are tracked so they can be removed on expiry or removal, and stats
 * are reapplied whenever the BalrogConfig revision changes.
 */
package com.seldevo.entity;

import com.seldevo.BalrogConfig;
import com.seldevo.BalrogDrops;
import com.seldevo.SeldeVo;
import com.seldevo.BalrogRespawns;
import com.seldevo.rig.BalrogPose;
import com.seldevo.rig.BalrogRig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1480;
import net.minecraft.class_1531;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/**
 * Fields fall into two groups: server-side combat counters, which method_5958 decrements, and
 * client-side animation counters, which only method_5711 and tickClientAnimations touch.
 */
public class BalrogEntity extends class_1588 {
    /**
     * Identifier of the speed modifier that enrage adds; enrage checks for it first so it is never
     * stacked.
     */
    private static final class_2960 ENRAGE_SPEED_ID = SeldeVo.id("enrage_speed");

    // animation events
    private static final byte EVENT_SLAM = 101;
    /**
     * Bytes passed to method_8421 and matched in method_5711; a byte with no case there falls
     * through to the superclass handler, so a new event needs both a constant and a case.
     */
    private static final byte EVENT_WHIP = 102;
    private static final byte EVENT_ROAR = 103;
    private static final byte EVENT_MELEE_R = 104;
    private static final byte EVENT_MELEE_L = 105;
    private static final byte EVENT_LEAP_WINDUP = 106;
    private static final byte EVENT_LEAP_LAUNCH = 107;
    private static final byte EVENT_LEAP_LAND = 108;

    /**
     * Ticks from startLeap to launchLeap; the client crouch countdown uses the same length, so
     * both sides stay in step.
     */
    private static final int LEAP_WINDUP_TICKS = 14;
    private static final int LEAP_LAND_ANIM_TICKS = 16;
    /**
     * Landing damage radius; damage falls linearly to 60% at the edge, e.g. leapDamage 20 at
     * distance 3.5 gives 20 * (1 - 0.4 * 0.5) = 16.
     */
    private static final double LEAP_RADIUS = 7.0;
    /**
     * Minimum horizontal distance before leaping: a marked archer may be leapt at from 8 blocks,
     * anything else only from 16.
     */
    private static final double LEAP_MIN_ARCHER = 8.0;
    private static final double LEAP_MIN_OTHER = 16.0;
    /**
     * Compared squared against method_5858 results, so the effective threshold is 6400.
     */
    private static final double ARCHER_RANGE = 80.0;

    /**
     * Slam hits when slamWindup reaches zero, 25 ticks after it starts; the client animation runs
     * 35 ticks, so it keeps playing after the hit.
     */
    private static final int SLAM_WINDUP_TICKS = 25;
    private static final int SLAM_ANIM_TICKS = 35;
    private static final int WHIP_WINDUP_TICKS = 13;
    private static final int WHIP_ANIM_TICKS = 20;
    private static final int MELEE_ANIM_TICKS = 18;
    /**
     * meleeTicks counts down from MELEE_ANIM_TICKS, so damage lands when it reaches 9, i.e. nine
     * ticks after the swing starts.
     */
    private static final int MELEE_HIT_TICK = 9;
    private static final int ROAR_ANIM_TICKS = 30;
    /**
     * ChaseGoal uses this plus half the target's width to decide when to stop and swing;
     * doMeleeHit adds a further 0.6 slack so a target that drifts slightly during the swing still
     * counts.
     */
    private static final double MELEE_REACH = 4.6;
    /**
     * Slam hit radius; doSlam scales damage from full at the centre to half at this distance, and
     * telegraphSlam grows its ring up to it.
     */
    private static final double SLAM_RADIUS = 9.0;

    // boss bar
    private final class_3213 bossEvent = new class_3213(
            class_2561.method_43471("entity.valinorentities.balrog"),
            class_1259.class_1260.field_5784, class_1259.class_1261.field_5795
    );

    /**
     * Delayed blasts queued by doInferno and counted down by tickEruptions, which removes each one
     * once it has fired.
     */
    private final List<Eruption> eruptions = new ArrayList<>();
    /**
     * Entries are appended with expiry = field_6012 + TRAIL_TICKS, so the deque stays sorted by
     * expiry and tickTrailFires only needs to look at the front.
     */
    private final ArrayDeque<long[]> trailFires = new ArrayDeque<>(); // packed pos + expire tick
    private static final int TRAIL_TICKS = 24;
    /**
     * fireTrail stops placing once this many fires are tracked, which bounds both the deque and
     * the number of live trail fires.
     */
    private static final int TRAIL_MAX = 48;
    /**
     * doInferno stops adding targets once this many eruptions are pending; the check happens per
     * target, before that target's four entries are added.
     */
    private static final int MAX_ERUPTIONS = 24;

    // client animation state
    private int clientSlam = 0;
    private int clientMelee = 0;
    private boolean clientMeleeLeft = false;
    private int clientWhip = 0;
    private int clientRoar = 0;
    /**
     * Wings count as open while this is above zero; openWings only ever raises it, so overlapping
     * events keep the longest hold.
     */
    private int clientWingHold = 0;
    /**
     * Eased toward 0 or 1 once per client tick; wingOpenO keeps the previous value so getWingOpen
     * can interpolate between ticks.
     */
    private float wingOpen = 0.0f;
    private float wingOpenO = 0.0f;

    private int meleeTicks = 0;
    /**
     * Starts at 20, so no melee swing can start during the first 20 ticks.
     */
    private int meleeCooldown = 20;
    /**
     * Short lockout set after a whip, slam, leap or cancelled leap; isBusy treats it like a
     * windup.
     */
    private int recoverTicks = 0;
    /**
     * Flipped on every swing, so consecutive melee attacks alternate between the two hand events.
     */
    private boolean nextMeleeLeft = false;
    /**
     * Filled by ChaseGoal when it gives up on a target; entries are checked against field_6012 and
     * pruned every 200 ticks.
     */
    private final Map<UUID, Integer> ignored = new HashMap<>(); // targets given up on, until tick

    private int whipWindup = 0;
    /**
     * Position of the one light block currently placed by updateLight, or null; nothing outside
     * this class sets it, so a reloaded entity starts with null and clearStaleLights handles
     * leftovers.
     */
    private class_2338 lightPos = null;
    /**
     * One-way latch: set by enrage and never cleared, it shortens cooldowns, unlocks inferno and
     * picks the enraged boss bar colour.
     */
    private boolean enraged = false;

    // move cooldowns
    private int slamWindup = 0;
    /**
     * Non-zero starting values hold back each special move for a while after spawning, e.g. 80
     * ticks before the first slam.
     */
    private int slamCooldown = 80;
    private int whipCooldown = 60;
    private int infernoCooldown = 140;

    // leap
    private int leapWindup = 0;
    private int leapCooldown = 100;
    /**
     * Non-zero means the leap is airborne and gives the planned flight length in ticks; landLeap
     * zeroes it.
     */
    private int leapPlanTicks = 0;
    /**
     * Ticks since launch; tickLeap divides the remaining distance by the ticks left from
     * leapPlanTicks.
     */
    private int leapAirTicks = 0;
    private class_243 leapLanding = null;

    // archer tracking
    private final Map<UUID, Integer> archers = new HashMap<>();
    /**
     * -1 makes the first syncStats call apply the config unless BalrogConfig.revision() itself
     * returns -1.
     */
    private int statsRevision = -1;

    // client side leap state
    private int clientLeapWindup = 0;
    /**
     * Set on EVENT_LEAP_LAUNCH and cleared either by EVENT_LEAP_LAND or by the timeout in
     * tickClientAnimations.
     */
    private boolean clientLeapAir = false;
    private int clientLeapAirTicks = 0;
    private int clientLeapLand = 0;
    private float clientLeapVy = 0.0f;

    /**
     * Installs BalrogMoveControl into field_6207 and sets field_6194 to 500 until syncStats
     * overwrites it with cfg.xpReward.
     */
    public BalrogEntity(class_1299<? extends class_1588> entityType, class_1937 level) {
        super(entityType, level);
        this.field_6194 = 500;
        this.method_5971();
        this.field_6207 = new BalrogMoveControl(this);
    }

    /**
     * Reapplies every configured attribute only when the config revision has changed, keeping the
     * current health fraction: at 300 of 600 health with a new max of 800 the ratio 0.5 gives 400.
     * The result is clamped to at least 1 and at most the new max, and a zero old max counts as
     * full health.
     */
    private void syncStats() {
        if (this.statsRevision == BalrogConfig.revision()) return;
        this.statsRevision = BalrogConfig.revision();
        BalrogConfig cfg = BalrogConfig.get();
        float ratio = this.method_6063() > 0.0f ? this.method_6032() / this.method_6063() : 1.0f;
        this.setBase(class_5134.field_23716, cfg.maxHealth);
        this.setBase(class_5134.field_23721, cfg.meleeDamage);
        this.setBase(class_5134.field_23724, cfg.armor);
        this.setBase(class_5134.field_23725, cfg.armorToughness);
        this.setBase(class_5134.field_23718, cfg.knockbackResistance);
        this.setBase(class_5134.field_23719, cfg.movementSpeed);
        this.setBase(class_5134.field_23717, cfg.followRange);
        this.field_6194 = cfg.xpReward;
        this.method_6033(Math.min(this.method_6063(), Math.max(1.0f, ratio * this.method_6063())));
        this.bossEvent.method_14091(cfg.bossBarEnabled);
        this.bossEvent.method_5416(BalrogConfig.color(this.enraged ? cfg.enragedBossBarColor : cfg.bossBarColor));
    }

    /**
     * Attributes the entity doesn't have (inst null) are skipped quietly instead of throwing.
     */
    private void setBase(class_6880<class_1320> attribute, double value) {
        class_1324 inst = this.method_5996(attribute);
        if (inst != null) {
            inst.method_6192(value);
        }
    }

    /**
     * Reads the config when called; live entities pick up later config changes only through
     * syncStats.
     */
    public static class_5132.class_5133 createBalrogAttributes() {
        BalrogConfig cfg = BalrogConfig.get();
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, cfg.maxHealth)
                .method_26868(class_5134.field_23719, cfg.movementSpeed)
                .method_26868(class_5134.field_23721, cfg.meleeDamage)
                .method_26868(class_5134.field_23717, cfg.followRange)
                .method_26868(class_5134.field_23718, cfg.knockbackResistance)
                .method_26868(class_5134.field_23724, cfg.armor)
                .method_26868(class_5134.field_23725, cfg.armorToughness)
                .method_26868(class_5134.field_47761, 1.6);
    }

    /**
     * ChaseGoal at priority 2 runs ahead of the library goals at 5 to 7, and TargetingGoal is the
     * only goal registered in field_6185.
     */
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new ChaseGoal());
        this.field_6201.method_6277(5, new class_1394(this, 0.8));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 32.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        this.field_6185.method_6277(1, new TargetingGoal());
    }

    @Override
    public void method_5665(@Nullable class_2561 name) {
        super.method_5665(name);
        // Reads the name through method_5476 after super has stored it, so the boss bar title
        // shows the updated name.
        this.bossEvent.method_5413(this.method_5476());
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Forwards the player to bossEvent, so the bar's audience follows this callback and
        // method_5742 below.
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The trail fires and the light block are tracked only by this instance, so they must be
        // removed before super tears the entity down, or nothing would remove them afterwards.
        if (this.method_37908() instanceof class_3218 serverLevel) {
            this.clearLight(serverLevel);
            this.putOutTrail(serverLevel);
        }
        super.method_5650(reason);
        this.bossEvent.method_14094();
    }

    @Override
    public boolean method_5974(double fallDistance) {
        return false;
    }

    @Override
    protected void method_5958(class_3218 serverLevel) {
        super.method_5958(serverLevel);
        // Runs before the boss bar update below, so a changed max health is reflected in the same
        // tick.
        this.syncStats();
        this.bossEvent.method_5408(this.method_6032() / this.method_6063());
        BalrogConfig cfg = BalrogConfig.get();

        // A percent of 0 turns enraging off; otherwise, e.g. 30% of 600 max health enrages at 180
        // or below. The !enraged check keeps enrage to a single call.
        if (!this.enraged && cfg.enrageAtHealthPercent > 0
                && this.method_6032() <= this.method_6063() * (cfg.enrageAtHealthPercent / 100.0f)) {
            this.enrage(serverLevel);
        }
        // One spawn roar at tick 8, and only if health is at least 99% of max.
        if (this.field_6012 == 8 && this.method_6032() >= this.method_6063() * 0.99f) {
            serverLevel.method_8421(this, EVENT_ROAR);
            this.method_5783(class_3417.field_14671, 6.0f, 0.5f);
        }

        // All cooldowns tick here, even during windups, so a cooldown and its animation overlap
        // rather than add up.
        if (this.slamCooldown > 0) this.slamCooldown--;
        if (this.whipCooldown > 0) this.whipCooldown--;
        if (this.infernoCooldown > 0) this.infernoCooldown--;
        if (this.meleeCooldown > 0) this.meleeCooldown--;
        if (this.recoverTicks > 0) this.recoverTicks--;
        if (this.leapCooldown > 0) this.leapCooldown--;

        // Archer scanning costs a pass over all players and nearby projectiles, so it runs every
        // 5th tick; the other world effects are spread out in the same way.
        if (cfg.prioritizeArchers && this.field_6012 % 5 == 0) {
            this.watchForArchers(serverLevel);
        }
        this.tickEruptions(serverLevel);
        if (this.field_6012 % 3 == 0) {
            this.fireTrail(serverLevel);
        }
        if (this.field_6012 % 4 == 0) {
            this.updateLight(serverLevel);
        }
        if (BalrogConfig.get().igniteGround && this.field_6012 % 8 == 0) {
            this.igniteGround(serverLevel);
        }
        // Expired map entries are otherwise removed only when bestArcher meets them, so both maps
        // are swept every 200 ticks to keep them from growing.
        if (this.field_6012 % 200 == 0) {
            int now = this.field_6012;
            this.ignored.values().removeIf(until -> until < now);
            this.archers.values().removeIf(until -> until < now);
        }

        // The whip fires on the tick its windup reaches zero. The 26 limit is looser than the 22
        // needed to start, so a target that steps back during the 13-tick windup is still hit;
        // recoverTicks is set whether or not it hits.
        if (this.whipWindup > 0) {
            this.whipWindup--;
            if (this.whipWindup == 0) {
                class_1309 target = this.method_5968();
                if (target != null && target.method_5805() && this.method_5739(target) <= 26.0) {
                    this.doWhip(serverLevel, target);
                }
                this.recoverTicks = 6;
            }
        }
        if (this.slamWindup > 0) {
            this.slamWindup--;
            // telegraphSlam runs after the decrement, so it sees windup values 24 down to 0 and
            // draws the last ring at full radius on the hit tick.
            this.telegraphSlam(serverLevel);
            if (this.slamWindup == 0) {
                this.doSlam(serverLevel);
                this.recoverTicks = 10;
            }
        }
        if (this.meleeTicks > 0) {
            this.meleeTicks--;
            // The hit lands on one fixed tick of the countdown; the remaining nine ticks are
            // recovery inside the animation.
            if (this.meleeTicks == MELEE_HIT_TICK) {
                this.doMeleeHit(serverLevel);
            }
        }

        this.tickLeap(serverLevel);

        // A stuck-in-place check that also runs outside ChaseGoal: every 10 ticks while field_5976
        // is set.
        if (this.field_6012 % 10 == 0 && this.field_5976) {
            this.smashBlocks(serverLevel);
        }

        class_1309 target = this.method_5968();
        if (target == null || !target.method_5805()) {
            return;
        }
        double distance = this.method_5739(target);
        // Leap comes before slam, and slam before whip, and at most one of them starts per tick.
        // Slam needs distance up to 8 and whip from 8, so at exactly 8 slam wins when it is ready.
        boolean canAct = !this.isBusy();
        if (canAct && this.shouldLeap(serverLevel, target)) {
            this.startLeap(serverLevel, target);
        } else if (canAct && cfg.slamEnabled && this.slamCooldown == 0 && distance <= 8.0 && this.isFacing(target, 55.0f)) {
            this.slamWindup = SLAM_WINDUP_TICKS;
            this.slamCooldown = this.enraged ? 70 : 110;
            serverLevel.method_8421(this, EVENT_SLAM);
            this.method_5783(class_3417.field_14970, 4.0f, 0.5f);
        } else if (canAct && cfg.whipEnabled && this.whipCooldown == 0 && distance >= 8.0 && distance <= 22.0
                && this.method_6057(target) && this.isFacing(target, 45.0f)) {
            this.whipWindup = WHIP_WINDUP_TICKS;
            this.whipCooldown = this.enraged ? 80 : 130;
            serverLevel.method_8421(this, EVENT_WHIP);
        }

        // Inferno ignores isBusy and fires as soon as its cooldown ends once enraged, even in the
        // middle of another move.
        if (this.enraged && cfg.infernoEnabled && this.infernoCooldown == 0) {
            this.doInferno(serverLevel);
            this.infernoCooldown = 220;
        }
    }

    /**
     * Any windup, melee swing, recovery or airborne leap counts; ChaseGoal stops moving and
     * tryMelee refuses while this is true.
     */
    private boolean isBusy() {
        return this.slamWindup > 0 || this.whipWindup > 0 || this.meleeTicks > 0 || this.recoverTicks > 0
                || this.leapWindup > 0 || this.leapPlanTicks > 0;
    }

    /**
     * atan2(dz, dx) in degrees minus 90 puts a target straight along +z at yaw 0, the same scale
     * as the field_6283 value it is compared with.
     */
    private float yawTo(class_1297 entity) {
        double dx = entity.method_23317() - this.method_23317();
        double dz = entity.method_23321() - this.method_23321();
        // degrees per radian, at float precision
        return (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0f;
    }

    private boolean isFacing(class_1297 entity, float maxDeg) {
        // The difference goes through method_15393 before abs, so a 350-degree raw gap is measured
        // as a small turn rather than a large one.
        return Math.abs(class_3532.method_15393(this.yawTo(entity) - this.field_6283)) <= maxDeg;
    }

    /**
     * Turns at most maxStep degrees per call and writes the same yaw to all three fields so they
     * don't disagree; with a 50-degree gap and maxStep 14 the entity turns 14 degrees this tick.
     */
    private void faceTarget(class_1309 target, float maxStep) {
        float targetYaw = this.yawTo(target);
        float delta = class_3532.method_15393(targetYaw - this.method_36454());
        float yaw = this.method_36454() + class_3532.method_15363(delta, -maxStep, maxStep);
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;
    }

    private void tryMelee(class_1309 target) {
        // Checks the cooldown, busy state and server level before anything changes, so a refused
        // call has no side effects.
        if (this.meleeCooldown > 0 || this.isBusy() || !(this.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }
        // Starting a swing needs the target within 40 degrees, while doMeleeHit accepts 80, so a
        // target that moves during the swing can still be hit.
        if (!this.isFacing(target, 40.0f)) {
            return;
        }
        boolean left = this.nextMeleeLeft;
        this.nextMeleeLeft = !left;
        this.meleeTicks = MELEE_ANIM_TICKS;
        // Enraged swings come every 22 ticks instead of 32; both are longer than the 18-tick
        // animation, so the cooldown, not the animation, sets the pace.
        this.meleeCooldown = this.enraged ? 22 : 32;
        serverLevel.method_8421(this, left ? EVENT_MELEE_L : EVENT_MELEE_R);
        this.method_5783(class_3417.field_14970, 2.5f, 0.7f);
    }

    /**
     * Hits every valid victim in reach and in front, not only the target: a coarse box search is
     * followed by a horizontal distance check. For a victim 0.6 wide the limit is 4.6 + 0.3 + 0.6
     * = 5.5.
     */
    private void doMeleeHit(class_3218 serverLevel) {
        class_238 area = this.method_5829().method_1009(6.1, 1.0, 6.1);
        boolean hitAny = false;
        for (class_1309 victim : serverLevel.method_8390(class_1309.class, area, this::isValidVictim)) {
            double dx = victim.method_23317() - this.method_23317();
            double dz = victim.method_23321() - this.method_23321();
            if (Math.sqrt(dx * dx + dz * dz) > MELEE_REACH + victim.method_17681() * 0.5 + 0.6) {
                continue;
            }
            if (!this.isFacing(victim, 80.0f)) {
                continue;
            }
            this.method_6121(serverLevel, victim);
            victim.method_5639(3.0f);
            victim.method_6005(1.0, this.method_23317() - victim.method_23317(), this.method_23321() - victim.method_23321());
            hitAny = true;
        }
        // A louder, higher sound plays when at least one victim was hit, the swing sound
        // otherwise.
        this.method_5783(hitAny ? class_3417.field_15236 : class_3417.field_14970, 3.0f, hitAny ? 0.8f : 0.6f);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908() instanceof class_3218 serverLevel) {
            // Trail expiry is checked every call, not every third tick, so each fire lasts close
            // to exactly TRAIL_TICKS.
            this.tickTrailFires(serverLevel);
        }
        // Everything below runs only when field_9236 is set; the server returns here.
        if (!this.method_37908().field_9236) {
            return;
        }

        this.tickClientAnimations();
        this.spawnFireEffects();
    }

    private void openWings(int ticks) {
        // Taking the max means a short event arriving during a longer hold never closes the wings
        // early.
        this.clientWingHold = Math.max(this.clientWingHold, ticks);
    }

    @Override
    public void method_5711(byte eventId) {
        // Each event restarts its countdown at full length; the wing holds are longer than the
        // animations, so wings close a little after each move ends.
        switch (eventId) {
            case EVENT_SLAM -> {
                this.clientSlam = SLAM_ANIM_TICKS;
                this.openWings(SLAM_ANIM_TICKS + 14);
            }
            case EVENT_WHIP -> {
                this.clientWhip = WHIP_ANIM_TICKS;
                this.openWings(WHIP_ANIM_TICKS + 14);
            }
            case EVENT_ROAR -> {
                this.clientRoar = ROAR_ANIM_TICKS;
                this.openWings(ROAR_ANIM_TICKS + 16);
            }
            case EVENT_MELEE_R, EVENT_MELEE_L -> {
                this.clientMelee = MELEE_ANIM_TICKS;
                this.clientMeleeLeft = eventId == EVENT_MELEE_L;
                this.openWings(MELEE_ANIM_TICKS + 12);
            }
            case EVENT_LEAP_WINDUP -> {
                this.clientLeapWindup = LEAP_WINDUP_TICKS;
                this.openWings(LEAP_WINDUP_TICKS + 60);
            }
            case EVENT_LEAP_LAUNCH -> {
                // Clears the crouch even if its countdown hasn't run out, so the crouch and air
                // poses never overlap.
                this.clientLeapWindup = 0;
                this.clientLeapAir = true;
                this.clientLeapAirTicks = 0;
                this.openWings(80);
            }
            case EVENT_LEAP_LAND -> {
                this.clientLeapAir = false;
                this.clientLeapLand = LEAP_LAND_ANIM_TICKS;
                this.openWings(LEAP_LAND_ANIM_TICKS + 14);
            }
            default -> super.method_5711(eventId);
        }
    }

    private void tickClientAnimations() {
        if (this.clientSlam > 0) this.clientSlam--;
        if (this.clientWhip > 0) this.clientWhip--;
        if (this.clientMelee > 0) this.clientMelee--;
        if (this.clientRoar > 0) this.clientRoar--;
        if (this.clientLeapWindup > 0) this.clientLeapWindup--;
        if (this.clientLeapLand > 0) this.clientLeapLand--;
        // Vertical movement since field_6036, which getLeapAir turns into the rising or falling
        // pose.
        this.clientLeapVy = (float) (this.method_23318() - this.field_6036);
        if (this.clientLeapAir) {
            this.clientLeapAirTicks++;
            // The air pose ends on its own after 80 ticks, or on landing after more than 6, even
            // if EVENT_LEAP_LAND never arrives.
            if (this.clientLeapAirTicks > 80 || (this.clientLeapAirTicks > 6 && this.method_24828())) {
                this.clientLeapAir = false;
            }
        }
        if (this.clientWingHold > 0) this.clientWingHold--;

        // Wings are held open while field_6213 is positive or method_29504 is true.
        if (this.field_6213 > 0 || this.method_29504()) {
            this.clientWingHold = 40;
        }
        this.wingOpenO = this.wingOpen;
        float target = this.clientWingHold > 0 ? 1.0f : 0.0f;
        // Opens by 30% of the remaining gap per tick and closes by 10%, e.g. from shut: 0.3, 0.51,
        // 0.657; the snap below 0.01 stops an endless tail toward zero.
        this.wingOpen += (target - this.wingOpen) * (target > this.wingOpen ? 0.3f : 0.1f);
        if (target == 0.0f && this.wingOpen < 0.01f) {
            this.wingOpen = 0.0f;
        }
    }

    /**
     * Rises from 0 to 1 over the animation; subtracting partialTick smooths it between ticks, e.g.
     * clientSlam 35 with partialTick 0.5 gives 1 - 34.5/35 ≈ 0.014.
     */
    public float getSlamProgress(float partialTick) {
        if (this.clientSlam <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientSlam - partialTick) / SLAM_ANIM_TICKS, 0f, 1f);
    }

    /**
     * Non-zero only in the last 10 ticks of the slam, and falls from 1 toward 0 as they pass.
     */
    public float getSlamImpact(float partialTick) {
        int impactAt = 10;
        if (this.clientSlam > 0 && this.clientSlam <= impactAt) {
            return class_3532.method_15363((this.clientSlam - partialTick) / impactAt, 0f, 1f);
        }
        return 0f;
    }

    public float getWhipProgress(float partialTick) {
        if (this.clientWhip <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientWhip - partialTick) / WHIP_ANIM_TICKS, 0f, 1f);
    }

    public float getMeleeProgress(boolean left, float partialTick) {
        // Returns 0 for the hand that isn't swinging, so only one arm animates per swing.
        if (this.clientMelee <= 0 || this.clientMeleeLeft != left) return 0f;
        return class_3532.method_15363(1.0f - (this.clientMelee - partialTick) / MELEE_ANIM_TICKS, 0f, 1f);
    }

    public float getLeapCrouch(float partialTick) {
        if (this.clientLeapWindup <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientLeapWindup - partialTick) / LEAP_WINDUP_TICKS, 0f, 1f);
    }

    public float getLeapAir(float partialTick) {
        if (!this.clientLeapAir) return 0f;
        // Driven by vertical speed rather than time: rising at 0.5 per tick gives 0.5 - 0.275 =
        // 0.225, falling at 0.5 gives 0.775, clamped to 0.02..1.
        return class_3532.method_15363(0.5f - this.clientLeapVy * 0.55f, 0.02f, 1f);
    }

    public float getLeapLand(float partialTick) {
        if (this.clientLeapLand <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientLeapLand - partialTick) / LEAP_LAND_ANIM_TICKS, 0f, 1f);
    }

    public float getRoarProgress(float partialTick) {
        if (this.clientRoar <= 0) return 0f;
        return class_3532.method_15363(1.0f - (this.clientRoar - partialTick) / ROAR_ANIM_TICKS, 0f, 1f);
    }

    public float getWingOpen(float partialTick) {
        return class_3532.method_16439(partialTick, this.wingOpenO, this.wingOpen);
    }

    /**
     * Set at the start of each spawnFireEffects call and read by scaled, so every emitter dims
     * together while the entity dies.
     */
    private double fxFade = 1.0;

    /**
     * Random rounding keeps the average count exact for fractional amounts: 3 at intensity 0.5
     * gives 1.5, i.e. one particle plus a second half the time. Zero intensity or fade gives none.
     */
    private int scaled(double amount) {
        double exact = amount * BalrogConfig.get().fireEffectIntensity * this.fxFade;
        int whole = (int) Math.floor(exact);
        return this.field_5974.method_43058() < exact - whole ? whole + 1 : whole;
    }

    private void fx(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        this.method_37908().method_8406(particle, x, y, z, vx, vy, vz);
    }

    // body-local point to world position
    private class_243 world(class_243 local, double cosY, double sinY) {
        double x = local.field_1352;
        double y = local.field_1351;
        double z = local.field_1350;
        return new class_243(
                this.method_23317() + x * cosY - z * sinY,
                this.method_23318() + y,
                this.method_23321() + x * sinY + z * cosY
        );
    }

    private void spawnFireEffects() {
        // Fades linearly over the first 20 ticks of field_6213, e.g. 10 gives 0.5, and stops all
        // effects from 20 on.
        this.fxFade = this.field_6213 > 0 ? Math.max(0.0, 1.0 - this.field_6213 / 20.0) : 1.0;
        if (this.fxFade <= 0.0) return;

        // Below half health some flame emitters switch to a different particle type.
        boolean weak = this.method_6032() <= this.method_6063() * 0.5f;
        double cosY = Math.cos(Math.toRadians(this.field_6283));
        double sinY = Math.sin(Math.toRadians(this.field_6283));
        double cx = this.method_23317();
        double cy = this.method_23318();
        double cz = this.method_23321();
        double h = this.method_17682();
        class_2400 flame = weak ? class_2398.field_22246 : class_2398.field_11240;
        float roar = this.getRoarProgress(0f);

        // Builds the pose from the same getters at partialTick 0, so the emitter points from
        // BalrogRig follow the animated body at tick boundaries.
        BalrogPose.Input in = new BalrogPose.Input();
        in.age = this.field_6012;
        in.walkPos = this.field_42108.method_48569();
        in.walkSpeed = this.field_42108.method_48566();
        in.headYaw = (float) Math.toRadians(class_3532.method_15393(this.field_6241 - this.field_6283));
        in.headPitch = (float) Math.toRadians(this.method_36455());
        in.slam = this.getSlamProgress(0f);
        in.whip = this.getWhipProgress(0f);
        in.meleeR = this.getMeleeProgress(false, 0f);
        in.meleeL = this.getMeleeProgress(true, 0f);
        in.roar = roar;
        in.leapCrouch = this.getLeapCrouch(0f);
        in.leapAir = this.getLeapAir(0f);
        in.leapLand = this.getLeapLand(0f);
        in.hurt = this.field_6235 > 0 ? this.field_6235 / 10.0f : 0.0f;
        in.death = this.field_6213 > 0 ? Math.min(1.0f, this.field_6213 / 20.0f) : 0.0f;
        in.wingOpen = this.getWingOpen(0f);
        BalrogPose pose = BalrogPose.compute(in);

        // ambient
        for (int i = this.scaled(10.0); i > 0; i--) {
            double ro = this.field_5974.method_43058() * Math.PI * 2.0;
            double rr = 0.4 + this.field_5974.method_43058() * 0.9;
            this.fx(class_2398.field_11240, cx + Math.cos(ro) * rr, cy + this.field_5974.method_43058() * h * 0.8, cz + Math.sin(ro) * rr, 0.0, 0.06 + this.field_5974.method_43058() * 0.08, 0.0);
        }

        // Folded wings still emit 35% of the full rate: at wingOpen 0 each wing gets 18 * 0.35 =
        // 6.3 particles on average.
        double wingOpen = 0.35 + 0.65 * in.wingOpen;
        for (int side = -1; side <= 1; side += 2) {
            for (int i = this.scaled(18.0 * wingOpen); i > 0; i--) {
                class_243 p = this.world(BalrogRig.randomWingPoint(pose, this.field_5974, side), cosY, sinY);
                // One in four wing particles uses the health-dependent flame type.
                this.fx(this.field_5974.method_43048(4) == 0 ? flame : class_2398.field_11240,
                        p.field_1352, p.field_1351, p.field_1350, 0.0, 0.02 + this.field_5974.method_43058() * 0.05, 0.0);
            }
            // wing tip trail
            class_243 tip = this.world(BalrogRig.wingTip(pose, side), cosY, sinY);
            for (int i = this.scaled(1.0); i > 0; i--) {
                this.fx(class_2398.field_11237, tip.field_1352, tip.field_1351, tip.field_1350, 0.0, 0.06, 0.0);
            }
        }

        // horn embers
        for (int side = -1; side <= 1; side += 2) {
            for (int i = this.scaled(2.0); i > 0; i--) {
                // Picks one of horn points 3, 4 or 5 at random for each ember.
                class_243 p = this.world(BalrogRig.hornPoint(pose, 3 + this.field_5974.method_43048(3), side), cosY, sinY);
                this.fx(flame, p.field_1352, p.field_1351, p.field_1350, 0.0, 0.07 + this.field_5974.method_43058() * 0.05, 0.0);
            }
            // pauldron spikes
            for (int i = this.scaled(3.0); i > 0; i--) {
                class_243 p = this.world(BalrogRig.pauldronSpike(pose, side), cosY, sinY);
                this.fx(class_2398.field_11240, p.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.3, p.field_1351, p.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.3, 0.0, 0.08 + this.field_5974.method_43058() * 0.08, 0.0);
            }
        }

        // roar mouth glow
        double roarPulse = Math.max(0.0, Math.sin(roar * Math.PI));
        if (roarPulse > 0.05) {
            class_243 mouth = this.world(BalrogRig.mouth(pose), cosY, sinY);
            for (int i = this.scaled(10.0 * roarPulse); i > 0; i--) {
                // The horizontal velocity (-sinY, cosY) is the local +z axis after world(), so the
                // glow streams forward out of the mouth with a little random spread.
                this.fx(class_2398.field_11240, mouth.field_1352, mouth.field_1351, mouth.field_1350, -sinY * (0.15 + this.field_5974.method_43058() * 0.2) + (this.field_5974.method_43058() - 0.5) * 0.1, (this.field_5974.method_43058() - 0.4) * 0.1, cosY * (0.15 + this.field_5974.method_43058() * 0.2) + (this.field_5974.method_43058() - 0.5) * 0.1);
            }
        }

        // fire blade along the left arm
        class_243 leftHand = BalrogRig.leftHand(pose);
        class_243 bladeDir = BalrogRig.bladeDirection(pose);
        for (int i = this.scaled(22.0); i > 0; i--) {
            // Samples along the blade from 1.2 behind the hand to 3.6 in front; when weak, points
            // beyond 2.5 use the other flame type half the time.
            double s = -1.2 + this.field_5974.method_43058() * 4.8;
            class_243 p = this.world(leftHand.method_1019(bladeDir.method_1021(s)), cosY, sinY);
            boolean tip = weak && s > 2.5 && this.field_5974.method_43048(2) == 0;
            this.fx(tip ? class_2398.field_22246 : class_2398.field_11240, p.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.2, p.field_1351, p.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.2, 0.0, 0.02, 0.0);
        }

        // right hand flicker
        class_243 rightHand = this.world(BalrogRig.rightHand(pose), cosY, sinY);
        for (int i = this.scaled(3.0); i > 0; i--) {
            this.fx(class_2398.field_11240, rightHand.field_1352 + (this.field_5974.method_43058() - 0.5) * 0.5, rightHand.field_1351 + (this.field_5974.method_43058() - 0.5) * 0.5, rightHand.field_1350 + (this.field_5974.method_43058() - 0.5) * 0.5, 0.0, 0.03, 0.0);
        }

        // spine ridge
        for (int i = this.scaled(4.0); i > 0; i--) {
            class_243 p = this.world(BalrogRig.spine(pose, this.field_5974.method_43058() * 11.0), cosY, sinY);
            this.fx(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350, 0.0, 0.07 + this.field_5974.method_43058() * 0.06, 0.0);
        }

        // tail, plus its tip
        for (int i = this.scaled(6.0); i > 0; i--) {
            class_243 p = this.world(BalrogRig.tail(pose, this.field_5974.method_43058()), cosY, sinY);
            this.fx(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350, 0.0, 0.03 + this.field_5974.method_43058() * 0.04, 0.0);
        }
        for (int i = this.scaled(3.0); i > 0; i--) {
            class_243 p = this.world(BalrogRig.tail(pose, 1.0), cosY, sinY);
            this.fx(flame, p.field_1352, p.field_1351, p.field_1350, 0.0, 0.08 + this.field_5974.method_43058() * 0.06, 0.0);
        }

        // ambient fiery ring and sparks
        for (int i = this.scaled(12.0); i > 0; i--) {
            double ro = this.field_5974.method_43058() * Math.PI * 2.0;
            double rr = 1.2 + this.field_5974.method_43058() * 2.8;
            this.fx(class_2398.field_11240, cx + Math.cos(ro) * rr, cy + 0.05, cz + Math.sin(ro) * rr, 0.0, 0.04 + this.field_5974.method_43058() * 0.06, 0.0);
        }
        for (int i = this.scaled(3.0); i > 0; i--) {
            this.fx(class_2398.field_11237, cx + (this.field_5974.method_43058() - 0.5) * 2.0, cy + h + this.field_5974.method_43058(), cz + (this.field_5974.method_43058() - 0.5) * 2.0, 0.0, 0.08, 0.0);
        }
        // A single particle roll whose chance scales with intensity and fade, instead of going
        // through scaled.
        if (this.field_5974.method_43058() < 0.5 * BalrogConfig.get().fireEffectIntensity * this.fxFade) {
            this.method_37908().method_8406(class_2398.field_11223, this.method_23322(1.2), cy + this.field_5974.method_43058() * h, this.method_23325(1.2), 0.0, 0.0, 0.0);
        }

        for (int i = this.scaled(1.0); i > 0; i--) {
            this.method_37908().method_8406(class_2398.field_11239, this.method_23322(1.5), cy + this.field_5974.method_43058() * h * 0.6, this.method_23325(1.5), 0.0, 0.0, 0.0);
        }
    }

    private void fireTrail(class_3218 serverLevel) {
        // Fire is placed only while the config allows it, the entity is on the ground and moving,
        // and the gamerule field_19388 is on; the speed test 4.0E-4 is squared, i.e. about 0.02
        // per tick.
        if (!BalrogConfig.get().fireTrail || !this.method_24828()) {
            return;
        }
        if (this.method_18798().method_37268() < 4.0E-4) {
            return;
        }
        if (!serverLevel.method_64395().method_8355(class_1928.field_19388)) {
            return;
        }
        class_2680 fire = class_2246.field_10036.method_9564();
        // Up to three tries per call; each tries the feet block and then the one above, and stops
        // at the first air block where fire passes its placement check.
        for (int i = 0; i < 3; i++) {
            if (this.trailFires.size() >= TRAIL_MAX) break;
            class_2338 around = class_2338.method_49637(
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 3.0,
                    this.method_23318(),
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 3.0
            );
            for (class_2338 pos : new class_2338[]{around, around.method_10084()}) {
                if (serverLevel.method_8320(pos).method_26215() && fire.method_26184(serverLevel, pos)) {
                    serverLevel.method_8501(pos, fire);
                    // The expiry tick is stored in a long next to the packed position, so putOut
                    // later needs no other state.
                    this.trailFires.addLast(new long[]{pos.method_10063(), this.field_6012 + TRAIL_TICKS});
                    break;
                }
            }
        }
    }

    private void tickTrailFires(class_3218 serverLevel) {
        // Stops at the first entry not yet expired, which is correct only because entries are
        // appended in expiry order.
        while (!this.trailFires.isEmpty() && this.trailFires.peekFirst()[1] <= this.field_6012) {
            class_2338 pos = class_2338.method_10092(this.trailFires.pollFirst()[0]);
            putOut(serverLevel, pos);
        }
    }

    /**
     * Clears every tracked fire at once, whether or not it has expired; used when the entity is
     * removed.
     */
    private void putOutTrail(class_3218 serverLevel) {
        while (!this.trailFires.isEmpty()) {
            putOut(serverLevel, class_2338.method_10092(this.trailFires.pollFirst()[0]));
        }
    }

    private static void putOut(class_3218 serverLevel, class_2338 pos) {
        // Removes only what is still fire and only where method_8477 passes, so a block that
        // burned out or was replaced is left alone.
        if (serverLevel.method_8477(pos) && serverLevel.method_8320(pos).method_27852(class_2246.field_10036)) {
            serverLevel.method_8650(pos, false);
        }
    }

    /**
     * Keeps a single light block near mid-body height and moves it only when the wanted spot is at
     * least 2 blocks away (squared 4); a 1-block step keeps the old light.
     */
    private void updateLight(class_3218 serverLevel) {
        BalrogConfig cfg = BalrogConfig.get();
        if (!cfg.emitLight) {
            this.clearLight(serverLevel);
            return;
        }
        class_2338 want = class_2338.method_49637(this.method_23317(), this.method_23318() + this.method_17682() * 0.55, this.method_23321());
        if (this.lightPos != null && this.lightPos.method_10262(want) < 4.0) {
            return;
        }
        class_2680 lightState = class_2246.field_31037.method_9564().method_11657(class_2741.field_12538, cfg.lightLevel);
        // With no light tracked, which is also the state after a reload, leftover lights of the
        // same state near the entity are swept first.
        if (this.lightPos == null) {
            this.clearStaleLights(serverLevel, lightState);
        }
        // If the wanted spot isn't air the old light stays, unless it is more than 4 blocks away
        // (squared 16), in which case it is dropped with no replacement.
        if (!serverLevel.method_8320(want).method_26215()) {
            if (this.lightPos != null && this.lightPos.method_10262(want) > 16.0) {
                this.clearLight(serverLevel);
            }
            return;
        }
        // Clearing before placing keeps at most one light block per entity.
        this.clearLight(serverLevel);
        serverLevel.method_8652(want, lightState, 3);
        this.lightPos = want;
    }

    private void clearLight(class_3218 serverLevel) {
        if (this.lightPos != null) {
            // The block is replaced only if it is still the light block type, but the position is
            // forgotten either way.
            if (serverLevel.method_8320(this.lightPos).method_27852(class_2246.field_31037)) {
                serverLevel.method_8652(this.lightPos, class_2246.field_10124.method_9564(), 3);
            }
            this.lightPos = null;
        }
    }

    /**
     * Compares the whole block state, level included, so light blocks of another level, such as
     * another entity's lights at a different setting, are left in place.
     */
    private void clearStaleLights(class_3218 serverLevel, class_2680 light) {
        class_238 box = this.method_5829().method_1014(2.0);
        for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
                class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324))) {
            if (serverLevel.method_8320(pos).equals(light)) {
                serverLevel.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    /**
     * Three random spots within 4 blocks at feet height; unlike the trail, these fires aren't
     * recorded, so putOut never removes them.
     */
    private void igniteGround(class_3218 serverLevel) {
        if (!serverLevel.method_64395().method_8355(class_1928.field_19388)) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            class_2338 pos = class_2338.method_49637(
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 8.0,
                    this.method_23318(),
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 8.0
            );
            class_2680 fire = class_2246.field_10036.method_9564();
            if (serverLevel.method_8320(pos).method_26215() && fire.method_26184(serverLevel, pos)) {
                serverLevel.method_8501(pos, fire);
            }
        }
    }

    /**
     * Runs once, guarded by the enraged check in method_5958; the speed modifier is added only if
     * absent, and the boss bar switches to the enraged colour straight away.
     */
    private void enrage(class_3218 serverLevel) {
        this.enraged = true;
        class_1324 speed = this.method_5996(class_5134.field_23719);
        if (speed != null && !speed.method_6196(ENRAGE_SPEED_ID)) {
            class_1322 modifier = new class_1322(ENRAGE_SPEED_ID, 0.3, class_1322.class_1323.field_6330);
            speed.method_26837(modifier);
        }
        this.bossEvent.method_5416(BalrogConfig.color(BalrogConfig.get().enragedBossBarColor));
        serverLevel.method_8421(this, EVENT_ROAR);
        this.method_5783(class_3417.field_14671, 8.0f, 0.4f);
        serverLevel.method_65096(class_2398.field_11221, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), 3, 2.0, 1.0, 2.0, 0.0);
    }

    private boolean isArcher(class_1309 entity) {
        Integer until = this.archers.get(entity.method_5667());
        // The entry expires on the tick itself: at field_6012 == until the entity no longer
        // counts.
        return until != null && this.field_6012 < until;
    }

    private void markArcher(class_1309 entity, int ticks) {
        this.archers.put(entity.method_5667(), this.field_6012 + ticks);
    }

    /**
     * Marks archers by two signs: a player within 80 blocks aiming a bow or crossbow at the boss,
     * or an arrow-type projectile within 16 blocks flying toward it. Each mark lasts
     * archerMemorySeconds * 20 ticks from the latest sighting.
     */
    private void watchForArchers(class_3218 serverLevel) {
        int memory = BalrogConfig.get().archerMemorySeconds * 20;
        class_243 eye = this.method_19538().method_1031(0.0, this.method_17682() * 0.5, 0.0);

        for (class_1657 player : serverLevel.method_18456()) {
            if (!this.isValidVictim(player) || player.method_5858(this) > ARCHER_RANGE * ARCHER_RANGE) {
                continue;
            }
            // Only the stack from method_6030 counts, and only while method_6115 is true;
            // otherwise the bow check falls back to crossbows in either hand that pass
            // method_7781.
            class_1799 held = player.method_6115() ? player.method_6030() : class_1799.field_8037;
            boolean bow = held.method_7909() instanceof class_1753 || held.method_7909() instanceof class_1764;
            if (!bow) {
                for (class_1799 stack : new class_1799[]{player.method_6047(), player.method_6079()}) {
                    if (stack.method_7909() instanceof class_1764 && class_1764.method_7781(stack)) {
                        bow = true;
                    }
                }
            }
            if (!bow) {
                continue;
            }
            class_243 toEye = eye.method_1020(player.method_33571());
            // Skips a player whose eye is at the boss's mid point, because a zero vector can't be
            // normalised.
            if (toEye.method_1027() <= 1.0E-4) {
                continue;
            }
            // A dot product above 0.93 means the look vector is within about 21.6 degrees of the
            // direction to the boss's middle; line of sight is also required.
            if (player.method_5720().method_1026(toEye.method_1029()) > 0.93 && player.method_6057(this)) {
                this.markArcher(player, memory);
            }
        }

        for (class_1665 projectile : serverLevel.method_18467(class_1665.class, this.method_5829().method_1014(16.0))) {
            if (!(projectile.method_24921() instanceof class_1309 shooter) || shooter == this || !this.isValidVictim(shooter)) {
                continue;
            }
            class_243 vel = projectile.method_18798();
            // Needs speed above 0.5 per tick (squared 0.25) and a positive component toward the
            // boss's middle, so slow or receding arrows don't mark their shooter.
            if (vel.method_1027() > 0.25 && vel.method_1026(eye.method_1020(projectile.method_19538())) > 0.0) {
                this.markArcher(shooter, memory);
            }
        }
    }

    /**
     * Returns the nearest marked archer that is still valid, not ignored, within 80 blocks and
     * within 40 vertically; expired entries are removed during the scan, and off-server it returns
     * null.
     */
    @Nullable
    private class_1309 bestArcher() {
        if (!(this.method_37908() instanceof class_3218 serverLevel)) {
            return null;
        }
        class_1309 best = null;
        double bestDist = Double.MAX_VALUE;
        var it = this.archers.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            if (entry.getValue() < this.field_6012) {
                it.remove();
                continue;
            }
            class_1297 entity = serverLevel.method_66347(entry.getKey());
            if (!(entity instanceof class_1309 target) || !this.isValidVictim(target) || this.isIgnored(target)) {
                continue;
            }
            double d = this.method_5858(target);
            if (d > ARCHER_RANGE * ARCHER_RANGE || Math.abs(target.method_23318() - this.method_23318()) > 40.0) {
                continue;
            }
            if (d < bestDist) {
                bestDist = d;
                best = target;
            }
        }
        return best;
    }

    private double chaseSpeed(class_1309 target) {
        // Marked archers are chased 30% faster than other targets.
        return this.isArcher(target) ? 1.3 : 1.0;
    }

    @Override
    public boolean method_64397(class_3218 serverLevel, class_1282 source, float amount) {
        // Marks the shooter before super handles the damage, so any projectile hit from a valid
        // attacker refreshes the archer memory.
        if (source.method_5526() instanceof class_1665 && source.method_5529() instanceof class_1309 attacker
                && attacker != this && this.isValidVictim(attacker)) {
            this.markArcher(attacker, BalrogConfig.get().archerMemorySeconds * 20);
        }
        return super.method_64397(serverLevel, source, amount);
    }

    private boolean shouldLeap(class_3218 serverLevel, class_1309 target) {
        BalrogConfig cfg = BalrogConfig.get();
        // Leaping needs the config flag, a spent cooldown, the ground check method_24828,
        // method_5799 false and method_29504 false.
        if (!cfg.leapEnabled || this.leapCooldown > 0 || !this.method_24828()
                || this.method_5799() || this.method_29504()) {
            return false;
        }
        boolean archer = this.isArcher(target);
        // Non-archers pass this gate only on every 10th tick with a 1-in-3 roll, about one chance
        // per 30 ticks; marked archers are checked every tick.
        if (!archer && (this.field_6012 % 10 != 0 || this.field_5974.method_43048(3) != 0)) {
            return false;
        }
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double vertical = target.method_23318() - this.method_23318();
        double maxRange = cfg.leapMaxRange * (this.enraged ? 1.2 : 1.0);
        // Horizontal distance must lie between the minimum and leapMaxRange, which is 20% longer
        // when enraged; the target may be at most 10 above or 18 below.
        if (horizontal < (archer ? LEAP_MIN_ARCHER : LEAP_MIN_OTHER) || horizontal > maxRange || vertical > 10.0 || vertical < -18.0) {
            return false;
        }
        // The bounding box shifted 3 blocks up must pass method_8587, i.e. there must be headroom
        // for the jump.
        return serverLevel.method_8587(this, this.method_5829().method_989(0.0, 3.0, 0.0));
    }

    /**
     * The target isn't stored here; launchLeap reads the current target again after the 14-tick
     * windup.
     */
    private void startLeap(class_3218 serverLevel, class_1309 target) {
        this.leapWindup = LEAP_WINDUP_TICKS;
        this.method_5942().method_6340();
        serverLevel.method_8421(this, EVENT_LEAP_WINDUP);
        this.method_5783(class_3417.field_14671, 5.0f, 0.7f);
    }

    private void tickLeap(class_3218 serverLevel) {
        if (this.leapWindup > 0) {
            this.leapWindup--;
            class_1309 target = this.method_5968();
            // During the windup the entity turns up to 40 degrees per tick toward the target, so
            // the launch heads where the target is by then.
            if (target != null && target.method_5805()) {
                this.faceTarget(target, 40.0f);
            }
            serverLevel.method_65096(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 5, 1.3, 0.1, 1.3, 0.03);
            if (this.leapWindup == 0) {
                this.launchLeap(serverLevel);
            }
            return;
        }

        if (this.leapPlanTicks <= 0) {
            return;
        }

        this.method_38785();
        this.leapAirTicks++;
        // Horizontal velocity is re-aimed every tick to cover the remaining distance in the
        // remaining ticks, e.g. 6 blocks with 3 ticks left gives 2 per tick; the vertical velocity
        // is left to the physics. Max(1, …) avoids a division by zero.
        int remaining = Math.max(1, this.leapPlanTicks - this.leapAirTicks);
        class_243 vel = this.method_18798();
        if (this.leapLanding != null && this.leapAirTicks < this.leapPlanTicks) {
            double dx = this.leapLanding.field_1352 - this.method_23317();
            double dz = this.leapLanding.field_1350 - this.method_23321();
            this.method_18800(dx / remaining, vel.field_1351, dz / remaining);
        }

        serverLevel.method_65096(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 6, 0.9, 0.5, 0.9, 0.02);
        serverLevel.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 3, 0.8, 0.8, 0.8, 0.01);

        // Landing counts once grounded after more than 3 air ticks, or 30 ticks past the plan as a
        // fallback, so the airborne state can't last for ever.
        boolean landed = (this.method_24828() && this.leapAirTicks > 3) || this.leapAirTicks > this.leapPlanTicks + 30;
        if (landed) {
            this.landLeap(serverLevel);
        }
    }

    private void launchLeap(class_3218 serverLevel) {
        class_1309 target = this.method_5968();
        // A target lost during the windup cancels the leap with a short recovery and a 40-tick
        // cooldown in place of the full one.
        if (target == null || !target.method_5805()) {
            this.recoverTicks = 8;
            this.leapCooldown = 40;
            return;
        }

        class_243 tPos = target.method_19538();
        class_243 mPos = this.method_19538();
        double dx = tPos.field_1352 - mPos.field_1352;
        double dz = tPos.field_1350 - mPos.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double dy = tPos.field_1351 - mPos.field_1351;

        // Flight time grows with distance and height: 20 blocks level gives 10 + 11 = 21 ticks;
        // the result is clamped to 14..34.
        int duration = class_3532.method_15340((int) Math.round(10.0 + horizontal * 0.55 + Math.max(0.0, dy) * 0.8), 14, 34);

        class_243 vel = target.method_18798();
        // Leads a moving target by 70% of where its velocity would take it during the flight.
        double leadX = dx + vel.field_1352 * duration * 0.7;
        double leadZ = dz + vel.field_1350 * duration * 0.7;
        double leadDist = Math.sqrt(leadX * leadX + leadZ * leadZ);
        // Lands 1.6 blocks short of the led point, scaling the offset so the direction is kept: a
        // lead distance of 20 gives a scale of 18.4/20 = 0.92. A zero-length lead lands on the
        // spot.
        double stop = Math.max(0.0, leadDist - 1.6);
        double scale = leadDist > 1.0E-4 ? stop / leadDist : 0.0;
        double landX = mPos.field_1352 + leadX * scale;
        double landZ = mPos.field_1350 + leadZ * scale;
        double landDy = tPos.field_1351 - mPos.field_1351;
        this.leapLanding = new class_243(landX, tPos.field_1351, landZ);
        this.leapPlanTicks = duration;
        this.leapAirTicks = 0;
        this.method_24830(false);

        double vx = (landX - mPos.field_1352) / duration;
        double vz = (landZ - mPos.field_1350) / duration;
        // The vertical speed is solved so that after `duration` ticks the height change equals the
        // target's y offset.
        double vy = solveLeapVy(duration, landDy);
        this.method_18800(vx, vy, vz);
        this.field_6007 = true;

        serverLevel.method_8421(this, EVENT_LEAP_LAUNCH);
        this.method_5783(class_3417.field_14550, 6.0f, 0.6f);
        this.method_5783(class_3417.field_14970, 4.0f, 0.5f);
        serverLevel.method_65096(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 4, 1.5, 0.1, 1.5, 0.0);
        serverLevel.method_65096(class_2398.field_11239, this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 20, 1.5, 0.2, 1.5, 0.0);
    }

    /**
     * Bisects the launch speed between 0.1 and 3.0 over 40 rounds, simulating each tick as height
     * += vy, then vy = (vy - 0.08) * 0.98. The final height rises with the start speed, which
     * makes bisection valid; an unreachable dy converges to one of the bounds.
     */
    private static double solveLeapVy(int duration, double dy) {
        double lo = 0.1;
        double hi = 3.0;
        for (int i = 0; i < 40; i++) {
            double mid = (lo + hi) * 0.5;
            double height = 0.0;
            double vy = mid;
            for (int t = 0; t < duration; t++) {
                height += vy;
                vy = (vy - 0.08) * 0.98;
            }
            if (height < dy) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return (lo + hi) * 0.5;
    }

    private void landLeap(class_3218 serverLevel) {
        BalrogConfig cfg = BalrogConfig.get();
        this.leapPlanTicks = 0;
        this.leapAirTicks = 0;
        this.leapLanding = null;
        this.recoverTicks = LEAP_LAND_ANIM_TICKS;
        // The cooldown is given in seconds, at 20 ticks per second normally and 13 when enraged:
        // 10 seconds gives 200 or 130 ticks.
        this.leapCooldown = cfg.leapCooldownSeconds * (this.enraged ? 13 : 20);

        serverLevel.method_8421(this, EVENT_LEAP_LAND);
        this.method_5783(class_3417.field_15236, 5.0f, 0.5f);
        this.method_5783(class_3417.field_14865, 4.0f, 0.8f);
        serverLevel.method_65096(class_2398.field_11221, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        for (int ring = 1; ring <= 2; ring++) {
            double r = LEAP_RADIUS * ring / 2.0;
            for (int i = 0; i < 16; i++) {
                double a = (Math.PI * 2.0 / 16) * i;
                serverLevel.method_65096(class_2398.field_11239,
                        this.method_23317() + Math.cos(a) * r, this.method_23318() + 0.3,
                        this.method_23321() + Math.sin(a) * r, 1, 0.1, 0.1, 0.1, 0.0);
            }
        }

        // The box search is followed by an exact distance check; damage falls from full at the
        // centre to 60% at LEAP_RADIUS, and each victim is pushed away and given an extra 0.5
        // upward.
        class_238 box = this.method_5829().method_1009(LEAP_RADIUS, 3.0, LEAP_RADIUS);
        for (class_1309 victim : serverLevel.method_8390(class_1309.class, box, this::isValidVictim)) {
            double dist = victim.method_5739(this);
            if (dist > LEAP_RADIUS) {
                continue;
            }
            float damage = (float) (cfg.leapDamage * (1.0 - 0.4 * dist / LEAP_RADIUS));
            victim.method_64397(serverLevel, this.method_48923().method_48812(this), damage);
            victim.method_5639(5.0f);
            victim.method_6005(1.4, this.method_23317() - victim.method_23317(), this.method_23321() - victim.method_23321());
            victim.method_18799(victim.method_18798().method_1031(0.0, 0.5, 0.0));
            victim.field_6037 = true;
        }
        // The landing also breaks weak blocks in front, using the same rules as the stuck check.
        this.smashBlocks(serverLevel);
    }

    private void telegraphSlam(class_3218 serverLevel) {
        // Draws only every third windup value; the ring grows from 0.36 at 24 to 7.92 at 3,
        // reaching SLAM_RADIUS on the last tick.
        if (this.slamWindup % 3 != 0) {
            return;
        }
        double progress = 1.0 - (this.slamWindup / (double) SLAM_WINDUP_TICKS);
        double r = SLAM_RADIUS * progress;
        for (int i = 0; i < 16; i++) {
            double a = (Math.PI * 2.0 / 16) * i;
            double x = this.method_23317() + Math.cos(a) * r;
            double z = this.method_23321() + Math.sin(a) * r;
            serverLevel.method_65096(class_2398.field_11240, x, this.method_23318() + 0.2, z, 1, 0.0, 0.05, 0.0, 0.0);
        }
    }

    /**
     * Hits every valid victim within SLAM_RADIUS, not just the target, with damage from full at
     * the centre to half at the edge: slamDamage 30 at 4.5 blocks gives 22.5.
     */
    private void doSlam(class_3218 serverLevel) {
        this.method_5783(class_3417.field_15236, 4.0f, 0.6f);
        this.method_5783(class_3417.field_14865, 4.0f, 0.7f);
        serverLevel.method_65096(class_2398.field_11221, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
        for (int ring = 1; ring <= 3; ring++) {
            double r = SLAM_RADIUS * ring / 3.0;
            for (int i = 0; i < 18; i++) {
                double a = (Math.PI * 2.0 / 18) * i;
                serverLevel.method_65096(class_2398.field_11239,
                        this.method_23317() + Math.cos(a) * r, this.method_23318() + 0.3,
                        this.method_23321() + Math.sin(a) * r, 1, 0.1, 0.1, 0.1, 0.0);
            }
        }

        class_238 area = this.method_5829().method_1009(SLAM_RADIUS, 3.0, SLAM_RADIUS);
        for (class_1309 target : serverLevel.method_8390(class_1309.class, area, this::isValidVictim)) {
            double dist = target.method_5739(this);
            if (dist > SLAM_RADIUS) continue;
            float scaled = (float) (BalrogConfig.get().slamDamage * (1.0 - 0.5 * dist / SLAM_RADIUS));
            target.method_64397(serverLevel, this.method_48923().method_48812(this), scaled);
            target.method_5639(6.0f);
            target.method_6005(1.6, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
            target.method_18799(target.method_18798().method_1031(0.0, 0.6, 0.0));
            target.field_6037 = true;
        }
    }

    /**
     * Draws roughly one particle point per block of distance from hand height to the target's
     * middle, then damages only if the target is still valid, so the visuals play either way.
     */
    private void doWhip(class_3218 serverLevel, class_1309 target) {
        this.method_5783(class_3417.field_14970, 4.0f, 0.4f);
        class_243 hand = this.method_19538().method_1031(0.0, this.method_17682() * 0.6, 0.0);
        class_243 toTarget = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0).method_1020(hand);
        int steps = Math.max(1, (int) toTarget.method_1033());
        for (int i = 0; i <= steps; i++) {
            class_243 p = hand.method_1019(toTarget.method_1021(i / (double) steps));
            serverLevel.method_65096(i % 2 == 0 ? class_2398.field_11240 : class_2398.field_22246, p.field_1352, p.field_1351, p.field_1350, 3, 0.15, 0.15, 0.15, 0.01);
        }

        if (!this.isValidVictim(target)) return;
        target.method_64397(serverLevel, this.method_48923().method_48812(this), BalrogConfig.get().whipDamage);
        target.method_5639(4.0f);
        // dir points horizontally from the target toward this entity, and method_18800 is given
        // dir * 1.5 with 0.45 upward, so the target is flung toward the boss.
        class_243 away = this.method_19538().method_1020(target.method_19538());
        class_243 dir = new class_243(away.field_1352, 0.0, away.field_1350).method_1029();
        target.method_18800(dir.field_1352 * 1.5, 0.45, dir.field_1350 * 1.5);
        target.field_6037 = true;
    }

    private void doInferno(class_3218 serverLevel) {
        serverLevel.method_8421(this, EVENT_ROAR);
        this.method_5783(class_3417.field_14671, 6.0f, 0.5f);
        class_238 area = this.method_5829().method_1014(28.0);
        // Sorting by squared distance and taking the first six picks the six nearest valid
        // entities within 28 blocks.
        List<class_1309> candidates = new ArrayList<>(serverLevel.method_8390(class_1309.class, area, this::isValidVictim));
        candidates.sort(Comparator.comparingDouble(this::method_5858));

        for (class_1309 target : candidates.subList(0, Math.min(6, candidates.size()))) {
            if (this.eruptions.size() >= MAX_ERUPTIONS) break;
            target.method_6092(new class_1293(class_1294.field_38092, 120, 0));
            // Each picked target gets one eruption at its position after 30 ticks and three more
            // up to 5 blocks away after 30 to 44 ticks; positions are fixed now, so moving out of
            // the ring avoids the blast.
            this.eruptions.add(new Eruption(target.method_19538(), 30));
            for (int i = 0; i < 3; i++) {
                class_243 jitter = new class_243((this.field_5974.method_43058() - 0.5) * 10.0, 0.0, (this.field_5974.method_43058() - 0.5) * 10.0);
                this.eruptions.add(new Eruption(target.method_19538().method_1019(jitter), 30 + this.field_5974.method_43048(15)));
            }
        }
    }

    /**
     * The delay is decremented first; while it stays positive a warning ring of 8 points at radius
     * 2.5 shows on every 4th value, and on reaching 0 the eruption bursts, damages and sets fire
     * to victims in a 5x5 box from 1 below to 4 above, and is removed through the iterator.
     */
    private void tickEruptions(class_3218 serverLevel) {
        var it = this.eruptions.iterator();
        while (it.hasNext()) {
            Eruption eruption = it.next();
            eruption.delay--;
            if (eruption.delay > 0) {
                if (eruption.delay % 4 != 0) continue;
                for (int i = 0; i < 8; i++) {
                    double a = i * (Math.PI / 4.0);
                    serverLevel.method_65096(class_2398.field_22246, eruption.pos.field_1352 + Math.cos(a) * 2.5, eruption.pos.field_1351 + 0.2, eruption.pos.field_1350 + Math.sin(a) * 2.5, 1, 0.0, 0.02, 0.0, 0.0);
                }
                continue;
            }

            serverLevel.method_65096(class_2398.field_11240, eruption.pos.field_1352, eruption.pos.field_1351 + 1.0, eruption.pos.field_1350, 60, 1.0, 2.0, 1.0, 0.1);
            serverLevel.method_65096(class_2398.field_11239, eruption.pos.field_1352, eruption.pos.field_1351 + 0.5, eruption.pos.field_1350, 20, 1.0, 0.5, 1.0, 0.0);
            serverLevel.method_65096(class_2398.field_11236, eruption.pos.field_1352, eruption.pos.field_1351 + 0.5, eruption.pos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
            this.method_5783(class_3417.field_14970, 2.0f, 0.6f);

            class_238 hitBox = new class_238(eruption.pos.field_1352 - 2.5, eruption.pos.field_1351 - 1.0, eruption.pos.field_1350 - 2.5, eruption.pos.field_1352 + 2.5, eruption.pos.field_1351 + 4.0, eruption.pos.field_1350 + 2.5);
            for (class_1309 victim : serverLevel.method_8390(class_1309.class, hitBox, this::isValidVictim)) {
                victim.method_64397(serverLevel, this.method_48923().method_48812(this), BalrogConfig.get().eruptionDamage);
                victim.method_5639(5.0f);
            }
            it.remove();
        }
    }

    /**
     * Breaks blocks in a box just ahead of the entity, its own box widened by 0.7 and shifted 1.4
     * along the facing from method_1030. Only non-air blocks with hardness from 0 to 5 are broken;
     * negative hardness is skipped.
     */
    private void smashBlocks(class_3218 serverLevel) {
        if (!BalrogConfig.get().breakBlocks || !serverLevel.method_64395().method_8355(class_1928.field_19388)) {
            return;
        }
        class_243 flat = class_243.method_1030(0.0f, this.method_36454());
        class_238 front = this.method_5829().method_1009(0.7, 0.0, 0.7).method_989(flat.field_1352 * 1.4, 0.1, flat.field_1350 * 1.4);
        class_2338 min = class_2338.method_49637(front.field_1323, front.field_1322, front.field_1321);
        class_2338 max = class_2338.method_49637(front.field_1320, front.field_1325, front.field_1324);
        boolean broke = false;
        for (class_2338 pos : class_2338.method_10097(min, max)) {
            class_2680 state = serverLevel.method_8320(pos);
            if (state.method_26215()) continue;

            float hardness = state.method_26214(serverLevel, pos);
            if (hardness < 0.0f || hardness > 5.0f) {
                continue;
            }

            serverLevel.method_8651(pos, false, this);
            broke = true;
        }
        // One sound for the whole sweep, and only if at least one block broke.
        if (broke) {
            this.method_5783(class_3417.field_15236, 2.0f, 0.7f);
        }
    }

    private boolean isValidVictim(class_1309 entity) {
        return BalrogEntity.isValidVictim(this, entity);
    }

    /**
     * Excludes itself, any other entity of this class, dead entities and class_1531, as well as
     * players for whom method_68878 or method_7325 is true; everything else is left to
     * method_18395.
     */
    private static boolean isValidVictim(BalrogEntity balrog, class_1309 entity) {
        if (entity == balrog || !entity.method_5805() || entity instanceof BalrogEntity || entity instanceof class_1531) return false;
        if (entity instanceof class_1657 player && (player.method_68878() || player.method_7325())) return false;
        return balrog.method_18395(entity);
    }

    private boolean isIgnored(class_1309 entity) {
        Integer until = this.ignored.get(entity.method_5667());
        return until != null && this.field_6012 < until;
    }

    /**
     * Claims only flag field_18408 and always stays active; method_6268 throttles itself to a
     * re-evaluation every 8 to 12 ticks.
     */
    private final class TargetingGoal extends class_1352 {
        /**
         * Countdown between re-evaluations; pre-decremented in method_6268, so the first call runs
         * at once.
         */
        private int cooldown = 0;
        /**
         * Blocks revenge switching until this tick, so a freshly chosen target is kept for 40 or
         * 60 ticks.
         */
        private int lockUntil = 0;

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

        /**
         * A candidate must be a valid victim, not ignored, not class_1480, within the attribute
         * read from field_23717 and within 10 blocks vertically; config then admits everything,
         * players only, the entity from method_6065, or EntEntity when entsFightBalrogs is set.
         */
        private boolean targetable(class_1309 t) {
            if (!BalrogEntity.this.isValidVictim(t) || BalrogEntity.this.isIgnored(t)
                    || t instanceof class_1480) {
                return false;
            }
            double range = BalrogEntity.this.method_45325(class_5134.field_23717);
            if (BalrogEntity.this.method_5858(t) > range * range) {
                return false;
            }
            if (Math.abs(t.method_23318() - BalrogEntity.this.method_23318()) > 10.0) {
                return false;
            }
            BalrogConfig cfg = BalrogConfig.get();
            return cfg.attackEverything
                    || t instanceof class_1657
                    || t == BalrogEntity.this.method_6065()
                    || (t instanceof EntEntity && cfg.entsFightBalrogs);
        }

        @Override
        public void method_6268() {
            if (--this.cooldown > 0) return;
            this.cooldown = 8 + BalrogEntity.this.method_59922().method_43048(5);

            class_1309 current = BalrogEntity.this.method_5968();
            class_1309 rev = BalrogEntity.this.method_6065();
            // The entity from method_6065 counts for revenge only if less than 100 ticks have
            // passed since the time method_6117 reports.
            if (rev != null && BalrogEntity.this.field_6012 - BalrogEntity.this.method_6117() > 100) {
                rev = null;
            }

            // With archer priority on, a live valid archer target is kept, otherwise the nearest
            // archer replaces any target; this branch ignores lockUntil.
            if (BalrogConfig.get().prioritizeArchers) {
                if (current != null && current.method_5805() && BalrogEntity.this.isArcher(current)
                        && BalrogEntity.this.isValidVictim(current) && !BalrogEntity.this.isIgnored(current)) {
                    return;
                }
                class_1309 archer = BalrogEntity.this.bestArcher();
                if (archer != null) {
                    BalrogEntity.this.method_5980(archer);
                    this.lockUntil = BalrogEntity.this.field_6012 + 40;
                    return;
                }
            }

            if (current != null && this.targetable(current)) {
                // Switches to the revenge entity only after the lock ends and only if it is
                // clearly closer: current at 10 (100) and revenge at 7 (49 + 36 = 85) switches,
                // revenge at 8 (64 + 36 = 100) does not.
                if (rev != null && rev != current && BalrogEntity.this.field_6012 >= this.lockUntil
                        && this.targetable(rev)
                        && BalrogEntity.this.method_5858(rev) + 36.0 < BalrogEntity.this.method_5858(current)) {
                    BalrogEntity.this.method_5980(rev);
                    this.lockUntil = BalrogEntity.this.field_6012 + 60;
                }
                return;
            }

            class_1309 best = null;
            double bestScore = Double.MAX_VALUE;
            double range = BalrogEntity.this.method_45325(class_5134.field_23717);
            class_238 area = BalrogEntity.this.method_5829().method_1009(range, 10.0, range);
            for (class_1309 candidate : BalrogEntity.this.method_37908().method_8390(class_1309.class, area, this::targetable)) {
                double dx = candidate.method_23317() - BalrogEntity.this.method_23317();
                double dz = candidate.method_23321() - BalrogEntity.this.method_23321();
                // Vertical offset weighs three times as much, nine times in the squared score: a
                // target 6 away and 2 above scores 72, so a level one 8 away (64) wins.
                double dy = (candidate.method_23318() - BalrogEntity.this.method_23318()) * 3.0;
                double score = dx * dx + dz * dz + dy * dy;
                if (score < bestScore) {
                    bestScore = score;
                    best = candidate;
                }
            }
            if (best == null && rev != null && this.targetable(rev)) {
                best = rev;
            }
            // best can be null here, which clears the target when nothing is in range.
            BalrogEntity.this.method_5980(best);
            this.lockUntil = BalrogEntity.this.field_6012 + 60;
        }
    }

    private final class ChaseGoal extends class_1352 {
        private int repath = 0;
        private int stuckChecks = 0;
        private int sideTicks = 0;
        private int sideDir = 1;
        private boolean usePath = false;
        private class_243 lastPos = class_243.field_1353;

        ChaseGoal() {
            // Claims flags field_18405 and field_18406 and stays active as long as a living target
            // exists.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 t = BalrogEntity.this.method_5968();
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

        @Override
        public void method_6269() {
            this.repath = 0;
            this.stuckChecks = 0;
            this.sideTicks = 0;
            this.usePath = false;
            this.lastPos = BalrogEntity.this.method_19538();
        }

        @Override
        public void method_6270() {
            // Stopping navigation when the goal ends keeps a leftover path from moving the entity.
            BalrogEntity.this.method_5942().method_6340();
        }

        @Override
        public void method_6268() {
            class_1309 target = BalrogEntity.this.method_5968();
            if (target == null) return;

            // Keeps looking at the target even while busy, so head and body track it during
            // windups.
            BalrogEntity.this.method_5988().method_6226(target, 30.0f, 30.0f);

            // While any move is in progress the entity stands and turns 14 degrees per tick
            // instead of walking.
            if (BalrogEntity.this.isBusy()) {
                BalrogEntity.this.method_5942().method_6340();
                BalrogEntity.this.faceTarget(target, 14.0f);
                return;
            }

            double dx = target.method_23317() - BalrogEntity.this.method_23317();
            double dz = target.method_23321() - BalrogEntity.this.method_23321();
            double horiz = Math.sqrt(dx * dx + dz * dz);

            // In reach and within 5 blocks vertically, the entity stops, turns and tries to swing;
            // reaching the target also resets the stuck counter.
            if (horiz <= MELEE_REACH + target.method_17681() * 0.5 && Math.abs(target.method_23318() - BalrogEntity.this.method_23318()) < 5.0) {
                BalrogEntity.this.method_5942().method_6340();
                BalrogEntity.this.faceTarget(target, 16.0f);
                BalrogEntity.this.tryMelee(target);
                this.stuckChecks = 0;
                return;
            }

            // Sidestep: moves toward a point 2 ahead and 6 to one side of the target direction;
            // with the target along +x and sideDir 1 the offset is (2, 0, 6).
            if (this.sideTicks > 0 && horiz > 0.01) {
                this.sideTicks--;
                double fx = dx / horiz;
                double fz = dz / horiz;
                double side = 2.0;
                BalrogEntity.this.method_5962().method_6239(
                        BalrogEntity.this.method_23317() + fx * side - fz * 6.0 * this.sideDir,
                        BalrogEntity.this.method_23318(),
                        BalrogEntity.this.method_23321() + fz * side + fx * 6.0 * this.sideDir,
                        BalrogEntity.this.chaseSpeed(target)
                );
            } else {
                // Asks for a new path every 8 to 13 ticks and uses it only if method_21655 accepts
                // it; otherwise navigation is stopped.
                if (--this.repath <= 0) {
                    this.repath = 8 + BalrogEntity.this.method_59922().method_43048(6);
                    class_11 path = BalrogEntity.this.method_5942().method_6349(target, 0);
                    if (path != null && path.method_21655()) {
                        this.usePath = BalrogEntity.this.method_5942().method_6334(path, BalrogEntity.this.chaseSpeed(target));
                    } else {
                        this.usePath = false;
                        BalrogEntity.this.method_5942().method_6340();
                    }
                }
                // Without a usable path, or when method_6357 reports navigation as done, the move
                // control is aimed straight at the target.
                if (!this.usePath || BalrogEntity.this.method_5942().method_6357()) {
                    BalrogEntity.this.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), BalrogEntity.this.chaseSpeed(target));
                }
            }

            // Every 20 ticks, less than about 1.1 blocks of movement (squared 1.2) counts as a
            // stuck check; any real progress resets the count.
            if (BalrogEntity.this.field_6012 % 20 == 0) {
                if (BalrogEntity.this.method_19538().method_1025(this.lastPos) < 1.2) {
                    this.stuckChecks++;
                } else {
                    this.stuckChecks = 0;
                }
                this.lastPos = BalrogEntity.this.method_19538();

                // One stuck check breaks blocks ahead and, on the ground, calls method_6233 on
                // method_5993.
                if (this.stuckChecks >= 1) {
                    if (BalrogEntity.this.method_37908() instanceof class_3218 serverLevel) {
                        BalrogEntity.this.smashBlocks(serverLevel);
                    }
                    if (BalrogEntity.this.method_24828()) {
                        BalrogEntity.this.method_5993().method_6233();
                    }
                }
                // Three checks start a 25-tick sidestep to a random side and hold off repathing
                // for 30 ticks; the count keeps rising during the sidestep.
                if (this.stuckChecks >= 3 && this.sideTicks == 0) {
                    this.sideTicks = 25;
                    this.sideDir = BalrogEntity.this.method_59922().method_43056() ? 1 : -1;
                    this.repath = 30;
                    BalrogEntity.this.method_5942().method_6340();
                }
                // Eight checks, about 160 ticks without progress, give up on the target for 600
                // ticks and clear it, so TargetingGoal picks another.
                if (this.stuckChecks >= 8) {
                    BalrogEntity.this.ignored.put(target.method_5667(), BalrogEntity.this.field_6012 + 600);
                    BalrogEntity.this.method_5980(null);
                    BalrogEntity.this.method_5942().method_6340();
                    this.stuckChecks = 0;
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        // Drops and respawn scheduling happen only when field_6272 goes from false to true during
        // this call, so repeat calls don't repeat them.
        boolean wasDead = this.field_6272;
        super.method_6078(source);
        if (!wasDead && this.field_6272 && this.method_37908() instanceof class_3218 serverLevel) {
            if (BalrogConfig.get().customDropsEnabled) {
                BalrogDrops.dropAll(serverLevel, this.method_19538());
            }
            // A killing source that matches field_44869 clears pending respawns instead of
            // scheduling a new one at this position.
            if (source.method_49708(class_8111.field_44869)) {
                BalrogRespawns.clear(serverLevel.method_8503());
            } else {
                BalrogRespawns.schedule(serverLevel, this.method_19538());
            }
        }
    }

    protected class_3414 method_5994() { return class_3417.field_15024; }
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15086; }

    protected class_3414 method_6002() { return class_3417.field_14773; }

    /**
     * A pending blast: the position is fixed when queued, and delay is the countdown that
     * tickEruptions decrements to zero.
     */
    private static final class Eruption {
        final class_243 pos;
        int delay;

        Eruption(class_243 pos, int delay) {
            this.pos = pos;
            this.delay = delay;
        }
    }
}
