/*
 * Tougher Haradrim guard built on the same HaradrimEntity hooks as the warrior: higher base values
 * plus two extra attribute overrides, fixed heavy and medium gear, an even spear-or-scimitar roll,
 * and a 50% block chance.
 */
package com.seldevo.harad.haradrim;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1366;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

public class SerpentGuardEntity extends HaradrimEntity {
    public SerpentGuardEntity(class_1299<? extends SerpentGuardEntity> type, class_1937 world) {
        super(type, world);
        // Sets field_6194 to 16, against 14 for SerpentPriestEntity.
        this.field_6194 = 16;
    }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the shared Haradrim builder, then sets two further attributes on it:
        // field_23718 to 0.4 and field_23724 to 2.0.
        return haradrimAttributes(40.0, 0.24, 4.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23724, 2.0);
    }

    @Override
    protected void addAttackGoals() {
        // Same melee goal as the warrior, but with speed factor 1.0 and the flag true.
        this.field_6201.method_6277(2, new class_1366(this, 1.0, true));
    }

    @Override
    protected void equip(class_5819 random, class_1266 difficulty) {
        // Both tiers are fixed here, unlike the warrior's random second tier.
        HaradrimGear.dress(this, HaradrimGear.Tier.HEAVY, HaradrimGear.Tier.MEDIUM, -1, 0.03F);
        this.method_5673(class_1304.field_6173,
                random.method_43056() ? HaradrimGear.spear() : HaradrimGear.scimitar());
        // The shield is built with the flag true; the warrior passes false.
        this.method_5673(class_1304.field_6171,
                HaradrimGear.shield(this.method_37908(), HaradrimGear.Tier.MEDIUM, true));
        // Drop chances are 8% for the weapon and 5% for the shield.
        this.method_5946(class_1304.field_6173, 0.08F);
        this.method_5946(class_1304.field_6171, 0.05F);
    }

    @Override
    protected float blockChance() {
        return 0.50F;
    }
}
