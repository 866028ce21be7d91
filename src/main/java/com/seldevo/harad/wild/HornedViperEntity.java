/*
 * Defines a snake that switches between a surface mode 0 and a buried mode 1 through SnakeEntity's
 * mode()/setMode(). The method_5773 override counts consecutive calm calls on sand and calls
 * bury() past a random threshold. While buried it looks for the nearest player within STRIKE_RANGE
 * and calls burst(), which unburies, targets, hisses and bites when close. Damage and natural
 * spawning also change the mode.
 */
package com.seldevo.harad.wild;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * The horned viper. Left still and untroubled on sand for a while, it
 * buries itself; while buried it bursts out at the nearest player who
 * comes within reach and bites if close enough. Any damage drives it
 * out of the sand.
 */
public class HornedViperEntity extends SnakeEntity {

    /** Radius within which a buried viper notices a player. */
    public static final double STRIKE_RANGE = 2.0;

    /**
     * Counts consecutive method_5773 calls that met every calm condition. Any failed call resets
     * it to 0, and bury() clears it too.
     */
    private int calm;

    public HornedViperEntity(class_1299<? extends HornedViperEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return snakeAttributes(8.0, 3.0, 0.25);
    }

    @Override
    protected class_1293 venom() {
        return new class_1293(HaradWild.VENOM, 60, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!(this.method_37908() instanceof class_3218 world)) return;

        // While buried the calm counter is frozen and the only check is for a player to burst at.
        if (mode() == 1) {
            class_1657 prey = world.method_8604(this.method_23317(), this.method_23318(), this.method_23321(),
                    STRIKE_RANGE, class_1301.field_6156);
            if (prey != null) burst(world, prey);
            return;
        }

        // An unshaken, comfortable viper goes back to the sand.
        boolean calmNow = this.method_5968() == null
                && this.method_18798().method_37268() < 1.0E-4
                && this.method_24828() && onSand();
        calm = calmNow ? calm + 1 : 0;
        // The threshold is 100 plus a random term drawn anew on every call, so a viper that has
        // passed 100 calm calls may bury at any later call, not at a fixed count.
        if (calm > 100 + this.field_5974.method_43048(60)) bury(world);
    }

    private boolean onSand() {
        return this.method_37908().method_8320(this.method_24515().method_10074())
                .method_26164(class_3481.field_15466);
    }

    /** Settles into the sand to wait. */
    public void bury(class_3218 world) {
        setMode((byte) 1);
        this.method_5942().method_6340();
        calm = 0;
        puff(world);
        this.method_5783(class_3417.field_15144, 0.6F, 1.2F);
    }

    /** Rises out of the sand at the target and bites it if close enough. */
    public void burst(class_3218 world, class_1309 target) {
        setMode((byte) 0);
        this.method_5980(target);
        puff(world);
        this.method_5783(class_3417.field_15074, 1.0F, 1.0F);
        hiss();
        // The limit is written as 2.6 squared (6.76), so the value compared is a squared distance.
        // A player noticed at up to STRIKE_RANGE 2.0 can therefore still be out of biting reach
        // only if it is measured differently.
        if (this.method_5858(target) < 2.6 * 2.6) {
            biteNow(world, target);
        }
    }

    private void puff(class_3218 world) {
        class_2680 below = world.method_8320(this.method_24515().method_10074());
        // The particles take their look from the block state below, and none are made when
        // method_26215 is true for it.
        if (!below.method_26215()) {
            world.method_65096(new class_2388(class_2398.field_11217, below),
                    this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                    24, 0.35, 0.1, 0.35, 0.15);
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Any damage drives a buried viper out of the sand.
        if (mode() == 1) { setMode((byte) 0); puff(world); }
        // The mode is cleared before super runs, so the viper is unburied even if super rejects
        // the damage.
        return super.method_64397(world, source, amount);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty,
            class_3730 reason, @Nullable class_1315 data) {
        // Half of the natural spawns on sand start out buried.
        if (reason == class_3730.field_16459
                && world.method_8320(this.method_24515().method_10074()).method_26164(class_3481.field_15466)
                && this.field_5974.method_43056()) {
            // Only spawns with reason field_16459, on a block in the same tag onSand() checks, and
            // winning a coin flip start buried.
            setMode((byte) 1);
        }
        return super.method_5943(world, difficulty, reason, data);
    }
}
