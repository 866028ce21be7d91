/*
 * A bigger, tougher scorpion that also attacks Haradrim and snakes, and adds a second effect to
 * each successful hit. Each server tick it refreshes a boss bar from its health. Players within 24
 * blocks are added to the bar while the scorpion has a target. A player is dropped when the target
 * is lost, when they are more than 32 blocks away, when they die, or when they stop tracking it.
 * The bar's title follows the custom name, both when it is set and when saved data is read.
 */
package com.seldevo.harad.wild;

import com.seldevo.harad.mumak.HaradAllegiance;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_1259;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1370;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * A larger scorpion with a boss bar, shown to nearby players while it has a target.
 */
public class GiantScorpionEntity extends ScorpionEntity {
    /**
     * One bar per scorpion. Players are added and removed by the server tick and by method_5742
     * below.
     */
    private final class_3213 bossBar = (class_3213) new class_3213(
            class_2561.method_43471("entity.valinorentities.giant_scorpion"),
            class_1259.class_1260.field_5784, class_1259.class_1261.field_5791).method_5406(false);

    public GiantScorpionEntity(class_1299<? extends GiantScorpionEntity> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 60;
    }

    public static class_5132.class_5133 createAttributes() {
        // Base values layered over the hostile-mob defaults from method_26918; the max health here
        // is the denominator of the bar's progress.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 120.0)
                .method_26868(class_5134.field_23721, 9.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_47761, 1.0)
                .method_26868(class_5134.field_23722, 1.0);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Adds goal class_1370 at priority 4 on top of every goal the parent registers.
        this.field_6201.method_6277(4, new class_1370(this, 1.0));
    }

    @Override
    protected class_1293 sting() {
        // Venom for 100 ticks at amplifier 1.
        return new class_1293(HaradWild.VENOM, 100, 1);
    }

    @Override
    protected int stingEvery() {
        return 2;
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        boolean hit = super.method_6121(world, target);
        // Applied only when the parent reports a hit and the target is living: effect field_5909
        // for 60 ticks at amplifier 1, credited to this scorpion.
        if (hit && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
        }
        return hit;
    }

    @Override
    protected boolean method_61416(class_1297 entity) {
        // Also hostile to Haradrim and snakes.
        return HaradAllegiance.isHaradrim(entity) || entity instanceof SnakeEntity
                || super.method_61416(entity);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty,
                                 class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Spawned this way, it keeps within 12 blocks of where it appeared.
        if (spawnReason == class_3730.field_16474 || spawnReason == class_3730.field_47245) {
            this.method_18408(this.method_24515(), 12);
        }
        // Called for every spawn reason, not just the two above.
        this.method_5971();
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    public boolean method_5974(double distanceSquared) {
        // Never despawns.
        return false;
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        // Progress is current health over max health, for example 60 of 120 gives 0.5.
        this.bossBar.method_5408(this.method_6032() / this.method_6063());
        boolean engaged = this.method_5968() != null;
        // The player set is copied first because players are removed from the bar inside this
        // loop. 1024 is 32 squared, so players more than 32 blocks away are removed.
        for (class_3222 player : List.copyOf(this.bossBar.method_14092())) {
            if (!engaged || player.method_5858(this) > 1024.0 || !player.method_5805()) {
                this.bossBar.method_14089(player);
            }
        }
        // Players are added within a box grown by 24 blocks but removed only past 32 blocks, so a
        // player between the two stays on the bar.
        if (engaged) {
            for (class_3222 player : world.method_18467(class_3222.class,
                    this.method_5829().method_1014(24.0))) {
                this.bossBar.method_14088(player);
            }
        }
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        // The bar is cleared as soon as a player stops tracking the scorpion, instead of waiting
        // for the next tick.
        this.bossBar.method_14089(player);
    }

    @Override
    public void method_5749(class_11368 view) {
        super.method_5749(view);
        // Only a saved custom name replaces the title; without one, the title set at construction
        // stays.
        if (this.method_16914()) {
            this.bossBar.method_5413(this.method_5476());
        }
    }

    @Override
    public void method_5665(@Nullable class_2561 name) {
        super.method_5665(name);
        // Called even when the name is cleared, so the title falls back to whatever method_5476
        // returns.
        this.bossBar.method_5413(this.method_5476());
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14639;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15007;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15146;
    }

    @Override
    public float method_6017() {
        // Pitch falls between 1.3 and 1.5.
        return 1.3f + this.field_5974.method_43057() * 0.2f;
    }

    @Override
    protected float method_6107() {
        return 1.0f;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Every step plays the same sound at 0.4 volume and 1.4 pitch, whatever block is
        // underfoot.
        this.method_5783(class_3417.field_14929, 0.4F, 1.4F);
    }
}
