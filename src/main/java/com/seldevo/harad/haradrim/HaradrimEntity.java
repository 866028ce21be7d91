/*
 * Shared base for Haradrim mobs: default attributes, a natural-spawn rule, goal lists, shield
 * blocking, and the caravan-leader and warden state. Subclasses supply attack goals, gear and
 * block chance. method_5959 inserts addAttackGoals between the fixed goals, and both equipment
 * paths call equip. The warden flag, set for one spawn reason or inside a SerpentTemple dungeon,
 * narrows foe targeting to players and adds a goal that targets any player. Both fields are
 * written and read by the save methods.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.BalrogConfig;
import com.seldevo.harad.mumak.HaradAllegiance;
import com.seldevo.harad.temple.SerpentTemple;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1370;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_4844;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_8103;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * Common base for the Haradrim: shared attributes, spawn rules, goals, shield blocking and caravan membership.
 */
public abstract class HaradrimEntity extends class_1588 implements CaravanMember {
    /**
     * Set during caravan spawning and stored under CaravanLeader. It is null for a mob that
     * belongs to no caravan.
     */
    @Nullable
    private UUID caravanLeader;
    private boolean warden;

    protected HaradrimEntity(class_1299<? extends HaradrimEntity> type, class_1937 world) {
        super(type, world);
        field_6194 = 10;
    }

