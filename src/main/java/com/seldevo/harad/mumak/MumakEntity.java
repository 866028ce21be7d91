/*
 * A tameable, rideable war-elephant mob: it tames with tagged food, takes a howdah block and
 * barding, carries up to four riders and runs a charge state machine. The CHARGE value moves 0 to
 * 1 when ChargeGoal calls startWindup. It moves 1 to 2 when method_6007 counts chargeTicks down,
 * or directly to 2 when a rider triggers method_6155. It returns to 0 through endCharge, which
 * also arms COOLDOWN. While CHARGE is 2, method_6007 calls trample every server tick and
 * ChargeGoal pushes the body along chargeDir. The struck set keeps each victim to one hit per
 * charge, and aiFree decides whether the goals or a riding player steer.
 */
package com.seldevo.harad.mumak;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradBlocks;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1316;
import net.minecraft.class_1321;
import net.minecraft.class_1341;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1353;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1391;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * The Mûmak — a war elephant. It can be tamed with food, fitted with a howdah
 * and barding, carries several riders, gores what it fights and performs a
 * telegraphed charge that tramples whatever lies in its path.
 */
public class MumakEntity extends class_1321 implements class_1316 {

    /**
     * Item tag checked both by method_6481 and by the tempt goal, so one data-driven list decides
     * breeding, taming, healing and luring.
     */
    public static final class_6862<class_1792> FOOD = class_6862.method_40092(class_7924.field_41197, SeldeVo.id("mumak_food"));

