/*
 * Tracks a kine's saddle, barding level, ram flag and charge cooldown in four synced values that
 * interaction, saving, riding and ticking all read. The interaction handler on method_5992 routes
 * by state: the food item while untamed gives a one-in-three chance of method_6170. Once tamed,
 * the handler tries saddle, barding, shears, feeding, the breeding item and mounting, in that
 * order. Rider input passes through method_49482 and method_49485, which force straight-ahead
 * movement at a higher speed while RAMMING is set. method_6155 starts a charge, and the
 * server-side method_5773 counts it down and calls ram while the ridden kine keeps moving.
 */
package com.seldevo.rhun;

import com.seldevo.SeldeVo;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1321;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1341;
import net.minecraft.class_1347;
import net.minecraft.class_1353;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * A kine: a steppe ox that fights in melee and can be tamed and ridden.
 * A saddle allows riding; barding adds armour; a rider can charge to ram
 * whatever stands in front.
 */
public class KineEntity extends class_1321 implements class_1316 {

    /**
     * Gates mounting, method_5642, charge readiness and the saddle drop; a kine without it never
     * has a controlling player.
     */
    private static final class_2940<Boolean> SADDLED = class_2945.method_12791(KineEntity.class, class_2943.field_13323);
    /**
     * Mirrored into an armour attribute modifier by setBarding; the rest of the class compares it
     * against 1 and 2.
     */
    private static final class_2940<Integer> BARDING = class_2945.method_12791(KineEntity.class, class_2943.field_13327); // 0 none,1 lacquered,2 bronze
    /**
     * Set only during a charge burst; while true, rider input is replaced by full forward movement
     * at 1.7 times speed.
     */
    private static final class_2940<Boolean> RAMMING = class_2945.method_12791(KineEntity.class, class_2943.field_13323);
    /**
     * Ticks left before another charge may start; set to CHARGE_REST when a charge begins and
     * lowered by one each server tick.
     */
    private static final class_2940<Integer> COOLDOWN = class_2945.method_12791(KineEntity.class, class_2943.field_13327);

    /**
     * One fixed id lets setBarding remove the old modifier before adding a new one, so at most one
     * barding modifier exists.
     */
    private static final class_2960 BARDING_ARMOUR = SeldeVo.id("kine_barding");
    /**
     * Both counters start together: after 30 burst ticks, 140 - 30 = 110 ticks of cooldown remain.
     */
    public static final int CHARGE_TICKS = 30;
    public static final int CHARGE_REST = 140;

    /**
     * Server-only burst counter; neither synced nor written by method_5652, unlike SADDLED and
     * BARDING.
     */
    private int chargeTicks;
    /**
     * lastX and lastZ hold the position at the previous server tick, so method_5773 can measure
     * how far the kine moved since then.
     */
    private double lastX;
    private double lastZ;

