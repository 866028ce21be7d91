/*
 * A snake that warns before it attacks. WarnGoal picks the nearest player within 7 blocks, stops
 * moving, faces them, hisses every 40 ticks and spits venom once. It then targets the player after
 * PATIENCE ticks or as soon as they come within STRIKE_RANGE. The server tick sets mode 2 while a
 * live target is within 6 blocks. It puts the mode back to 0 once a target is farther away, and
 * WarnGoal does the same when it ends with no target.
 */
package com.seldevo.harad.wild;

import java.util.EnumSet;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

/**
 * A snake that warns nearby players before it attacks: it hisses and may spit venom, and targets
 * the player once out of patience or when the player comes too close.
 */
public class HaradCobraEntity extends SnakeEntity {
    /**
     * Radius used to find the player to warn; the goal keeps running out to this plus 2 blocks.
     */
    public static final double WARN_RANGE = 7.0;
    public static final double STRIKE_RANGE = 3.5;
    /**
     * Counted in goal ticks, which are game ticks here because the goal runs every tick.
     */
    public static final int PATIENCE = 80;

    public HaradCobraEntity(class_1299<? extends HaradCobraEntity> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return snakeAttributes(12.0, 4.0, 0.27);
    }

    @Override
    protected class_1293 venom() {
        // Weaker than the giant scorpion's sting: 80 ticks at amplifier 0.
        return new class_1293(HaradWild.VENOM, 80, 0);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Priority 1, added after the parent's goals.
        this.field_6201.method_6277(1, new WarnGoal());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Mode is changed only on the server.
        if (this.method_37908().field_9236) {
            return;
        }
        class_1309 target = this.method_5968();
        // 36 is 6 squared. Outside 6 blocks, mode 2 goes back to 0 only while a target exists, so
        // a mode set by WarnGoal with no target is left alone.
        if (target != null && target.method_5805() && this.method_5858(target) < 36.0) {
            setMode((byte) 2);
        } else if (target != null && mode() == 2) {
            setMode((byte) 0);
        }
    }

    /** Spits venom at the target. */
    public void spit(class_1309 target) {
        VenomSpit spit = new VenomSpit(HaradWild.VENOM_SPIT, this.method_37908());
        spit.method_7432(this);
        // The spit starts 0.4 blocks out along the direction given by field_6241, so it leaves
        // from in front of the body instead of its center.
        double ax = -Math.sin(Math.toRadians(this.field_6241)) * 0.4;
        double az = Math.cos(Math.toRadians(this.field_6241)) * 0.4;
        spit.method_5814(this.method_23317() + ax, this.method_23318() + 0.75, this.method_23321() + az);
        double dx = target.method_23317() - spit.method_23317();
        // It aims 0.2 below the target's eye height.
        double dy = target.method_23320() - 0.2 - spit.method_23318();
        double dz = target.method_23321() - spit.method_23321();
        // The aim is raised by 0.12 per block of horizontal distance to make up for the drop on
        // the way, so a target 10 blocks away gets 1.2 extra. Speed is 1.3 with divergence 4.0.
        spit.method_7485(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.12, dz, 1.3F, 4.0F);
        this.method_5783(class_3417.field_14789, 1.0F, 1.4F + this.field_5974.method_43057() * 0.2F);
        // The projectile is spawned only after its owner, position and velocity are set.
        this.method_37908().method_8649(spit);
    }

    /** Warns the nearest player, then targets them after a while or when they come close. */
    class WarnGoal extends class_1352 {
        @Nullable
        private class_1657 warned;
        private int ticks;
        private boolean spat;

        WarnGoal() {
            // While running, this goal holds the field_18405 and field_18406 controls.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // It won't start once the cobra has a target, in mode 1, or on the client.
            if (HaradCobraEntity.this.method_5968() != null || mode() == 1
                    || !(HaradCobraEntity.this.method_37908() instanceof class_3218 world)) {
                return false;
            }
            this.warned = world.method_8604(HaradCobraEntity.this.method_23317(), HaradCobraEntity.this.method_23318(),
                    HaradCobraEntity.this.method_23321(), WARN_RANGE, class_1301.field_6156);
            // The goal starts only if a player passing field_6156 is within WARN_RANGE.
            return this.warned != null;
        }

        @Override
        public boolean method_6266() {
            // It keeps running only while there is still no target and the warned player is alive,
            // not a spectator, passes method_68878, and is within 9 blocks (81 squared).
            return HaradCobraEntity.this.method_5968() == null && warned != null && warned.method_5805()
                    && !warned.method_7325() && !warned.method_68878()
                    && HaradCobraEntity.this.method_5858(warned) < (WARN_RANGE + 2) * (WARN_RANGE + 2);
        }

        @Override
        public void method_6269() {
            // Both counters are reset, so every warning starts its timer from zero and may spit
            // again.
            ticks = 0;
            spat = false;
            setMode((byte) 2);
            // Stopping navigation keeps the cobra in place while it warns.
            HaradCobraEntity.this.method_5942().method_6340();
        }

        @Override
        public void method_6270() {
            // If the goal ended by targeting the player, the mode is left as it is.
            if (HaradCobraEntity.this.method_5968() == null) {
                setMode((byte) 0);
            }
            warned = null;
        }

        @Override
        public boolean method_38846() {
            // Running every tick makes ticks count game ticks, so PATIENCE of 80 means 4 seconds.
            return true;
        }

        @Override
        public void method_6268() {
            if (warned == null) {
                return;
            }
            ticks++;
            HaradCobraEntity.this.method_5988().method_6226(warned, 30.0F, 30.0F);
            HaradCobraEntity.this.method_5942().method_6340();
            // Hisses on ticks 1, 41, 81 and so on, so the first hiss comes on the first tick.
            if (ticks % 40 == 1) {
                hiss();
            }
            double distance = Math.sqrt(HaradCobraEntity.this.method_5858(warned));
            // It spits at most once per warning, from tick 25 on, and only if the player is more
            // than 2 blocks away.
            if (!spat && ticks >= 25 && distance > 2.0) {
                spit(warned);
                spat = true;
            }
            // Setting the target makes method_6266 false on the next check, which ends this goal.
            if (ticks >= PATIENCE || distance < STRIKE_RANGE) {
                HaradCobraEntity.this.method_5980(warned);
            }
        }
    }
}
