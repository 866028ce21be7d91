/*
 * A HaradrimEntity variant with heavy gear, a scimitar, a shield and a periodic horn.
 * Initialisation adds warriors and archers when the spawn reason is class_3730.field_16459. The
 * server tick sounds the horn at a visible target, applies two effects to every HaradrimEntity
 * within 24 blocks and passes the target to idle allies. hornCooldown is saved and loaded, so the
 * 900-tick wait carries across reloads.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.harad.mumak.HaradAllegiance;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1366;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * A Haradrim captain: heavy armour, a shield, and a horn that strengthens nearby haradrim and sets them upon his
 * target.
 */
public class HaradrimCaptainEntity extends HaradrimEntity {
    private int hornCooldown;

    public HaradrimCaptainEntity(class_1299<? extends HaradrimCaptainEntity> type, class_1937 world) {
        super(type, world);
        // Replaces the 10 that the HaradrimEntity constructor sets.
        field_6194 = 25;
    }

    public static class_5132.class_5133 createAttributes() {
        // Health 50, speed 0.27 and damage 5 come from the shared helper, which also fixes
        // field_23717 at 32. Three more attribute values apply to the captain only.
        return haradrimAttributes(50, 0.27, 5)
                .method_26868(class_5134.field_23718, 0.3)
                .method_26868(class_5134.field_23724, 2)
                .method_26868(class_5134.field_47760, 1.12);
    }

    @Override
    protected void addAttackGoals() {
        // The single attack goal has priority 2, between the base class's priority-0 goal and its
        // priority-5 goals.
        field_6201.method_6277(2, new class_1366(this, 1.1, true));
    }

    @Override
    protected void equip(class_5819 random, class_1266 difficulty) {
        HaradrimGear.dress(this, HaradrimGear.Tier.HEAVY, HaradrimGear.Tier.HEAVY, -1, 0.06F);
        method_5673(class_1304.field_6173, HaradrimGear.scimitar());
        method_5673(class_1304.field_6171, HaradrimGear.shield(method_37908(), HaradrimGear.Tier.MEDIUM, true));
        method_5946(class_1304.field_6173, 0.25F);
        method_5946(class_1304.field_6171, 0.1F);
    }

    @Override
    protected float blockChance() {
        // The blocks method in HaradrimEntity compares a random float against this value, so about
        // two frontal blows in five are absorbed when its other conditions hold.
        return 0.4F;
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 spawnData) {
        class_1315 data = super.method_5943(world, difficulty, reason, spawnData);
        // The escort is two or three warriors followed by one or two archers. With 3 guards and 2
        // archers, i values 0 to 2 raise warriors and 3 to 4 raise archers.
        if (reason == class_3730.field_16459) {
            // Spawned this way, the captain brings a few warriors and archers with him.
            int guards = 2 + field_5974.method_43048(2);
            int archers = 1 + field_5974.method_43048(2);
            for (int i = 0; i < guards + archers; i++) {
                class_1308 raised = (class_1308) (i < guards ? HaradrimNpcs.WARRIOR : HaradrimNpcs.ARCHER)
                        .method_5883(world.method_8410(), class_3730.field_16459);
                // A type that fails to create is skipped, so the escort can come out smaller.
                if (raised == null) continue;
                // Each escort member lands at a random offset of −3 to 3 on x and z from the
                // captain, lifted to the field_13203 height.
                class_2338 at = world.method_8598(class_2902.class_2903.field_13203,
                        method_24515().method_10069(field_5974.method_43048(7) - 3, 0, field_5974.method_43048(7) - 3));
                raised.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5,
                        field_5974.method_43057() * 360, 0);
                raised.method_5943(world, difficulty, class_3730.field_16459, null);
                world.method_30771(raised);
            }
        }
        return data;
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        // The cooldown drops by one per call and stops at zero.
        if (hornCooldown > 0) hornCooldown--;
        class_1309 target = method_5968();
        // The horn needs a live target that passes method_6057, and a cooldown of exactly zero.
        if (target == null || !target.method_5805() || hornCooldown != 0 || !method_6057(target)) return;
        // The effects last 400 ticks, well short of the 900 before the next horn.
        hornCooldown = 900;
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_17266.comp_349(), method_5634(), 6, 0.9F);
        // The box also holds the captain, so it receives both effects but is excluded from
        // retargeting by ally != this.
        for (class_1308 ally : world.method_8390(class_1308.class, method_5829().method_1014(24),
                e -> e instanceof HaradrimEntity)) {
            ally.method_6092(new class_1293(class_1294.field_5910, 400, 0));
            ally.method_6092(new class_1293(class_1294.field_5904, 400, 0));
            // Allies that already have a target, those that fail method_18395, and any target that
            // HaradAllegiance.isHaradrim accepts are all left alone.
            if (ally != this && ally.method_5968() == null && ally.method_18395(target) && !HaradAllegiance.isHaradrim(target)) {
                ally.method_5980(target);
            }
        }
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71465("HornCooldown", hornCooldown);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // A save without the key loads with a ready horn.
        hornCooldown = view.method_71424("HornCooldown", 0);
    }
}
