/*
 * Steers the mob toward a requested point each tick by turning its yaw a capped amount, setting
 * forward speed from how closely the new heading matches, and jumping when the point is above step
 * height and near.
 */
package com.seldevo.entity;

import net.minecraft.class_1308;
import net.minecraft.class_1335;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public class BalrogMoveControl extends class_1335 {

    private static final float TURN_RATE      = 9.0f;   // degrees per tick
    private static final float TURN_RATE_FAST = 16.0f;  // degrees per tick when turning sharply

    public BalrogMoveControl(class_1308 mob) {
        super(mob);
    }

    @Override
    public void method_6240() {
        if (this.field_6374 != class_1335.class_1336.field_6378) {
            this.field_6371.method_5930(0.0f);
            return;
        }

        // Consuming the request means that unless it is renewed before the next tick, the check
        // above zeroes the speed.
        this.field_6374 = class_1335.class_1336.field_6377;

        double dx = this.field_6370 - this.field_6371.method_23317();
        double dz = this.field_6367 - this.field_6371.method_23321();
        // Only horizontal distance counts; 0.04 is a 0.2 block radius squared.
        double distSq = dx * dx + dz * dz;

        // Arrived — stop
        if (distSq < 0.04) {
            this.field_6371.method_5930(0.0f);
            return;
        }

        float targetYaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0f;
        float yawDiff = class_3532.method_15393(targetYaw - this.field_6371.method_36454());

        // Use a faster turn rate when the deviation is large
        float maxTurn = Math.abs(yawDiff) > 70.0f ? TURN_RATE_FAST : TURN_RATE;
        // Example: a 100 degree error exceeds 70, so this tick turns 16 degrees.
        float clampedTurn = class_3532.method_15363(yawDiff, -maxTurn, maxTurn);

        float newYaw = this.field_6371.method_36454() + clampedTurn;
        this.field_6371.method_36456(newYaw);
        this.field_6371.field_6283 = newYaw;

        // Scale forward speed by how aligned we are with the target
        float alignment = Math.max(0.0f, class_3532.method_15362(Math.abs(class_3532.method_15393(targetYaw - newYaw)) * (float)(Math.PI / 180.0)));
        float speed = (float)(this.field_6372 * this.field_6371.method_45325(class_5134.field_23719));
        // A leftover 84 degrees gives cosine 0.10, squared 0.01, so about 1 percent speed; beyond
        // 90 degrees the speed is zero.
        this.field_6371.method_6125(speed * alignment * alignment);

        // Jump when the target is higher than the step height and close by
        if (this.field_6369 - this.field_6371.method_23318() > this.field_6371.method_45325(class_5134.field_47761)
                && distSq < Math.max(4.0, this.field_6371.method_17681() * this.field_6371.method_17681())) {
            // Range is max(4, method_17681 squared); 3 gives 9, so within 3 blocks.
            this.field_6371.method_5993().method_6233();
        }
    }
}
