/*
 * Defines a Haradrim bowman that fires arrows on its own terms while building on HaradrimEntity.
 * The equip override hands it the item that method_7105 later looks up for shooting. method_7105
 * builds an anonymous arrow whose hit test consults HaradAllegiance.spares, aims it, and launches
 * it only on a server world. method_18808 always supplies ammunition, whatever the bow stack
 * holds.
 */
package com.seldevo.harad.mumak;

import com.seldevo.harad.haradrim.HaradrimEntity;
import com.seldevo.harad.haradrim.HaradrimGear;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1380;
import net.minecraft.class_1603;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

/**
 * A Haradrim bowman of the war host. Its arrows pass through those the war
 * host spares.
 */
public class HaradrimArcherEntity extends HaradrimEntity implements class_1603 {
    public HaradrimArcherEntity(class_1299<? extends HaradrimArcherEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 8; // experience dropped on death
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the shared Haradrim base numbers and then sets class_5134.field_23717 to
        // 40.0.
        return haradrimAttributes(24.0, 0.26, 3.0)
                .method_26868(class_5134.field_23717, 40.0); // follow range
    }

    @Override
    protected void addAttackGoals() {
        // This is the only attack goal this class adds, at priority 2.
        field_6201.method_6277(2, new class_1380(this, 1.0, 25, 24f));
    }

    @Override
    protected void equip(class_5819 random, class_1266 difficulty) {
        // Light tiers for both tier arguments. The remaining -1 and 0.04f arguments are passed
        // straight to HaradrimGear.dress.
        HaradrimGear.dress(this, HaradrimGear.Tier.LIGHT, HaradrimGear.Tier.LIGHT, -1, 0.04f);
        method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        // The equipped item drops with chance 0.06.
        method_5946(class_1304.field_6173, 0.06f);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1799 bow = method_5998(class_1675.method_18812(this, class_1802.field_8102));
        class_1799 ammo = method_18808(bow);
        // The anonymous subclass keeps the superclass hit test but also rejects anyone the war
        // host spares, so shots pass through allies.
        class_1665 flight = new class_1667(method_37908(), this, ammo.method_46651(1), bow) {
            @Override
            protected boolean method_26958(class_1297 hit) {
                return super.method_26958(hit) && !HaradAllegiance.spares(HaradrimArcherEntity.this, hit);
            }
        };
        flight.method_59955(pullProgress);
        double dx = target.method_23317() - method_23317();
        double dz = target.method_23321() - method_23321();
        // Aims at a third of the target's height, measured from the arrow's starting height.
        double dy = target.method_23323(0.3333) - flight.method_23318();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        if (method_37908() instanceof class_3218 serverWorld) {
            // Adds horizontal * 0.2 to lift the arc, so a target 20 blocks away gets 4 extra. The
            // last argument is 14 minus four times the difficulty id: an id of 1 gives 10, and an
            // id of 3 gives 2.
            class_1676.method_61552(flight, serverWorld, ammo, dx, dy + horizontal * 0.2, dz,
                    1.6f, 14 - serverWorld.method_8407().method_5461() * 4);
        }

        // The random float lies in [0, 1), so the pitch falls between 1/1.2 ≈ 0.83 and 1.25.
        method_5783(class_3417.field_14633, 1.0F, 1.0F / (method_59922().method_43057() * 0.4f + 0.8f));
    }

    @Override
    public class_1799 method_18808(class_1799 stack) {
        // The bow stack is ignored, and a fresh stack of class_1802.field_8107 is returned every
        // time, so the archer never runs out.
        return new class_1799(class_1802.field_8107);
    }
}
