/*
 * Melee Haradrim soldier that fills the HaradrimEntity hooks with a melee goal, mixed medium or
 * light gear, a shield, and a 30% block chance.
 */
package com.seldevo.harad.haradrim;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1366;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5819;

public class HaradrimWarriorEntity extends HaradrimEntity {
    public HaradrimWarriorEntity(class_1299<? extends HaradrimWarriorEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        // The values go straight to haradrimAttributes with nothing added on top, unlike
        // SerpentGuardEntity.
        return haradrimAttributes(30.0, 0.27, 3.0);
    }

    @Override
    protected void addAttackGoals() {
        // Melee goal at priority 2 with speed factor 1.1 and the flag false; the guard uses 1.0
        // and true.
        this.field_6201.method_6277(2, new class_1366(this, 1.1, false));
    }

    @Override
    protected void equip(class_5819 random, class_1266 difficulty) {
        // The first tier is always MEDIUM; the second is MEDIUM or LIGHT on a coin flip.
        HaradrimGear.dress(this, HaradrimGear.Tier.MEDIUM,
                random.method_43056() ? HaradrimGear.Tier.MEDIUM : HaradrimGear.Tier.LIGHT, -1, 0.04F);
        // About 35% get a spear and the rest a scimitar.
        this.method_5673(class_1304.field_6173, random.method_43057() < 0.35F
                ? HaradrimGear.spear() : HaradrimGear.scimitar());
        this.method_5673(class_1304.field_6171,
                HaradrimGear.shield(this.method_37908(), HaradrimGear.Tier.MEDIUM, false));
        // Drop chances are 6% for the weapon and 4% for the shield.
        this.method_5946(class_1304.field_6173, 0.06F);
        this.method_5946(class_1304.field_6171, 0.04F);
    }

    @Override
    protected float blockChance() {
        return 0.30F;
    }
}