    public KineEntity(class_1299<? extends KineEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SADDLED, false);
        builder.method_56912(BARDING, 0);
        builder.method_56912(RAMMING, false);
        builder.method_56912(COOLDOWN, 0);
    }

    public boolean method_66672() {
        return this.field_6011.method_12789(SADDLED);
    }

    public void setSaddled(boolean v) {
        this.field_6011.method_12778(SADDLED, v);
    }

    public int getBarding() {
        return this.field_6011.method_12789(BARDING);
    }

    /**
     * Writes the level, then rebuilds the armour modifier: level 2 adds 11.0 and level 1 adds 6.0
     * under operation field_6328, next to the base of 4.0 from createAttributes; level 0 only
     * removes it. If the attribute is missing, only the tracked value changes.
     */
    public void setBarding(int level) {
        this.field_6011.method_12778(BARDING, level);
        class_1324 a = this.method_5996(class_5134.field_23724);
        if (a != null) {
            a.method_6200(BARDING_ARMOUR);
            if (level > 0) {
                // bronze barding gives more armour than lacquered
                a.method_26835(new class_1322(BARDING_ARMOUR, level == 2 ? 11.0 : 6.0,
                        class_1322.class_1323.field_6328));
            }
        }
    }

    /**
     * Turns the level back into its item; level 0 yields field_8037, and callers only drop it when
     * the level is above 0.
     */
    private class_1799 bardingItem() {
        return this.getBarding() == 2 ? new class_1799(RhunWild.BRONZE_BARDING) :
                this.getBarding() == 1 ? new class_1799(RhunWild.LACQUERED_BARDING) : class_1799.field_8037;
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // Only the saddle and the barding level persist; RAMMING, COOLDOWN and chargeTicks come
        // back at their defaults after a load.
        output.method_71472("Saddled", this.method_66672());
        output.method_71465("Barding", this.getBarding());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        this.setSaddled(input.method_71433("Saddled", false));
        // Loading goes through setBarding, so the armour modifier is rebuilt to match the stored
        // level.
        this.setBarding(input.method_71424("Barding", 0));
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1429.method_61457()
                .method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23722, 1.6)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23724, 4.0)
                .method_26868(class_5134.field_23717, 20.0)
                .method_26868(class_5134.field_47761, 1.1);
    }

    @Override
    protected void method_5959() {
        // Goals are registered with priorities 0 to 7; the melee goal at 1 is subclassed so that
        // it never starts while method_6109 holds.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.7, true) {
            @Override
            public boolean method_6264() {
                return !KineEntity.this.method_6109() && super.method_6264();
            }
        });
        this.field_6201.method_6277(2, new class_1341(this, 1.0));
        // Tempts with the item tag field_49933, the same tag that method_6481 checks for breeding.
        this.field_6201.method_6277(3, new class_1391(this, 1.2, item -> item.method_31573(class_3489.field_49933), false));
        this.field_6201.method_6277(4, new class_1353(this, 1.2));
        this.field_6201.method_6277(5, new class_1394(this, 0.9));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8f));
        this.field_6201.method_6277(7, new class_1376(this));
        // The only target goal is a class_1399 with method_6318 applied.
        this.field_6185.method_6277(1, new class_1399(this).method_6318());
    }

    public boolean isCharging() {
        // True when any of three holds: method_6510, a running ram burst, or a controlling player
        // for whom method_5624 holds.
        return this.method_6510() || this.field_6011.method_12789(RAMMING)
                || this.method_5642() instanceof class_1657 p && p.method_5624();
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // a tamed kine never targets its owner
        if (target != null && this.method_6181() && this.method_6171(target)) {
            // Clearing the target here also drives method_19540 to false below, since that flag
            // mirrors whether a target survived this check.
            target = null;
        }
        super.method_5980(target);
        this.method_19540(target != null);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        boolean client = this.method_37908().method_8608();

        // While method_6109 holds, every item is left to the superclass.
        if (this.method_6109()) {
            return super.method_5992(player, hand);
        }

        if (!this.method_6181()) {
            if (stack.method_31574(class_1802.field_17528)) {
                // The client reports success without consuming anything; the server makes the real
                // roll below.
                if (client) return class_1269.field_5812;
                // The player this kine currently targets is refused, and nothing is consumed.
                if (this.method_5968() == player) {
                    return class_1269.field_5811;
                }
                this.method_6475(player, hand, stack);
                // method_43048(3) == 0 means one chance in three: method_6170 runs, navigation
                // stops, the target is cleared and status 7 is sent. Otherwise status 6 is sent,
                // and the item is spent either way.
                if (this.field_5974.method_43048(3) == 0) {
                    this.method_6170(player);
                    this.method_5942().method_6340();
                    this.method_5980(null);
                    this.method_37908().method_8421(this, (byte) 7);
                } else {
                    this.method_37908().method_8421(this, (byte) 6);
                }
                this.method_5783(class_3417.field_20614.comp_349(), 1f, 0.7f);
                return class_1269.field_5812;
            }
            return super.method_5992(player, hand);
        }

        // tamed: saddle
        if (stack.method_31574(class_1802.field_8175) && !this.method_66672()) {
            if (!client) {
                this.setSaddled(true);
                stack.method_57008(1, player);
                this.method_5783(class_3417.field_14581.comp_349(), 1f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // barding (lacquered or bronze)
        int type = stack.method_31574(RhunWild.BRONZE_BARDING) ? 2 : stack.method_31574(RhunWild.LACQUERED_BARDING) ? 1 : 0;
        // Barding goes on only when none is worn, so swapping lacquered for bronze needs shears
        // first.
        if (type > 0 && this.getBarding() == 0) {
            if (!client) {
                this.setBarding(type);
                stack.method_57008(1, player);
                this.method_5783(class_3417.field_14862.comp_349(), 1f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // shears take off the barding, or else the saddle
        if (stack.method_31574(class_1802.field_8868) && (this.getBarding() > 0 || this.method_66672())) {
            // Only a player for whom method_6171 holds, or one with the field_7477 ability, may
            // strip gear; anyone else gets field_5811.
            if (!this.method_6171(player) && !player.method_31549().field_7477) {
                return class_1269.field_5811;
            }
            if (!client && this.method_37908() instanceof class_3218 sw) {
                // Barding comes off first; only a kine without barding loses its saddle, and
                // method_5772 runs before the saddle flag is cleared.
                if (this.getBarding() > 0) {
                    this.method_5775(sw, bardingItem());
                    this.setBarding(0);
                } else {
                    this.method_5772();
                    this.setSaddled(false);
                    this.method_5775(sw, new class_1799(class_1802.field_8175));
                }
                this.method_5783(class_3417.field_14975, 1f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // feeding heals
        if (stack.method_31574(class_1802.field_17528) && this.method_6032() < this.method_6063()) {
            if (!client) {
                this.method_6475(player, hand, stack);
                this.method_6025(10.0f);
                this.method_5783(class_3417.field_20614.comp_349(), 1f, 0.7f);
            }
            return class_1269.field_5812;
        }
        if (this.method_6481(stack)) {
            return super.method_5992(player, hand);
        }
        // mount up
        if (this.method_66672() && !player.method_21823() && this.method_5685().isEmpty()) {
            if (!client) player.method_5804(this);
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean wasRecentlyHit) {
        super.method_6099(world, source, wasRecentlyHit);
        // The saddle and barding drop on top of whatever the superclass drops.
        if (this.method_66672()) {
            this.method_5775(world, new class_1799(class_1802.field_8175));
        }
        if (this.getBarding() > 0) {
            this.method_5775(world, bardingItem());
        }
    }

    @Override
    @Nullable
    public class_1309 method_5642() {
        // Returns method_31483 only when the kine is saddled and that entity is a class_1657.
        // Otherwise it returns null, which disables the riding hooks and the ram logic in
        // method_5773.
        return this.method_66672() && this.method_31483() instanceof class_1657 p ? p : null;
    }

    protected class_243 method_52533(class_1297 passenger, class_4048 dims, float yScale) {
        // The seat sits 0.12 × yScale above comp_2186 and 0.25 × yScale behind the centre, rotated
        // by the negated yaw in radians (× π/180). With yScale 1 that is 0.12 up and 0.25 back.
        return new class_243(0.0, dims.comp_2186() + 0.12f * yScale, -0.25f * yScale).method_1024(-this.method_36454() * 0.017453292f);
    }

    @Override
    public boolean method_48155() {
        return true;
    }

    @Override
    protected void method_49481(class_1657 player, class_243 move) {
        super.method_49481(player, move);
        this.method_5710(player.method_36454(), player.method_36455() * 0.5f);
        // Copies the new yaw into the three rotation fields so they all match the rider's facing.
        this.field_6241 = this.field_6283 = this.field_5982 = this.method_36454();
    }

    protected class_243 method_49482(class_1657 player, class_243 move) {
        // A burst ignores rider input and always moves straight forward.
        if (this.field_6011.method_12789(RAMMING)) {
            return new class_243(0.0, 0.0, 1.0);
        }
        float side = player.field_6212 * 0.5f;
        float forward = player.field_6250;
        // Sideways input is halved and backward input quartered; forward -1 becomes -0.25, and
        // side 1 becomes 0.5.
        if (forward <= 0.0f) forward *= 0.25f;
        return new class_243(side, 0.0, forward);
    }

    protected float method_49485(class_1657 player) {
        // With base speed 0.22, a ram burst gives 0.374, a rider with method_5624 gives 0.22, and
        // any other riding gives 0.154.
        return (float) this.method_45325(class_5134.field_23719)
                * (this.field_6011.method_12789(RAMMING) ? 1.7f : player.method_5624() ? 1.0f : 0.7f);
    }

    // --- charge (jumping-mount hooks) ---

    public void method_6154(int duration) {
    }

    /**
     * A charge needs a saddle, zero cooldown and no burst already running.
     */
    public boolean method_6153() {
        return this.method_66672() && this.field_6011.method_12789(COOLDOWN) == 0
                && !this.field_6011.method_12789(RAMMING);
    }

    public void method_6155(int pull) {
        // pull is ignored; the guard keeps a held key from restarting a burst that is still
        // running.
        if (!this.method_6153()) return;
        this.chargeTicks = CHARGE_TICKS;
        this.field_6011.method_12778(RAMMING, true);
        this.field_6011.method_12778(COOLDOWN, CHARGE_REST);
        this.method_5783(class_3417.field_14733, 1.2f, 1.25f);
    }

    public void method_6156() {
    }

    public int method_45327() {
        return this.field_6011.method_12789(COOLDOWN);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All charge and ram state changes only on the server.
        if (this.method_37908().method_8608()) return;

        // ram burst
        if (this.chargeTicks > 0 && --this.chargeTicks == 0) {
            this.field_6011.method_12778(RAMMING, false);
        }
        int cd = this.field_6011.method_12789(COOLDOWN);
        if (cd > 0) this.field_6011.method_12778(COOLDOWN, cd - 1);

        // maintained ramming while ridden and moving
        double dx = this.method_23317() - this.lastX;
        double dz = this.method_23321() - this.lastZ;
        this.lastX = this.method_23317();
        this.lastZ = this.method_23321();
        if (this.method_5642() instanceof class_1657 rider && this.method_37908() instanceof class_3218 sw) {
            boolean burst = this.chargeTicks > 0;
            if ((burst || rider.method_5624()) && dx * dx + dz * dz > 0.04) {
                this.ram(sw, rider, burst);
            }
        } else {
            // Losing the player rider cancels the burst at once, while COOLDOWN keeps counting
            // down.
            if (this.chargeTicks > 0) {
                this.chargeTicks = 0;
                this.field_6011.method_12778(RAMMING, false);
            }
        }
    }

    public int ram(class_3218 world, class_1309 rider, boolean burst) {
        class_243 look = class_243.method_1030(0.0f, this.method_36454());
        // The look vector uses yaw only; the hit box is this entity's own box widened by 0.3 on x
        // and z and shifted one block forward.
        class_238 box = this.method_5829().method_1009(0.3, 0.0, 0.3).method_997(look.method_1021(1.0));
        // Attack 7.0 gives 10.5 in a burst and 5.6 otherwise; bronze barding adds 2, giving 12.5
        // or 7.6.
        float power = (float) this.method_45325(class_5134.field_23721) * (burst ? 1.5f : 0.8f)
                + (this.getBarding() == 2 ? 2.0f : 0.0f);
        int hit = 0;
        // Skips itself, the rider, entities that fail method_5805, entities for which method_5626
        // holds, any kine with method_6181, and any class_1321 for which method_6171(rider) holds.
        for (class_1309 e : world.method_8390(class_1309.class, box, t -> t != this && t != rider
                && t.method_5805() && !this.method_5626(t)
                && !(t instanceof KineEntity other && other.method_6181())
                && !(t instanceof class_1321 tamed && tamed.method_6171(rider)))) {
            // Knockback, lift and the count apply only when the damage call returns true; the
            // sound plays only if at least one entity was hit.
            if (e.method_64397(world, this.method_48923().method_48812(this), power)) {
                e.method_6005(burst ? 1.6 : 0.9, -look.field_1352, -look.field_1350);
                e.method_5762(0.0, burst ? 0.4 : 0.25, 0.0);
                hit++;
            }
        }
        if (hit > 0) this.method_5783(class_3417.field_15240, 0.7f, 1.3f);
        return hit;
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        boolean hit = super.method_6121(world, target);
        if (hit) {
            // A landed melee hit also lifts the target by 0.35 and plays the same impact sound as
            // ram.
            target.method_5762(0.0, 0.35, 0.0);
            this.method_5783(class_3417.field_15240, 0.7f, 1.3f);
        }
        return hit;
    }

    // --- breeding & sound ---

    public boolean method_6481(class_1799 stack) {
        // Uses the same tag as the tempt goal, so any tempting item can also breed.
        return stack.method_31573(class_3489.field_49933);
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        // The mate is ignored; the result may be null, as the annotation allows.
        return RhunWild.KINE.method_5883(world, class_3730.field_16466);
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14780;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14597;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14857;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_15110, 0.25f, 0.8f);
    }

    @Override
    public float method_6017() {
        // Reports 0.7 of the superclass value.
        return super.method_6017() * 0.7f;
    }

    @Override
    protected float method_6107() {
        return 0.6f;
    }
}
