/*
 * Defines an arrow-type projectile that applies POISON_TICKS of class_1294.field_5899 to living
 * targets after the normal hit handling, credited to its owner, and removes itself on the server
 * once it is lodged and older than POISON_TICKS.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;

/**
 * A dart that poisons the living targets it hits.
 */
public class PoisonDart extends class_1665 {

    /**
     * Used both as the poison length and the age limit, so changing it changes both.
     */
    public static final int POISON_TICKS = 100;

    public PoisonDart(class_1299<? extends PoisonDart> type, class_1937 world) {
        super((class_1299) type, world);
        // All three constructors set field_7572 to the same value.
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public PoisonDart(class_1937 world, class_1309 owner) {
        super(HaradWild.POISON_DART, owner, world, new class_1799(class_1802.field_8107), null);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_7438(1.0);
    }

    public PoisonDart(class_1937 world, double x, double y, double z) {
        super(HaradWild.POISON_DART, x, y, z, world, new class_1799(class_1802.field_8107), null);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_7438(1.0);
    }

    @Override
    protected void method_7450(class_1309 target) {
        super.method_7450(target);
        target.method_37222(new class_1293(class_1294.field_5899, POISON_TICKS, 0),
                this.method_37225());
    }

    @Override
    protected class_1799 method_57314() {
        // Returns a new stack each call, so callers never share one instance.
        return new class_1799(class_1802.field_8107);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A dart lying in the ground is removed once it is more than 100 ticks old.
        if (!this.method_37908().field_9236) {
            // Runs only where field_9236 is false; it needs both method_65059 to be true and an
            // age above 100.
            if (this.method_65059() && this.field_6012 > POISON_TICKS) this.method_31472();
        }
    }
}