    /**
     * These entries live in field_6011 rather than in plain fields, which is why the client-side
     * branch of method_6007 can read getCharge for its particles; all five get their defaults in
     * method_5693.
     */
    private static final class_2940<Boolean> HOWDAH = class_2945.method_12791(MumakEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> PAINTED = class_2945.method_12791(MumakEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> VARIANT = class_2945.method_12791(MumakEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> CHARGE = class_2945.method_12791(MumakEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> COOLDOWN = class_2945.method_12791(MumakEntity.class, class_2943.field_13327);

    /** Howdah passenger seat offsets (x, z), scaled with the entity. */
    private static final double[][] SEATS = {{0, 0.8}, {0, -0.8}, {0.85, 0}, {-0.85, 0}};
    /**
     * Seat height before scaling; method_52533 multiplies it by the scale, so at scale 2 riders
     * sit 15 blocks up.
     */
    public static final double DECK_HEIGHT = 7.5;

    /**
     * Spawning is refused when the block below pos carries tag field_15503, or when
     * method_22335(pos, 0) is 8 or lower.
     */
    public static boolean checkMumakSpawnRules(class_1299<? extends class_1308> type, class_1936 level,
                                               class_3730 reason, class_2338 pos, class_5819 random) {
        return !level.method_8320(pos.method_10074()).method_26164(class_3481.field_15503)
                && level.method_22335(pos, 0) > 8;
    }

    /**
     * Counts down in both phases: 18 ticks of windup, then the charge length passed to
     * startCharge; it is only decremented on the server in method_6007.
     */
    private int chargeTicks;
    /**
     * Horizontal unit direction of the current charge, read each tick by ChargeGoal to set yaw and
     * velocity; it stays at the last value after the charge ends.
     */
    private class_243 chargeDir = class_243.field_1353;
    /**
     * UUIDs already hit during the current charge; cleared only in startCharge, so a victim
     * standing in the path for many ticks takes damage once.
     */
    private final Set<UUID> struck = new HashSet<>();
    /** Gore animation timer, in ticks. */
    public int attackAnim;

    /**
     * Calls method_5946 with slot field_48824 and 0.0F; method_6099 handles the gear drops itself
     * with its own chance.
     */
    public MumakEntity(class_1299<? extends MumakEntity> type, class_1937 level) {
        super(type, level);
        field_6194 = 20;
        method_5946(class_1304.field_48824, 0.0F);
    }

    // region attributes & data

    public static class_5132.class_5133 createAttributes() {
        // Starts from the builder returned by method_61457 and overrides nine attributes;
        // method_49485 later reads field_23719 (0.2 here) to derive rider speed.
        return class_1429.method_61457()
                .method_26868(class_5134.field_23716, 180.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23722, 2.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_47761, 1.6)
                .method_26868(class_5134.field_49079, 6.0);
    }

    /** Whether this is a war mûmak. */
    public boolean isWar() {
        // Returns false here but is public and overridable; interaction, unseating, passenger
        // checks, trample damage and drop chance all branch on it.
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults mean a fresh entity has no howdah, is unpainted, has variant 0, and has an idle
        // charge with no cooldown.
        builder.method_56912(HOWDAH, false).method_56912(PAINTED, false).method_56912(VARIANT, 0).method_56912(CHARGE, 0).method_56912(COOLDOWN, 0);
    }

    public boolean hasHowdah() {
        return field_6011.method_12789(HOWDAH);
    }

    public void setHowdah(boolean howdah) {
        field_6011.method_12778(HOWDAH, howdah);
        // Removing the howdah also calls method_5772, because the riders no longer have seats.
        if (!howdah) {
            method_5772();
        }
    }

    public boolean hasBarding() {
        // Barding is not kept in field_6011; it is whatever stack method_56676 returns, compared
        // by item against HaradMobs.BARDING.
        return method_56676().method_31574(HaradMobs.BARDING);
    }

    public class_1799 getBarding() {
        return method_56676();
    }

    public void setBarding(boolean barding) {
        setBarding(barding ? new class_1799(HaradMobs.BARDING) : class_1799.field_8037);
    }

    public void setBarding(class_1799 barding) {
        method_56678(barding);
    }

    public boolean isPainted() {
        return field_6011.method_12789(PAINTED);
    }

    public void setPainted(boolean painted) {
        field_6011.method_12778(PAINTED, painted);
    }

    public int getVariant() {
        return field_6011.method_12789(VARIANT);
    }

    public void setVariant(int variant) {
        field_6011.method_12778(VARIANT, variant);
    }

    /** 0 idle, 1 winding up, 2 charging. */
    public int getCharge() {
        return field_6011.method_12789(CHARGE);
    }

    public int getChargeCooldown() {
        return field_6011.method_12789(COOLDOWN);
    }

    // endregion

    // region persistence

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71472("Howdah", hasHowdah());
        output.method_71472("Painted", isPainted());
        output.method_71465("Variant", getVariant());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Writes HOWDAH straight into field_6011 instead of calling setHowdah, so loading a false
        // value never triggers the method_5772 side effect.
        field_6011.method_12778(HOWDAH, input.method_71433("Howdah", false));
        // A true Barding flag only equips a fresh BARDING stack when the method_56676 stack is
        // empty, so any stack restored by super.method_5749 is kept.
        if (input.method_71433("Barding", false) && method_56676().method_7960()) {
            setBarding(true);
        }
        setPainted(input.method_71433("Painted", false));
        setVariant(input.method_71424("Variant", 0));
    }

    @Override
    public @Nullable class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                            class_3730 reason, @Nullable class_1315 groupData) {
        // Rolls 0 to 9 and picks variant 1 on 0, 1 or 2: a 3 in 10 chance, otherwise 0.
        setVariant(field_5974.method_43048(10) < 3 ? 1 : 0);
        return super.method_5943(level, difficulty, reason, groupData);
    }

    // endregion

    // region AI

    @Override
    protected void method_5959() {
        // Lower numbers win; ChargeGoal (1) sits above GoreGoal (2), and both also refuse to run
        // while a player steers.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new ChargeGoal(this));
        field_6201.method_6277(2, new GoreGoal(this));
        field_6201.method_6277(3, new class_1341(this, 1.0));
        field_6201.method_6277(4, new class_1391(this, 1.0, stack -> stack.method_31573(FOOD), false));
        field_6201.method_6277(5, new class_1353(this, 1.1));
        field_6201.method_6277(6, new class_1394(this, 0.7));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 12f));
        field_6201.method_6277(8, new class_1376(this));

        // Target selectors run in their own selector, field_6185, separate from the movement goals
        // in field_6201.
        field_6185.method_6277(1, new class_1403(this));
        field_6185.method_6277(2, new class_1406(this));
        field_6185.method_6277(3, new class_1399(this).method_6318());
    }

    @Override
    public boolean method_6481(class_1799 stack) {
        return stack.method_31573(FOOD);
    }

