/*
 * Shared base for snake mobs, covering attributes, spawn rules, goals, a delayed bite, a synced
 * mode byte and client animation. An attack call only starts a bite timer; a later server tick
 * applies the damage, plus the subclass's venom, if the target is still in reach. The mode byte is
 * set by subclasses and by SnakeBasketBlockEntity and saved under "Mode". The Awake goal wrapper
 * reads it to pause goals while BURIED, and clientAnimate reads it to drive the curl, rear and
 * bury curves. Entity status 4 links the two sides: the server sends it when a bite starts, and
 * the client then starts clientBite.
 */
package com.seldevo.harad.wild;

import java.util.EnumSet;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for snakes. A bite lands partway through its animation and injects the snake's
 * venom; a tracked mode byte holds whether the snake is open, buried or reared.
 */
public abstract class SnakeEntity extends class_1588 {

    /** Posture, written into the mode tracked data byte. */
    public static final byte OPEN = 0;
    public static final byte BURIED = 1;
    public static final byte REARED = 2;

    /** Length of the bite animation, in ticks. */
    public static final int BITE_TICKS = 15;
    /** Tick within the bite clip that the strike lands. */
    public static final int BITE_LANDS = 7;

    /**
     * Synced through field_6011, so clients see mode changes; mode() and setMode() are its only
     * accessors.
     */
    private static final class_2940<Byte> MODE =
            class_2945.method_12791(SnakeEntity.class, class_2943.field_13319);

    /**
     * Server ticks left in the current bite; 0 means no bite is pending.
     */
    private int biteTicks;
    /**
     * Set when a bite starts and cleared once biteTicks is 0.
     */
    @Nullable private class_1309 biteTarget;

    /** Client animation curves. */
    public float curl, curlO, rear, rearO, bury, buryO;
    /**
     * Counts down while a tongue flick runs, and is refilled to 8 at random by clientAnimate.
     */
    public int tongueTicks;
    /**
     * Client-side bite timer, set to BITE_TICKS by status 4 and decremented each client tick.
     */
    public int clientBite;
    /**
     * Client ticks spent below the movement threshold; beyond 40, an idle OPEN snake curls.
     */
    public int stillTicks;

    public static final int CROWD = 1;
    public static final int SPREAD = 32;

