/*
 * Ranged Haradrim caster that fires poison darts through method_7105, driven by a ranged goal.
 * When its target closes within 3.5 blocks, a higher-priority SmokeGoal drops a lingering cloud,
 * poisons nearby non-Haradrim and runs away. smokeCooldown is the shared state: SmokeGoal sets it
 * on each use, method_5958 counts it down every server tick, and the goal can start again only
 * once it reaches zero.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.harad.mumak.HaradAllegiance;
import com.seldevo.harad.wild.PoisonDart;

import java.util.EnumSet;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1381;
import net.minecraft.class_1603;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5532;
import net.minecraft.class_5819;

public class SerpentPriestEntity extends HaradrimEntity implements class_1603 {
    public static final int ROBE = 0x3A1018;

    /**
     * Ticks left until SmokeGoal may start again; zero means ready.
     */
    private int smokeCooldown;

    public SerpentPriestEntity(class_1299<? extends SerpentPriestEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 14;
    }

    public static class_5132.class_5133 createAttributes() {
        return haradrimAttributes(26.0, 0.28, 3.0);
    }

    @Override
    protected void addAttackGoals() {
        // Priority 2 outranks the ranged goal at 3, so the smoke escape takes over whenever its
        // start condition holds.
        this.field_6201.method_6277(2, new SmokeGoal());
        this.field_6201.method_6277(3, new class_1381(this, 1.0, 25, 40, 14.0F));
    }

    @Override
    protected void equip(class_5819 random, class_1266 difficulty) {
        // Both tiers are LIGHT and the robe colour is ROBE; no held items are set, so the priest
        // fights only with darts.
        HaradrimGear.dress(this, HaradrimGear.Tier.LIGHT, HaradrimGear.Tier.LIGHT, ROBE, 0.02F);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        PoisonDart dart = new PoisonDart(this.method_37908(), this);
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // Vertical aim adds 0.12 per block of horizontal distance to lift the arc. A target 10
        // blocks away is aimed 1.2 above its method_23323(0.4) point. Speed is 1.4 and spread is
        // 9.0.
        dart.method_7485(dx, target.method_23323(0.4) - dart.method_23318() + Math.sqrt(dx * dx + dz * dz) * 0.12,
                dz, 1.4f, 9.0f);
        this.method_6104(class_1268.field_5808);
        this.method_5783(class_3417.field_15067, 0.8f, 1.4f + this.field_5974.method_43057() * 0.2f);
        // The dart is added only after its velocity is set, so it enters the world already moving.
        this.method_37908().method_8649(dart);
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        // The cooldown counts down here rather than in the goal, so it keeps running while
        // SmokeGoal is inactive and stops at zero.
        if (this.smokeCooldown > 0) {
            this.smokeCooldown--;
        }
    }

    // Releases a cloud of smoke around itself when the target comes too close, then flees.
    class SmokeGoal extends class_1352 {
        private int fleeTicks;

        SmokeGoal() {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = SerpentPriestEntity.this.method_5968();
            // 12.25 is 3.5 squared, so the goal needs a spent cooldown and a living target within
            // 3.5 blocks.
            return SerpentPriestEntity.this.smokeCooldown == 0 && target != null && target.method_5805()
                    && SerpentPriestEntity.this.method_5858(target) < 12.25;
        }

        @Override
        public boolean method_6266() {
            // The flee lasts until the 50 ticks run out or navigation goes idle; if no flee path
            // was started, the goal ends at the next check.
            return this.fleeTicks > 0 && !SerpentPriestEntity.this.method_5942().method_6357();
        }

        @Override
        public void method_6269() {
            // The cooldown, 240 to 319 ticks, is set before the world check, so it applies even
            // when no cloud is spawned.
            SerpentPriestEntity.this.smokeCooldown = 240 + SerpentPriestEntity.this.field_5974.method_43048(80);
            this.fleeTicks = 50;

            if (SerpentPriestEntity.this.method_37908() instanceof class_3218 world) {
                class_1295 cloud = new class_1295(world, SerpentPriestEntity.this.method_23317(),
                        SerpentPriestEntity.this.method_23318(), SerpentPriestEntity.this.method_23321());
                cloud.method_5607(SerpentPriestEntity.this);
                // The cloud starts at radius 3.2 and shrinks by 0.02 per tick over its 80 ticks,
                // ending near 1.6. It applies the 60-tick, amplifier-0 effect from method_5610.
                cloud.method_5603(3.2f);
                cloud.method_5596(-0.02f);
                cloud.method_5604(80);
                cloud.method_5595(0);
                cloud.method_5608(class_2398.field_11237);
                cloud.method_5610(new class_1293(class_1294.field_5919, 60, 0));
                world.method_8649(cloud);

                // Thirty extra particles spread 1.2 by 0.5 by 1.2 around a point 0.6 above the
                // priest.
                world.method_65096(class_2398.field_17430, SerpentPriestEntity.this.method_23317(),
                        SerpentPriestEntity.this.method_23318() + 0.6, SerpentPriestEntity.this.method_23321(),
                        30, 1.2, 0.5, 1.2, 0.02);
                SerpentPriestEntity.this.method_5783(class_3417.field_14839, 1.0f, 0.7f);
                SerpentPriestEntity.this.method_5783(class_3417.field_15102, 0.8f, 0.6f);

                // Besides the cloud, every living entity in the priest's box grown by 3.5, except
                // the priest and Haradrim, gets the effect at once for 70 ticks, with the priest
                // as source.
                for (class_1309 nearby : world.method_18467(class_1309.class,
                        SerpentPriestEntity.this.method_5829().method_1014(3.5))) {
                    if (nearby != SerpentPriestEntity.this && !HaradAllegiance.isHaradrim(nearby)) {
                        nearby.method_37222(new class_1293(class_1294.field_5919, 70, 0),
                                SerpentPriestEntity.this);
                    }
                }
            }

            class_1309 target = SerpentPriestEntity.this.method_5968();
            // The flee point comes from class_5532.method_31511 with ranges 10 and 4 and the
            // target's position. With no target, or no point found, no movement starts.
            class_243 fleeTarget = target == null ? null : class_5532.method_31511(
                    SerpentPriestEntity.this, 10, 4, target.method_19538());
            if (fleeTarget != null) {
                // It moves at speed 1.35, faster than the ranged goal's 1.0.
                SerpentPriestEntity.this.method_5942().method_6337(fleeTarget.field_1352, fleeTarget.field_1351,
                        fleeTarget.field_1350, 1.35);
            }
        }

        @Override
        public void method_6268() {
            // Spends the 50-tick flee budget one tick per goal tick.
            this.fleeTicks--;
        }

        @Override
        public void method_6270() {
            // Zeroing on stop keeps method_6266 false until the next method_6269 refills it.
            this.fleeTicks = 0;
        }
    }
}
