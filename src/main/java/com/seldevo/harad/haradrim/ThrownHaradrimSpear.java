/*
 * Runs a thrown spear projectile that can damage at most one entity, then ignores entities for the
 * rest of its flight and while lying in the ground. The constructors, stack getters and sound
 * overrides configure the superclass, and the superclass drives the tick and collision calls. The
 * dealtDamage flag links the methods: the tick and the hit handler set it, the entity-hit lookup
 * reads it, and save and load carry it across reloads.
 */
package com.seldevo.harad.haradrim;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * A thrown Haradrim spear. It deals damage once and stops hitting entities
 * after it has dealt damage or lain in the ground for a few ticks.
 */
public class ThrownHaradrimSpear extends class_1665 {

    /**
     * Starts false. Once true, no code here sets it back, except loading saved data that says
     * false.
     */
    private boolean dealtDamage;

    public ThrownHaradrimSpear(class_1299<? extends ThrownHaradrimSpear> type, class_1937 world) {
        super(type, world);
    }

    public ThrownHaradrimSpear(class_1937 world, class_1309 thrower, class_1799 stack) {
        // Passes HaradrimNpcs.THROWN_SPEAR as the type, together with the thrower and the thrown
        // stack. The final argument is null.
        super(HaradrimNpcs.THROWN_SPEAR, thrower, world, stack, null);
    }

    @Override
    protected class_1799 method_57314() {
        // Always returns a fresh HaradrimNpcs.SPEAR stack, not a copy of the stack that was
        // thrown.
        return new class_1799(HaradrimNpcs.SPEAR);
    }

    @Override
    public class_1799 method_59958() {
        // The enchantment calls in method_7454 read the spear's stack through this method.
        return method_54759();
    }

    @Override
    public void method_5773() {
        // A spear that has stuck in the ground for a few ticks no longer hits entities.
        if (this.field_7576 > 4) {
            // The flag is set before delegating to super, so it already applies to any entity
            // check made during this same tick.
            this.dealtDamage = true;
        }
        super.method_5773();
    }

    @Nullable
    @Override
    protected class_3966 method_7434(class_243 currentPos, class_243 nextPos) {
        // Returning null here means no entity is found, so method_7454 is never reached again
        // after the first hit.
        return this.dealtDamage ? null : super.method_7434(currentPos, nextPos);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        // Damage is attributed to the owner, or to the spear itself when there is no owner.
        class_1282 damageSource = method_48923().method_48799(this, owner == null ? this : owner);
        float damage = 8.0f;

        // Enchantment adjustment happens only on the server world; elsewhere the damage stays at
        // the base 8.0.
        if (method_37908() instanceof class_3218 serverWorld) {
            // Enchantments on the spear modify the damage.
            damage = class_1890.method_60120(serverWorld, this.method_59958(), target, damageSource, damage);
        }

        // Set before the damage call, so even a hit that the target refuses still ends entity
        // hits.
        this.dealtDamage = true;

        // Post-hit enchantment effects and the living-target handling run only when the target
        // accepted the damage.
        if (target.method_64420(damageSource, damage)) {
            if (method_37908() instanceof class_3218 serverWorld) {
                class_1890.method_60619(serverWorld, target, damageSource, this.method_59958());
            }

            if (target instanceof class_1309 livingEntity) {
                this.method_59957(livingEntity, damageSource);
                this.method_7450(livingEntity);
            }
        }

        // Scales the velocity by (-0.01, -0.1, -0.01), which reverses it and nearly stops it. For
        // example, (1.0, 0.5, 0.0) becomes (-0.01, -0.05, 0.0), so the spear drops back from the
        // target.
        this.method_18799(this.method_18798().method_18805(-0.01, -0.1, -0.01));
        this.method_5783(class_3417.field_15213, 1.0f, 0.9f);
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_15104;
    }

    @Override
    protected float method_7436() {
        return 0.8f;
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        // Saved under "DealtDamage", so a reloaded spear that already hit stays harmless.
        view.method_71472("DealtDamage", this.dealtDamage);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // Missing data reads as false, which lets the spear hit again.
        this.dealtDamage = view.method_71433("DealtDamage", false);
    }
}