    /**
     * Follow range is fixed at 32 for every subclass. For example, the captain passes 50, 0.27 and
     * 5.
     */
    public static class_5132.class_5133 haradrimAttributes(double health, double speed, double damage) {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23719, speed)
                .method_26868(class_5134.field_23721, damage)
                .method_26868(class_5134.field_23717, 32);
    }

    public static boolean checkHaradrimSpawnRules(class_1299<? extends class_1308> type, class_1936 world,
            class_3730 reason, class_2338 pos, class_5819 random) {
        if (world.method_8407() == class_1267.field_5801) return false;
        // Once the difficulty is not field_5801, every reason other than field_16459 and
        // field_16472 is allowed outright. The ground, percentage and crowding tests apply only to
        // those two reasons.
        if (reason != class_3730.field_16459 && reason != class_3730.field_16472) return true;
        if (world.method_8320(pos.method_10074()).method_26164(class_3481.field_15503)
                || !world.method_8320(pos.method_10074()).method_51367()
                || !world.method_8311(pos)) return false;
        // With haradrimSpawnPercent at 25, draws 0 to 24 pass, so one candidate in four survives.
        // A value of 0 blocks all of them, and 100 or more allows all.
        if (random.method_43048(100) >= BalrogConfig.get().haradrimSpawnPercent) return false;
        // Three Haradrim in the box widened by 48, 24 and 48 still allow a spawn; four block it.
        return world.method_18467(HaradrimEntity.class, new class_238(pos).method_1009(48, 24, 48)).size() < 4;
    }

    protected abstract void addAttackGoals();

    protected abstract void equip(class_5819 random, class_1266 difficulty);

    /** The chance (0..1) of blocking an incoming blow with a readied shield. */
    protected float blockChance() {
        return 0;
    }

    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        addAttackGoals();
        field_6201.method_6277(5, new class_1370(this, 0.8));
        // With near 4 and far 7, a member that lags beyond 7 blocks walks back until it is within
        // 4.
        field_6201.method_6277(5, new FollowCaravanGoal(this, 0.95, 4, 7));
        field_6201.method_6277(6, new class_1394(this, 0.7));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 10));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        // A non-warden takes any class_1309 that HaradAllegiance.isFoe accepts. A warden takes
        // only players from that set, and the priority-3 goal also lets it target any player,
        // whatever their allegiance.
        field_6185.method_6277(2, new class_1400<>(this, class_1309.class, true, (entity, world) ->
                world.method_8407() != class_1267.field_5801 && HaradAllegiance.isFoe(entity)
                        && (!warden || entity instanceof class_1657)));
        field_6185.method_6277(3, new class_1400<>(this, class_1657.class, true, (entity, world) ->
                warden && world.method_8407() != class_1267.field_5801));
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 spawnData) {
        class_1315 data = super.method_5943(world, difficulty, reason, spawnData);
        // Gear is chosen before the warden flag is set, so equipment never depends on it.
        equip(world.method_8409(), difficulty);
        if (reason == class_3730.field_47245 || (world instanceof class_3218 server
                && SerpentTemple.inDungeon(server, method_24515()))) {
            warden = true;
        }
        method_5952(false);
        if (reason == class_3730.field_16474) {
            method_18408(method_24515(), 14);
            method_5971();
        }
        return data;
    }

    protected void method_5964(class_5819 random, class_1266 difficulty) {
        equip(random, difficulty);
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        // On field_5801 difficulty, a target is dropped unless it is the same entity as
        // method_6065, so only that one is kept.
        if (world.method_8407() == class_1267.field_5801 && method_5968() != null && method_6065() != method_5968()) {
            method_5980(null);
        }
        HaradAllegiance.rally(this);
    }

    /** A blocked hit is absorbed by the shield and pushes a melee attacker back. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // A blocked hit returns false before super runs, so none of the normal damage handling
        // takes place.
        if (blocks(source)) {
            method_5783(class_3417.field_15150.comp_349(), 1, 0.8F + field_5974.method_43057() * 0.4F);
            // Knockback applies only when method_5526 and method_5529 are the same class_1309. Per
            // the method's doc, that is the melee case.
            if (source.method_5526() instanceof class_1309 direct && source.method_5526() == source.method_5529()) {
                direct.method_6005(0.4, method_23317() - direct.method_23317(), method_23321() - direct.method_23321());
            }
            // Attackers that HaradAllegiance.isHaradrim accepts are not passed to method_6015.
            if (source.method_5529() instanceof class_1309 attacker && !HaradAllegiance.isHaradrim(attacker)) {
                method_6015(attacker);
            }
            return false;
        }
        return super.method_64397(world, source, amount);
    }

    private boolean blocks(class_1282 source) {
        float chance = blockChance();
        // There is no block with a non-positive chance, without a shield, for sources in the
        // field_56242 tag, or for sources with no position.
        if (chance <= 0 || !holdsShield() || source.method_48789(class_8103.field_56242) || source.method_5510() == null) return false;
        // This is the horizontal offset to the source, with y zeroed. A source straight above or
        // below has near-zero length and is never blocked.
        class_243 toAttacker = source.method_5510().method_1020(method_19538()).method_18805(1, 0, 1);
        if (toAttacker.method_1027() < 0.0001) return false;
        class_243 facing = class_243.method_1030(0, field_6283);
        // facing comes from class_243.method_1030 with field_6283. The normalised offset must have
        // a dot product above 0.2 with it, which for a unit facing means within about 78 degrees
        // either side. Only then is the chance rolled.
        return toAttacker.method_1029().method_1026(facing) > 0.2 && field_5974.method_43057() < chance;
    }

    protected boolean holdsShield() {
        class_1799 stack = method_6079();
        // Any class_1819 item counts as a shield, and so does any stack carrying the field_56396
        // component.
        return stack.method_7909() instanceof class_1819 || stack.method_57826(class_9334.field_56396);
    }

    @Override
    protected boolean method_61416(class_1297 entity) {
        // Returns true for every entity that HaradAllegiance.isHaradrim accepts, before super is
        // consulted.
        return HaradAllegiance.isHaradrim(entity) || super.method_61416(entity);
    }

    public boolean isWarden() {
        return warden;
    }

    public void setWarden(boolean value) {
        this.warden = value;
    }

    @Override
    @Nullable
    public UUID caravanLeader() {
        return caravanLeader;
    }

    @Override
    public void setCaravanLeader(@Nullable UUID leader) {
        this.caravanLeader = leader;
    }

    @Override
    public boolean method_5974(double distance) {
        // Caravan members stay as long as their leader is around.
        return CaravanMember.leaderOf(this) == null && super.method_5974(distance);
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71477("CaravanLeader", class_4844.field_25122, caravanLeader);
        view.method_71472("Warden", warden);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // A missing key reads as null and a missing Warden reads as false, so such saves load as
        // free, non-warden mobs.
        this.caravanLeader = view.method_71426("CaravanLeader", class_4844.field_25122).orElse(null);
        this.warden = view.method_71433("Warden", false);
    }

    protected boolean method_23734() {
        return false;
    }

    public float method_6144(class_2338 pos, class_4538 world) {
        return 0;
    }

    public boolean method_7076(class_3218 world, class_1657 player) {
        // Players that HaradAllegiance.isFoe rejects give false.
        return HaradAllegiance.isFoe(player);
    }

    @Nullable
    protected class_3414 method_5994() {
        return class_3417.field_14976;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15159;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15049;
    }

    public float method_6017() {
        // Returns a random value in the range 0.85 to 1.0, with 1.0 itself excluded.
        return 0.85F + field_5974.method_43057() * 0.15F;
    }
}
