/* Stand-in for the middle-earth mod's reinforced barrel: a one-seat barrel that floats on water and drifts the way its rider faces. */
package net.sevenstars.middleearth.entity.barrel;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

/**
 * Each server tick: in water it rises by up to 0.1 a tick, out of water it falls unless the
 * block below is solid; horizontal speed decays by a tenth, and a player rider pressing forward
 * pushes it 0.04 a tick along the rider's yaw, which it also turns to.
 */
public class ReinforcedBarrelEntity extends class_1297 {
    public ReinforcedBarrelEntity(class_1299<? extends ReinforcedBarrelEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = this.method_37908();
        if (world.method_8608()) return;
        class_243 v = this.method_18798();
        double vx = v.field_1352 * 0.9, vz = v.field_1350 * 0.9, vy;
        if (this.method_5799()) {
            vy = Math.min(v.field_1351 + 0.04, 0.1);
        } else {
            class_2338 below = this.method_24515().method_10074();
            boolean solid = !world.method_8320(below).method_26220(world, below).method_1110();
            vy = solid && this.method_23318() - this.method_24515().method_10264() < 0.05 ? 0.0 : v.field_1351 - 0.04;
        }
        if (this.method_31483() instanceof class_1657 rider) {
            this.method_36456(rider.method_36454());
            if (rider.field_6250 > 0) {
                class_243 push = class_243.method_1030(0.0F, rider.method_36454()).method_1021(0.04);
                vx += push.field_1352;
                vz += push.field_1350;
            }
        }
        this.method_18799(new class_243(vx, vy, vz));
        this.method_5814(this.method_23317() + vx, this.method_23318() + vy, this.method_23321() + vz);
    }

    /** One rider at a time. */
    @Override
    protected boolean method_5818(class_1297 passenger) {
        return !this.method_5782();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 view) {
    }

    @Override
    protected void method_5652(class_11372 view) {
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }
}
