/*
 * An invisible seat entity is created at a block's center at a set height and yaw. Each server
 * tick it checks the block it occupies and removes itself when it has no passengers or that block
 * is not a ThroneBlock or CushionBlock. While ridden, every passenger position update and
 * look-around goes through clampRotation, and the first update also turns the passenger to the
 * seat's yaw. On dismount it tries the block ahead of its facing first.
 */
package com.seldevo.brewing.deco;

import com.seldevo.harad.CushionBlock;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

/**
 * Invisible mount that holds an entity seated on a throne or cushion. It is
 * removed once it has no passengers or the block it stands in is no longer a
 * throne or cushion. The passenger's yaw is kept within 100 degrees of the
 * seat's yaw.
 */
public class SeatEntity extends class_1297 {

    /** Vertical offset of the seat above the block's base. */
    static final double HEIGHT = 0.42;

    /** Set to true once the passenger has been turned to face the seat's way. */
    private boolean turned = false;

    public SeatEntity(class_1299<? extends SeatEntity> type, class_1937 world) {
        super(type, world);
        // Set on every instance, including those built through this type-only constructor.
        this.field_5960 = true;
    }

    public SeatEntity(class_1937 world, class_2338 pos, class_2350 facing) {
        this(world, pos, facing, HEIGHT);
    }

    public SeatEntity(class_1937 world, class_2338 pos, class_2350 facing, double height) {
        this(DecoBlocks.SEAT, world);
        // Example: pos (3, 70, -2) with the default height gives (3.5, 70.42, -1.5), and the yaw
        // comes from the facing.
        this.method_5814(pos.method_10263() + 0.5, (double) pos.method_10264() + height, pos.method_10260() + 0.5);
        this.method_36456(facing.method_10144());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            // Despawn if the seat block has been removed (e.g. broken) or the
            // seat is unoccupied.
            class_2680 state = this.method_37908().method_8320(this.method_24515());
            // The seat checks its own block position, which is the seat block while the height
            // stays below 1.0.
            boolean stillSeat = state.method_26204() instanceof ThroneBlock
                    || state.method_26204() instanceof CushionBlock;
            // A seat with no rider is removed on its next server tick.
            if (!this.method_5782() || !stillSeat) {
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        super.method_5865(passenger, positionUpdater);
        // turned belongs to the seat and is never reset, so only the first passenger it carries is
        // turned.
        if (!turned) {
            passenger.method_36456(this.method_36454());
            passenger.field_5982 = this.method_36454();
            passenger.method_5847(this.method_36454());
            turned = true;
        }
        clampRotation(passenger);
    }

    @Override
    public void method_5644(class_1297 passenger) {
        clampRotation(passenger);
    }

    /**
     * Keep the passenger's yaw within 100 degrees of the seat's yaw and align
     * its body with the seat.
     */
    private void clampRotation(class_1297 entity) {
        // Body yaw always follows the seat; only the view turns, within the clamp.
        entity.method_5636(this.method_36454());
        // Example: seat yaw 0 and passenger yaw 150 give 150, clamped to 100, so 50 is subtracted
        // and the yaw becomes 100. A yaw of 350 wraps to -10 and is left alone.
        float relativeRotation = class_3532.method_15393(entity.method_36454() - this.method_36454());
        float clamped = class_3532.method_15363(relativeRotation, -100.0f, 100.0f);
        // The same correction goes into field_5982, so the previous and current yaw move together.
        entity.field_5982 += clamped - relativeRotation;
        entity.method_36456(entity.method_36454() + clamped - relativeRotation);
        entity.method_5847(entity.method_36454());
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        // Try to dismount onto the block in front of the seat.
        class_2338 forward = this.method_24515().method_10093(class_2350.method_10150(this.method_36454()));
        // The block ahead and the one above it must both have empty collision shapes. Otherwise
        // the superclass picks the dismount spot.
        if (this.method_37908().method_8320(forward).method_26220(this.method_37908(), forward).method_1110()
                && this.method_37908().method_8320(forward.method_10084())
                        .method_26220(this.method_37908(), forward.method_10084()).method_1110()) {
            return class_243.method_24955(forward);
        }
        return super.method_24829(passenger);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // no data
    }

    @Override
    protected void method_5749(class_11368 view) {
        // no state to persist
    }

    @Override
    protected void method_5652(class_11372 view) {
        // no state to persist
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Always false, for every source and amount, so the seat never takes damage here.
        return false;
    }
}
