/*
 * Server-side projectile that starts at its shooter's position at a fixed speed and leaves a
 * particle trail. Bolts owned by a BlueWizardEntity curve toward that wizard's method_5968 target.
 * Bolts expire after a set number of ticks. On impact they damage the entity they hit, burst into
 * particles, play a sound and are removed, but they pass through their owner and never hit one
 * wizard from another.
 */
package com.seldevo.rhun.wizard;

import com.seldevo.BalrogConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1668;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3856;
import net.minecraft.class_3966;
import net.minecraft.class_7924;

public class ArcaneBolt extends class_1668 implements class_3856 {
    private static final class_1799 LOOK = new class_1799(class_1802.field_8207);

    private int life;

    public ArcaneBolt(class_1299<? extends ArcaneBolt> type, class_1937 world) {
        super(type, world);
        // Set after the superclass constructor so this value replaces whatever the superclass
        // assigned.
        this.field_51893 = 0.0D;
    }

    public ArcaneBolt(class_1937 world, class_1309 shooter, class_243 velocity) {
        this(BlueWizards.ARCANE_BOLT, world);
        this.method_7432(shooter);
        // Spawns 0.2 below the shooter's method_23320 height.
        this.method_5814(shooter.method_23317(), shooter.method_23320() - 0.2D, shooter.method_23321());
        // Only the direction of the given velocity is kept, and the speed is always 0.75: (3,0,4)
        // has length 5 and becomes (0.45,0,0.6).
        this.method_18799(velocity.method_1029().method_1021(0.75D));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // Bolts expire after a fixed lifetime.
        if (++this.life > 120) {
            this.method_31472();
            return;
        }

        // Steer a wizard's bolt gently toward its target, keeping the current speed.
        if (this.method_24921() instanceof BlueWizardEntity wizard && wizard.method_5968() != null && this.life > 4) {
            class_243 toTarget = wizard.method_5968().method_33571().method_1020(this.method_19538()).method_1029();
            class_243 velocity = this.method_18798();
            this.method_18799(velocity.method_1019(toTarget.method_1021(0.045D)).method_1029().method_1021(velocity.method_1033()));
        }

        serverWorld.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318(), this.method_23321(), 2, 0.08D, 0.08D, 0.08D, 0.01D);
    }

    protected class_2394 method_7467() {
        return class_2398.field_28479;
    }

    protected boolean method_7468() {
        return false;
    }

    protected float method_7466() {
        return 1.0F;
    }

    /**
     * The super call runs first, and the filters below only skip the damage step.
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        class_1297 target = entityHitResult.method_17782();
        if (target instanceof BlueWizardEntity && this.method_24921() instanceof BlueWizardEntity) {
            return;
        }
        if (target == this.method_24921()) {
            return;
        }

        // Player-owned bolts use the staff damage setting. All other owners use a damage source
        // built from the BlueWizards.BOLT registry entry, with the bolt as direct source and the
        // owner as attacker. Both settings are read at hit time.
        if (this.method_24921() instanceof class_1657 player) {
            target.method_64397(serverWorld, serverWorld.method_48963().method_48815(this, player), BalrogConfig.get().blueWizardStaffDamage);
            return;
        }

        target.method_64397(serverWorld, new class_1282(serverWorld.method_30349().method_30530(class_7924.field_42534).method_46747(BlueWizards.BOLT), this, this.method_24921()), BalrogConfig.get().blueWizardBoltDamage);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        // The bolt passes through its owner and between wizards.
        if (hitResult instanceof class_3966 entityHit) {
            if (entityHit.method_17782() == this.method_24921()) {
                return;
            }
            if (entityHit.method_17782() instanceof BlueWizardEntity && this.method_24921() instanceof BlueWizardEntity) {
                return;
            }
        }

        serverWorld.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318(), this.method_23321(), 18, 0.25D, 0.25D, 0.25D, 0.06D);
        serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_26979, class_3419.field_15251, 1.2F, 0.7F);
        this.method_31472();
    }

    public class_1799 method_7495() {
        // Every bolt returns the same shared static stack.
        return LOOK;
    }
}
