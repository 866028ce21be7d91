/*
 * Defines a hostile mob whose attack override counts strikes and makes every stingEvery()-th one a
 * sting that applies sting() to a living target on a successful hit. The attack sends status byte
 * 4 or 5 through the world. method_5711 turns it into pinchTicks or stingTicks, which the
 * method_5773 override counts down on the field_9236 side. It refuses poison and VENOM effects and
 * treats other scorpions specially in method_61416.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * The scorpion of the sands. Most strikes are pinches; every few strikes
 * (every third by default) is a sting that also poisons the target.
 * Poison and venom do not take hold on it.
 */
public class ScorpionEntity extends class_1588 {

    public static final int ATTACK_TICKS = 10;

    /**
     * Never reset, so the sting cadence runs across all targets, not per target.
     */
    private int strikes;
    /**
     * Set to ATTACK_TICKS when status byte 4 or 5 arrives and counted down to 0; they exist only
     * to be read from outside this class.
     */
    public int pinchTicks;
    public int stingTicks;

    public ScorpionEntity(class_1299<? extends ScorpionEntity> type, class_1937 world) {
        super((class_1299) type, world);
        // Sets the inherited field_6194 to 5.
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 10.0)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(3, new class_1366(this, 1.2, false));
        field_6201.method_6277(6, new class_1394(this, 0.8));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /** The effect the sting leaves. */
    protected class_1293 sting() {
        return new class_1293(class_1294.field_5899, 100, 0);
    }

    /** Every how-many-th strike is a sting. */
    protected int stingEvery() { return 3; }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        // Worked example with the default 3: strikes 1 and 2 are pinches, 3 is a sting, then 4 and
        // 5 pinch and 6 stings. The counter rises even when the strike misses.
        boolean sting = ++strikes % stingEvery() == 0;
        // The status is sent before super runs, so the pinch or sting animation plays even on a
        // miss.
        world.method_8421(this, (byte) (sting ? 5 : 4));
        boolean hit = super.method_6121(world, target);
        // The effect needs both a landed hit and a living target; a sting that misses poisons
        // nothing.
        if (hit && sting && target instanceof class_1309 living) {
            living.method_37222(sting(), this);
        }
        // The sound plays whether or not the hit landed: a lower pitch for the sting, a higher one
        // for the pinch.
        this.method_5783(sting ? class_3417.field_20606 : class_3417.field_14760,
                0.9F, sting ? 0.8F : 1.6F);
        return hit;
    }

    @Override
    public void method_5711(byte status) {
        // Bytes other than 4 and 5 go on to super untouched.
        if (status == 4) pinchTicks = ATTACK_TICKS;
        else if (status == 5) stingTicks = ATTACK_TICKS;
        else super.method_5711(status);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Countdowns run only where field_9236 is true, the side that receives the status bytes.
        if (method_37908().field_9236) {
            if (pinchTicks > 0) pinchTicks--;
            if (stingTicks > 0) stingTicks--;
        }
    }

    // Poison and venom pass them by.
    @Override
    public boolean method_6049(class_1293 effect) {
        // The default sting effect is one of the two rejected here.
        if (effect.method_55654(class_1294.field_5899)
                || effect.method_55654(HaradWild.VENOM)) return false;
        return super.method_6049(effect);
    }

    @Override
    protected boolean method_61416(class_1297 entity) {
        // Adds every other ScorpionEntity to whatever super already accepts.
        return entity instanceof ScorpionEntity || super.method_61416(entity);
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_15170; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14657; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_14579; }

    @Override
    public float method_6017() { return 1.6F + this.field_5974.method_43057() * 0.2F; }

    @Override
    protected float method_6107() { return 0.5F; }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_14760, 0.15F, 1.8F);
    }
}