    @Override
    public @Nullable class_1296 method_5613(class_3218 level, class_1296 mate) {
        // The cast assumes HaradMobs.MUMAK creates a MumakEntity; a null result is handed back
        // unchanged.
        MumakEntity baby = HaradMobs.MUMAK.method_5883(level, class_3730.field_16466);
        if (baby != null) {
            // A coin flip keeps this parent's variant; otherwise the mate's is used when the mate
            // is a MumakEntity, else this parent's again.
            baby.setVariant(field_5974.method_43056() ? getVariant()
                    : mate instanceof MumakEntity ? ((MumakEntity) mate).getVariant() : getVariant());
            // Only a tamed parent with a non-null method_66287 passes that owner to the baby,
            // which is then marked with method_6173(true, true).
            if (method_6181() && method_66287() != null) {
                baby.method_66288(method_66287());
                baby.method_6173(true, true);
            }
        }
        return baby;
    }

    /** Whether the AI steers, i.e. no player is controlling the mûmak. */
    boolean aiFree() {
        // True whenever method_5642 yields no player, which includes every untamed mûmak or one
        // without a howdah, since method_5642 returns null for those.
        return !(method_5642() instanceof class_1657);
    }

    // endregion

    // region attack, spectacle and charge

    @Override
    public boolean method_6121(class_3218 level, class_1297 target) {
        // The upward toss and field_6037 happen only when super reports a hit, but the animation,
        // event and sound below happen for every attempt.
        boolean hurt = super.method_6121(level, target);
        if (hurt) {
            // Gore: toss the target upward.
            target.method_5762(0.0, 0.5, 0.0);
            target.field_6037 = true;
        }
        attackAnim = 12;
        // Event byte 4 reaches method_5711 on clients, which starts the same 12-tick gore
        // animation there.
        level.method_8421(this, (byte) 4);
        method_5783(class_3417.field_15240, 2.0f, 0.6f);
        return hurt;
    }

    @Override
    public void method_5711(byte id) {
        // Only byte 4 is handled here; every other id goes to super so the taming hearts and smoke
        // from bytes 6 and 7 still work.
        if (id == 4) {
            attackAnim = 12;
        } else {
            super.method_5711(id);
        }
    }

    /**
     * Phase 1 lasts 18 ticks; direction is chosen only when method_6007 ends the windup, so the
     * target can still be tracked meanwhile.
     */
    public void startWindup() {
        field_6011.method_12778(CHARGE, 1);
        chargeTicks = 18;
        method_5783(class_3417.field_14733, 4.0f, 0.55f);
    }

    /**
     * Enters phase 2 directly, so rider charges skip the windup; clearing struck here lets
     * previous victims be hit again.
     */
    public void startCharge(int ticks, class_243 direction) {
        field_6011.method_12778(CHARGE, 2);
        chargeTicks = ticks;
        chargeDir = direction;
        struck.clear();
    }

    public void endCharge() {
        field_6011.method_12778(CHARGE, 0);
        // Cooldown is 120 plus nextInt(60), so 120 to 179 ticks before ChargeGoal or a rider can
        // charge again.
        field_6011.method_12778(COOLDOWN, 120 + field_5974.method_43048(60));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (attackAnim > 0) {
            attackAnim--;
        }
        // Clients only tick the animation and, on about half the ticks of a charge, spawn one
        // particle near the feet; everything below is server-only.
        if (method_37908().method_8608()) {
            if (getCharge() == 2 && field_5974.method_43048(2) == 0) {
                method_37908().method_8406(class_2398.field_11203, method_23322(1.0), method_23318() + 0.2, method_23325(1.0),
                        0.0, 0.02, 0.0);
            }
            return;
        }
        class_3218 level = (class_3218) method_37908();
        // Every 20 ticks a non-war mûmak drops players who fail HaradAllegiance.mayCommandMumak,
        // covering riders who mounted before losing permission.
        if (field_6012 % 20 == 0 && !isWar()) {
            // Unseat riders that may not command the mûmak.
            for (class_1297 passenger : List.copyOf(method_5685())) {
                if (passenger instanceof class_1657 rider && !HaradAllegiance.mayCommandMumak(rider)) {
                    rider.method_5848();
                    rider.method_7353(class_2561.method_43471("message.valinorentities.mumak.ride_denied"), true);
                }
            }
        }
        // The cooldown ticks down here whether or not anyone rides, so method_45327 reports a
        // falling value.
        if (getChargeCooldown() > 0) {
            field_6011.method_12778(COOLDOWN, getChargeCooldown() - 1);
        }

        int charge = getCharge();
        // The pre-decrement ends windup on the tick chargeTicks reaches 0; then it charges for 40
        // ticks.
        if (charge == 1 && --chargeTicks <= 0) {
            class_1309 target = method_5968();
            // Aims flat at the target, ignoring height; with no target the charge goes straight
            // along the current yaw.
            class_243 dir = target != null
                    ? new class_243(target.method_23317() - method_23317(), 0, target.method_23321() - method_23321()).method_1029()
                    : class_243.method_1030(0.0f, method_36454());
            startCharge(40, dir);
        } else if (charge == 2) {
            trample(level, true);
            if (--chargeTicks <= 0) {
                endCharge();
            }
        } else if (method_18798().method_37268() > 0.002 || field_5976) {
            trample(level, false);
        }
    }