    protected SnakeEntity(class_1299<? extends SnakeEntity> type, class_1937 world) {
        super(type, world);
        // Base value for field_6194; TempleSerpentEntity sets 10 instead.
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 snakeAttributes(
            double health, double damage, double speed) {
        // The three arguments fill field_23716, field_23721 and field_23719 in that order, while
        // field_23717 is fixed at 16 for every snake.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23721, damage)
                .method_26868(class_5134.field_23719, speed)
                .method_26868(class_5134.field_23717, 16.0D);
    }

    /**
     * Spawn rules for snakes: light is not checked, but they never spawn on peaceful, only on
     * snake ground and only with no other snake within 32 blocks.
     */
    public static boolean checkSnakeSpawnRules(
            class_1299<? extends class_1588> type,
            class_5425 world,
            class_3730 reason,
            class_2338 pos,
            class_5819 random) {
        if (world.method_8407() == class_1267.field_5801) {
            return false;
        }
        // some spawn reasons skip the ground and crowding checks
        if (class_3730.method_54986(reason)) {
            // When method_54986 accepts the reason, the ground and crowding checks are skipped,
            // but the difficulty check above still applies.
            return true;
        }
        // The ground tested is the block directly below pos.
        return isSnakeGround(world.method_8320(pos.method_10074())) && !crowded(world, pos);
    }

    /** Blocks a snake may spawn on. */
    public static boolean isSnakeGround(class_2680 state) {
        // Accepts two block tags or any one of four specific blocks.
        return state.method_26164(class_3481.field_15466)
                || state.method_26164(class_3481.field_36265)
                || state.method_27852(class_2246.field_10219)
                || state.method_27852(class_2246.field_10253)
                || state.method_27852(class_2246.field_9979)
                || state.method_27852(class_2246.field_10344);
    }

    /** True when another snake is within 32 blocks. */
    private static boolean crowded(class_1936 world, class_2338 pos) {
        // Searches a box around pos grown by 32 on every axis, so the reach is a cube rather than
        // a sphere. Any SnakeEntity found in it counts.
        return !world.method_8390(SnakeEntity.class,
                new class_238(pos).method_1014(32.0D), e -> true).isEmpty();
    }

    /**
     * For two spawn reasons the snake also needs snake ground, free space and no other snake nearby.
     */
    @Override
    public boolean method_5979(class_1936 world, class_3730 reason) {
        // Only these two reasons add the snake checks; every other reason falls through to the
        // superclass.
        if (reason == class_3730.field_16459 || reason == class_3730.field_16472) {
            class_2338 pos = method_24515();
            return world.method_8407() != class_1267.field_5801
                    && isSnakeGround(world.method_8320(pos.method_10074()))
                    && world.method_17892(this) && !crowded(world, pos);
        }
        return super.method_5979(world, reason);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // New snakes start OPEN.
        builder.method_56912(MODE, OPEN);
    }

    /** The effect a bite applies. */
    protected abstract class_1293 venom();

    public byte mode() {
        return field_6011.method_12789(MODE);
    }

    public void setMode(byte mode) {
        field_6011.method_12778(MODE, mode);
    }

    // --- behaviour ---

    @Override
    protected void method_5959() {
        // Priority 0 is not wrapped in Awake, so it keeps running while the snake is buried.
        field_6201.method_6277(0, new class_1347(this));
        // while buried a snake neither moves, attacks nor looks around
        field_6201.method_6277(3, new Awake(new class_1366(this, 1.25D, false)));
        field_6201.method_6277(6, new Awake(new class_1394(this, 0.8D)));
        field_6201.method_6277(7, new Awake(new class_1361(this,
                class_1657.class, 6.0F)));
        field_6201.method_6277(8, new Awake(new class_1376(this)));
        // strike back at attackers
        field_6185.method_6277(1, new class_1399(this));
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        // Refuses while a bite is pending or when the target is not a class_1309, so repeated
        // calls during the clip do nothing.
        if (biteTicks > 0 || !(target instanceof class_1309 living)) {
            return false;
        }
        // Returns true at once, before any damage, so the caller counts the attack as made while
        // method_5773 delivers the hit later.
        biteTicks = BITE_TICKS;
        biteTarget = living;
        // Status 4 tells clients to start clientBite.
        world.method_8421(this, (byte) 4);
        method_5783(class_3417.field_18058, 0.8F, 1.3F + field_5974.method_43057() * 0.2F);
        return true;
    }

    /** Lands the bite a few ticks into its clip so the animation reads. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world) {
            if (biteTicks > 0) {
                // Decrementing before the check means that, with BITE_TICKS at 15, the hit lands
                // on the eighth server tick after the attack, when the count reaches 7. At that
                // point the target must be alive, have a squared distance under 10.24 (3.2 blocks)
                // and pass method_6057. The superclass attack must also succeed before venom is
                // applied.
                biteTicks--;
                if (biteTicks == BITE_LANDS && biteTarget != null && biteTarget.method_5805()
                        && method_5858(biteTarget) < 3.2 * 3.2 && method_6057(biteTarget)
                        && super.method_6121(world, biteTarget)) {
                    biteTarget.method_37222(venom(), this);
                }
            }
            // Also drops a target whose bite failed its checks, so the reference never outlives
            // the clip.
            if (biteTicks == 0) {
                biteTarget = null;
            }
        } else {
            // Non-server worlds only animate; no bite logic runs there.
            clientAnimate();
        }
    }

    /**
     * Bites at once, skipping the timer, the pending-bite guard, the range and sight checks and
     * the random pitch. It still sends status 4 so clients animate.
     */
    protected void biteNow(class_3218 world, class_1309 target) {
        world.method_8421(this, (byte) 4);
        method_5783(class_3417.field_18058, 0.8F, 1.3F);
        if (super.method_6121(world, target)) {
            target.method_37222(venom(), this);
        }
    }

    private void clientAnimate() {
        // Each curve keeps its previous tick value before being updated.
        curlO = curl;
        rearO = rear;
        buryO = bury;
        // The snake counts as moving when method_37268 of method_18798 exceeds 0.0002; moving
        // resets stillTicks.
        boolean moving = method_18798().method_37268() > 0.0002D;
        stillTicks = moving ? 0 : stillTicks + 1;

        byte mode = mode();
        // Curl rises only for an OPEN snake that fails method_6510 and has been still for more
        // than 40 ticks, while rear and bury follow the mode alone.
        curl = ease(curl, mode == OPEN && !method_6510() && stillTicks > 40);
        rear = ease(rear, mode == REARED);
        bury = ease(bury, mode == BURIED);

        if (tongueTicks > 0) {
            tongueTicks--;
        } else if (mode != BURIED && field_5974.method_43048(50) == 0) {
            tongueTicks = 8;
        }
        if (clientBite > 0) {
            clientBite--;
        }
    }

    private static float ease(float value, boolean up) {
        // Steps 0.5 per tick toward 5 or 0 and clamps there, so a full rise from 0 takes 10 ticks.
        return up ? Math.min(5.0F, value + 0.5F) : Math.max(0.0F, value - 0.5F);
    }

    @Override
    public void method_5711(byte status) {
        // Status 4 starts the bite animation; every other status goes to the superclass.
        if (status == 4) {
            clientBite = BITE_TICKS;
        } else {
            super.method_5711(status);
        }
    }

    public void hiss() {
        // Pitch ranges from 0.55 to just under 0.75.
        method_5783(class_3417.field_14938, 1.0F, 0.55F + field_5974.method_43057() * 0.2F);
    }

    // --- serpent quirks ---

    @Override
    public boolean method_6049(class_1293 effect) {
        // Both effects are refused no matter which entity applies them.
        if (effect.method_55654(HaradWild.VENOM) || effect.method_55654(class_1294.field_5899)) {
            return false; // a serpent is not poisoned by serpent venom
        }
        return super.method_6049(effect);
    }

    @Override
    protected boolean method_6062() {
        // BURIED makes this true whatever the superclass says.
        return mode() == BURIED || super.method_6062();
    }

    @Override
    public boolean method_5810() {
        // A BURIED snake always answers false here.
        return mode() != BURIED && super.method_5810();
    }

    @Override
    protected boolean method_61416(class_1297 other) {
        // Any SnakeEntity counts; TempleSerpentEntity widens this while keeping it through super.
        return other instanceof SnakeEntity || super.method_61416(other);
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71462("Mode", mode());
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // A missing Mode key loads as OPEN.
        setMode(view.method_71421("Mode", OPEN));
    }

    @Override
    @Nullable
    protected class_3414 method_5994() {
        return null; // hissing comes from hiss() instead
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14593;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14673;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // serpents do not scrabble
    }

    @Override
    public float method_6017() {
        // Returns a value from 0.6 up to just under 0.8.
        return 0.6F + field_5974.method_43057() * 0.2F;
    }

    /**
     * Wraps a goal so that it only runs while the snake is not buried.
     */
    protected class Awake extends class_1352 {
        /**
         * The wrapped goal; every call except the two run checks passes straight through to it.
         */
        private final class_1352 inner;

        public Awake(class_1352 goal) {
            inner = goal;
            // Copies the inner goal's controls, so the wrapper claims exactly what the wrapped
            // goal uses.
            method_6265(goal.method_6271());
        }

        @Override
        public boolean method_6264() {
            // A BURIED snake cannot start the goal.
            return mode() != BURIED && inner.method_6264();
        }

        @Override
        public boolean method_6266() {
            // The continue check fails as soon as the snake becomes BURIED, which stops a goal
            // that is already running.
            return mode() != BURIED && inner.method_6266();
        }

        @Override
        public boolean method_6267() {
            return inner.method_6267();
        }

        @Override
        public void method_6269() {
            inner.method_6269();
        }

        @Override
        public void method_6270() {
            inner.method_6270();
        }

        @Override
        public boolean method_38846() {
            return inner.method_38846();
        }

        @Override
        public void method_6268() {
            inner.method_6268();
        }

        @Override
        public EnumSet<class_1352.class_4134> method_6271() {
            return inner.method_6271();
        }
    }
}