    /** Entities this mûmak does not trample. */
    protected boolean sparesWhenTrampling(class_1309 entity) {
        // Hook for subclasses; returning true keeps an entity out of the trample filter entirely.
        return false;
    }

    private void trample(class_3218 level, boolean charging) {
        // Flat forward vector from yaw alone, used both to offset the hit box and to aim knockback
        // away from the mûmak.
        class_243 forward = class_243.method_1030(0.0f, method_36454());
        // Charging shifts the own box 1.4 forward and widens it 0.4 on x and z; walking uses 0.6
        // forward and 0.1.
        class_238 center = method_5829().method_997(forward.method_1021(charging ? 1.4 : 0.6))
                .method_1009(charging ? 0.4 : 0.1, 0.0, charging ? 0.4 : 0.1);
        // Excludes this entity, other MumakEntity instances, spared entities, those failing
        // method_5805 or matching method_5626 or method_5722, and, once tamed, those for which
        // method_6171 holds.
        for (class_1309 victim : level.method_8390(class_1309.class, center, e ->
                e != this && e.method_5805() && !method_5626(e) && !method_5722(e)
                        && (!method_6181() || !method_6171(e))
                        && !(e instanceof MumakEntity) && !sparesWhenTrampling(e))) {
            if (charging) {
                // Set.add returns false for a UUID already present, so repeat ticks against the
                // same victim skip damage and knockback.
                if (struck.add(victim.method_5667())) {
                    // With isWar false as written here, a charge deals 12; overrides returning
                    // true raise it to 16.
                    victim.method_64397(level, method_48923().method_48812(this), isWar() ? 16f : 12f);
                    victim.method_6005(2.2, -forward.field_1352, -forward.field_1350);
                    victim.method_5762(0.0, 0.35, 0.0);
                }
            } else if (victim.method_17681() < 1.5f) {
                victim.method_6005(0.5, -forward.field_1352, -forward.field_1350);
            }
            victim.field_6037 = true;
        }
        // Break leaves, plants and similar soft blocks in its path.
        if (!level.method_64395().method_8355(class_1928.field_19388)) {
            return;
        }
        // When walking without field_5976, nextInt(4) must be 0, so blocks break on about one tick
        // in four.
        if (!charging && !field_5976 && field_5974.method_43048(4) != 0) {
            return;
        }
        // A charge clears the forward box; walking clears only the own footprint widened by 0.3.
        class_238 band = charging ? center : method_5829().method_1009(0.3, 0.0, 0.3);
        // Scans from the box's bottom up to 4.5 blocks above it, regardless of the box height, so
        // tall plants above the feet are reached.
        for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(band.field_1323, band.field_1322, band.field_1321),
                class_2338.method_49637(band.field_1320, band.field_1322 + 4.5, band.field_1324))) {
            class_2680 state = level.method_8320(pos);
            if (state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_20341)
                    || state.method_26204() instanceof class_2261 || state.method_27852(class_2246.field_10424)
                    || state.method_27852(class_2246.field_10211) || state.method_27852(class_2246.field_10477)
                    || state.method_26164(class_3481.field_44470)) {
                level.method_8651(pos, true, this);
            }
        }
    }

    // endregion

    // region interaction

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        boolean client = method_37908().method_8608();
        // This class's isWar is false, so this early pass only applies to overrides.
        if (isWar()) {
            return class_1269.field_5811;
        }
        // Untamed handling ends in this block: either a taming attempt with food on an adult, or
        // the super behaviour.
        if (!method_6181()) {
            if (method_6481(stack) && !method_6109()) {
                // The client reports success without checking the target or allegiance; the
                // server's answer below decides what really happens.
                if (client) {
                    return class_1269.field_5812;
                }
                // A mûmak currently targeting this player refuses the food.
                if (method_5968() == player) {
                    return class_1269.field_5811;
                }
                // Only those allowed to command a mûmak may tame it.
                if (!HaradAllegiance.mayCommandMumak(player)) {
                    player.method_7353(class_2561.method_43471("message.valinorentities.mumak.tame_denied"), true);
                    method_5783(class_3417.field_14639, 1.5f, 0.5f);
                    return class_1269.field_5814;
                }
                method_6475(player, hand, stack);
                // nextInt(5) == 0 gives a 1 in 5 chance; success stops navigation, clears the
                // target and sends event 7, failure sends 6.
                if (field_5974.method_43048(5) == 0) {
                    method_6170(player);
                    method_5942().method_6340();
                    method_5980(null);
                    method_37908().method_8421(this, (byte) 7);
                } else {
                    method_37908().method_8421(this, (byte) 6);
                }
                method_5783(class_3417.field_20614.comp_349(), 1.5f, 0.6f);
                return class_1269.field_5812;
            }
            return super.method_5992(player, hand);
        }
        // Howdah.
        if (!method_6109() && stack.method_31574(HaradBlocks.BLOCKS.get("howdah").method_8389()) && !hasHowdah()) {
            if (!client) {
                setHowdah(true);
                stack.method_57008(1, player);
                method_5783(class_3417.field_14718, 1.5f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // Barding.
        if (!method_6109() && stack.method_31574(HaradMobs.BARDING) && !hasBarding()) {
            if (!client) {
                // method_46651(1) splits off one item as the equipped barding before method_57008
                // shrinks the held stack.
                setBarding(stack.method_46651(1));
                stack.method_57008(1, player);
                method_5783(class_3417.field_14761.comp_349(), 1.5f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // One field_8264 paints and is used up; field_8705 removes paint without being used up.
        if (stack.method_31574(class_1802.field_8264) && !isPainted()) {
            if (!client) {
                setPainted(true);
                stack.method_57008(1, player);
                method_5783(class_3417.field_28391, 1.0f, 1.0f);
            }
            return class_1269.field_5812;
        }
        if (stack.method_31574(class_1802.field_8705) && isPainted()) {
            if (!client) {
                setPainted(false);
                method_5783(class_3417.field_14834, 1.0f, 1.0f);
            }
            return class_1269.field_5812;
        }
        if (stack.method_31574(class_1802.field_8868) && (hasBarding() || hasHowdah())) {
            // Only the owner, per method_6171, or a player whose method_31549().field_7477 is set
            // may strip gear; others fall through with field_5811.
            if (!method_6171(player) && !player.method_31549().field_7477) {
                return class_1269.field_5811;
            }
            if (!client && method_37908() instanceof class_3218 level) {
                // Barding comes off before the howdah, so a fully fitted mûmak needs two clicks to
                // strip both.
                if (hasBarding()) {
                    class_1799 drop = getBarding().method_7972();
                    setBarding(false);
                    method_5775(level, drop);
                } else {
                    setHowdah(false);
                    method_5775(level, new class_1799(HaradBlocks.BLOCKS.get("howdah")));
                }
                method_5783(class_3417.field_14975, 1.0f, 0.8f);
            }
            return class_1269.field_5812;
        }
        // Food heals 12 only below max health; at full health the click falls through to mounting
        // or super.
        if (method_6481(stack) && method_6032() < method_6063()) {
            if (!client) {
                method_6475(player, hand, stack);
                method_6025(12f);
                method_5783(class_3417.field_20614.comp_349(), 1.5f, 0.6f);
            }
            return class_1269.field_5812;
        }
        // Mounting needs a howdah, an adult, no method_21823 on the player and a free seat out of
        // SEATS.length (4).
        if (!method_6481(stack) && hasHowdah() && !method_6109() && !player.method_21823()
                && method_5685().size() < SEATS.length) {
            if (!client) {
                if (!HaradAllegiance.mayCommandMumak(player)) {
                    player.method_7353(class_2561.method_43471("message.valinorentities.mumak.ride_denied"), true);
                    return class_1269.field_5814;
                }
                player.method_5804(this);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        // The allegiance check runs only on the server for player passengers; other entities skip
        // straight to the seat and howdah rule.
        if (passenger instanceof class_1657 rider && !method_37908().method_8608() && !isWar()
                && !HaradAllegiance.mayCommandMumak(rider)) {
            return false;
        }
        // War mûmakil accept riders without a howdah; babies never take passengers.
        return method_5685().size() < SEATS.length && (hasHowdah() || isWar())
                && !method_6109();
    }

    @Override
    public @Nullable class_1309 method_5642() {
        // Without both taming and a howdah nobody steers, so aiFree stays true and the AI keeps
        // control.
        if (!(method_6181() && hasHowdah())) {
            return null;
        }
        // The owner steers when aboard; otherwise the first riding player does.
        for (class_1297 passenger : method_5685()) {
            if (passenger instanceof class_1657 rider && method_6171(rider)) {
                return rider;
            }
        }
        for (class_1297 passenger : method_5685()) {
            if (passenger instanceof class_1657 rider) {
                return rider;
            }
        }
        return null;
    }

    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        // indexOf gives -1 for an entity not yet in the list; clamping to 0 puts it in the first
        // seat, and the modulo keeps the index in 0 to 3.
        int seat = Math.max(0, method_5685().indexOf(passenger)) % SEATS.length;
        // Offsets rotate with the body: yaw degrees times 0.017453292 are radians, negated so
        // seats stay fixed relative to the mûmak's facing.
        return new class_243(SEATS[seat][0] * scale, DECK_HEIGHT * scale, SEATS[seat][1] * scale)
                .method_1024(-method_36454() * 0.017453292F);
    }

    @Override
    protected void method_49481(class_1657 player, class_243 travelVector) {
        super.method_49481(player, travelVector);
        // The mûmak turns to where the rider is looking.
        this.method_5710(player.method_36454(), player.method_36455() * 0.5f);
        // Head, body and previous yaw are all set to the new yaw, so the body snaps to the rider's
        // view instead of easing towards it.
        float yaw = method_36454();
        this.field_6241 = yaw;
        this.field_6283 = yaw;
        this.field_5982 = yaw;
    }

    @Override
    protected class_243 method_49482(class_1657 player, class_243 movement) {
        // During a charge the rider's keys are ignored and input is fixed to full forward.
        if (getCharge() == 2) {
            return new class_243(0, 0, 1);
        }
        // Strafing is cut to 40%, and reverse to 30%, so input -1 backs up at -0.3.
        float strafe = player.field_6212 * 0.4f;
        float forward = player.field_6250;
        if (forward <= 0.0f) {
            forward *= 0.3f;
        }
        return new class_243(strafe, 0, forward);
    }

    @Override
    protected float method_49485(class_1657 player) {
        // With the base 0.2 from createAttributes, riders move at 0.32 while charging and 0.17
        // otherwise.
        return (float) method_45325(class_5134.field_23719) * (getCharge() == 2 ? 1.6f : 0.85f);
    }

    @Override
    public void method_6154(int strength) {
    }

    @Override
    public boolean method_6153() {
        // Jump input is accepted only when tamed, fitted with a howdah, off cooldown and not
        // already charging; method_6155 re-checks this.
        return method_6181() && hasHowdah() && getChargeCooldown() == 0 && getCharge() == 0;
    }

    @Override
    public void method_6155(int jumpPower) {
        if (!method_6153()) {
            return;
        }
        method_5783(class_3417.field_14733, 4.0f, 0.55f);
        // Integer division sets the charge length: jumpPower 0 gives 24 ticks, 100 gives 49; the
        // direction is the current yaw.
        startCharge(24 + jumpPower / 4, class_243.method_1030(0.0f, method_36454()));
    }

    @Override
    public void method_6156() {
    }

    @Override
    public int method_45327() {
        // Exposes the charge cooldown through method_45327, so riders see the same countdown
        // method_6153 waits on.
        return getChargeCooldown();
    }

    // endregion

    // region drops & sounds

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean causedByPlayer) {
        super.method_6099(level, source, causedByPlayer);
        // War mûmakil only sometimes drop their gear.
        float dropChance = isWar() ? 0.3f : 1.0f;
        if (hasHowdah() && field_5974.method_43057() < dropChance) {
            method_5775(level, new class_1799(HaradBlocks.BLOCKS.get("howdah")));
        }
        if (hasBarding() && field_5974.method_43057() < dropChance) {
            method_5775(level, getBarding().method_7972());
        }
        // The barding is cleared even when it did not drop, so nothing else can drop it a second
        // time.
        setBarding(false);
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        return class_3417.field_14639;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15007;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15146;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        method_5783(class_3417.field_14929, 1.2f, 0.55f);
    }

    @Override
    public float method_6017() {
        // Babies sound at 1.1 to 1.2 pitch, adults at 0.55 to 0.65.
        return (method_6109() ? 1.1f : 0.55f) + field_5974.method_43057() * 0.1f;
    }

    @Override
    protected float method_6107() {
        return 2.5f;
    }

    @Override
    public int method_5970() {
        return 240;
    }

    // endregion

    static class ChargeGoal extends class_1352 {
        /**
         * Drives the AI side of the charge: windup turning in method_6268, then pushing along
         * chargeDir, while countdown and trampling stay in method_6007.
         */
        private final MumakEntity mumak;

        ChargeGoal(MumakEntity mumak) {
            this.mumak = mumak;
            // Claims three control flags so that while a charge runs no other goal using them can
            // move or turn the mûmak.
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406,
                    class_1352.class_4134.field_18407));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = mumak.method_5968();
            // Needs a visible target more than 7 and under 26 blocks away, an idle cooldown, an
            // adult on the ground under AI control, and a 1 in 8 roll each check.
            return target != null && target.method_5805() && mumak.aiFree() && !mumak.method_6109()
                    && mumak.getChargeCooldown() <= 0 && mumak.method_24828()
                    && mumak.method_5739(target) > 7.0 && mumak.method_5739(target) < 26.0
                    && mumak.method_59922().method_43048(8) == 0
                    && mumak.method_6057(target);
        }

        @Override
        public boolean method_6266() {
            // Runs until method_6007 or a collision resets CHARGE to 0, or until a player takes
            // the reins.
            return mumak.getCharge() != 0 && mumak.aiFree();
        }

        @Override
        public void method_6269() {
            mumak.method_5942().method_6340();
            mumak.startWindup();
        }

        @Override
        public void method_6270() {
            // Interrupted goals close the charge through endCharge, so an aborted charge still
            // starts the full cooldown.
            if (mumak.getCharge() != 0) {
                mumak.endCharge();
            }
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            class_1309 target = mumak.method_5968();
            if (mumak.getCharge() == 1 && target != null) {
                mumak.method_5988().method_6226(target, 30f, 30f);
                // atan2 of the z and x differences times 57.2957763671875 turns radians to
                // degrees; the 90 offset matches the yaw convention, and method_15388 limits
                // turning to 8 degrees per tick.
                float yaw = (float) (class_3532.method_15349(target.method_23321() - mumak.method_23321(),
                        target.method_23317() - mumak.method_23317()) * 57.2957763671875) - 90.0f;
                mumak.method_36456(class_3532.method_15388(mumak.method_36454(), yaw, 8f));
                mumak.field_6283 = mumak.method_36454();
            } else if (mumak.getCharge() == 2) {
                class_243 dir = mumak.chargeDir;
                // Yaw is rebuilt from chargeDir every tick, so the mûmak cannot turn mid-charge.
                float yaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * 57.2957763671875) - 90.0f;
                mumak.method_36456(yaw);
                mumak.field_6283 = yaw;
                mumak.field_6241 = yaw;
                class_243 motion = mumak.method_18798();
                // Horizontal speed is forced to 0.42 along the direction while the vertical part
                // of the existing motion is kept.
                mumak.method_18800(dir.field_1352 * 0.42, motion.field_1351, dir.field_1350 * 0.42);
                // A set field_5976 only stops the charge once chargeTicks is below 34, which for a
                // 40-tick charge means after at least 6 ticks of running.
                if (mumak.field_5976 && mumak.chargeTicks < 34) {
                    mumak.endCharge();
                }
            }
        }
    }

    static class GoreGoal extends class_1366 {
        private final MumakEntity mumak;

        GoreGoal(MumakEntity mumak) {
            // Passes speed 1.15 and true to the melee super constructor; attack resolution ends in
            // this entity's method_6121 gore.
            super(mumak, 1.15, true);
            this.mumak = mumak;
        }

        @Override
        public boolean method_6264() {
            // Idle charge state is required both to start and to continue, so goring yields as
            // soon as a windup begins.
            return mumak.aiFree() && mumak.getCharge() == 0 && super.method_6264();
        }

        @Override
        public boolean method_6266() {
            return mumak.aiFree() && mumak.getCharge() == 0 && super.method_6266();
        }
    }
}
