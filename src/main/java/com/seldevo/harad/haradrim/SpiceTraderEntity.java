/*
 * Spice-selling merchant that also acts as a caravan leader. Mobs whose caravanLeader() is this
 * trader's UUID follow it through FollowCaravanGoal, while a trader with no leader wanders with
 * TravelGoal along a persistent compass heading. Every 40 ticks the leader pauses travel if a
 * follower straggles, and once no player has come near for 600 ticks it removes itself, its
 * followers, their riders and their camels together. Heading and leader survive saves through
 * method_5652 and method_5749.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.harad.HaradSpices;
import com.seldevo.harad.mumak.HaradAllegiance;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1352;
import net.minecraft.class_1792;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_4844;
import net.minecraft.class_5425;
import net.minecraft.class_7689;

import org.jetbrains.annotations.Nullable;

public class SpiceTraderEntity extends HaradrimMerchantEntity implements CaravanMember {
    public static final int ROBE = 0x8E6E44;

    /**
     * Each row is name, price argument and count: {"saffron", 2, 1} becomes sell(1 saffron, coin,
     * 2, 10).
     */
    private static final Object[][] PRICES = {
            {"saffron", 2, 1}, {"cardamom", 1, 2}, {"cloves", 1, 2}, {"cinnamon", 1, 2},
            {"black_pepper", 1, 2}, {"sumac", 1, 3}, {"chili", 1, 3}, {"turmeric", 1, 3},
            {"cumin", 1, 4}, {"coriander", 1, 4}
    };

    /**
     * Travel direction in degrees, converted with sin and cos in TravelGoal; it is never wrapped,
     * only added to.
     */
    private float heading;
    @Nullable
    private UUID leader;
    /**
     * Ticks without a player within 128 blocks, counted in steps of 40.
     */
    private int farTicks;
    /**
     * Set by the leader's 40-tick check; while true, TravelGoal cannot start.
     */
    private boolean waiting;

    public SpiceTraderEntity(class_1299<? extends SpiceTraderEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Following (priority 5) outranks travel (priority 6); the two also split by leader, since
        // TravelGoal requires no leader.
        this.field_6201.method_6277(5, new FollowCaravanGoal(this, 0.55, 3.0F, 5.0F));
        this.field_6201.method_6277(6, new TravelGoal());
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            @Nullable class_1315 entityData) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData);
        HaradrimGear.dress(this, HaradrimGear.Tier.LIGHT, HaradrimGear.Tier.LIGHT, ROBE, 0.0F);
        // Each new trader starts with a random heading in [0, 360).
        this.heading = this.field_5974.method_43057() * 360.0F;
        return data;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    @Override
    protected void method_7237() {
        class_1792 coin = this.coin();
        class_1916 offers = this.method_8264();
        for (Object[] price : PRICES) {
            // Names missing from SPICE_ITEMS are skipped, so the stock can hold fewer than ten
            // offers.
            class_1792 spice = HaradSpices.SPICE_ITEMS.get((String) price[0]);
            if (spice != null) {
                offers.add(this.sell(new ItemLikeCount(spice, (Integer) price[2]), coin, (Integer) price[1], 10));
            }
        }
    }

    // ---- Caravan ----------------------------------------------------------------------

    @Override
    @Nullable
    public UUID caravanLeader() {
        return this.leader;
    }

    @Override
    public void setCaravanLeader(@Nullable UUID leader) {
        this.leader = leader;
    }

    private List<class_1308> company() {
        UUID id = this.method_5667();
        // Followers are found only inside the box grown 64 horizontally and 24 vertically; members
        // beyond it are missed by waiting and dissolve alike.
        return this.method_37908().method_8390(class_1308.class, this.method_5829().method_1009(64.0, 24.0, 64.0),
                e -> e instanceof CaravanMember member && id.equals(member.caravanLeader()));
    }

    private List<class_7689> camels(class_1297 owner) {
        // Camels within 16 of the owner whose method_60952 returns that owner.
        return this.method_37908().method_8390(class_7689.class, owner.method_5829().method_1014(16.0),
                camel -> camel.method_60952() == owner);
    }

    private void dissolve() {
        // Everything is gathered before any removal, so the company and camel searches still see
        // all the entities.
        List<class_1297> doomed = new ArrayList<>();
        for (class_1308 companion : this.company()) {
            // Each companion's passengers go with it, along with any camels tied to it.
            doomed.addAll(companion.method_5685());
            doomed.add(companion);
            doomed.addAll(this.camels(companion));
        }
        doomed.addAll(this.camels(this));
        for (class_1297 entity : doomed) {
            entity.method_31472();
        }
        // The trader itself is removed last.
        this.method_31472();
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
        // Runs every tick for every trader, leader or not.
        HaradAllegiance.rally(this);
        // The rest runs only every 40 ticks and only for a leader.
        if (this.field_6012 % 40 != 0 || this.leader != null) return;

        // Wait for the caravan to close up if it has strung out too far behind.
        this.waiting = false;
        for (class_1308 companion : this.company()) {
            double dist = companion.method_5858(this);
            // Squared bounds for 18 and 56 blocks. A follower between them with no target makes
            // the leader wait; one past 56 blocks is left behind.
            if (dist > 18.0 * 18.0 && dist < 56.0 * 56.0 && companion.method_5968() == null) {
                this.waiting = true;
            }
        }

        // Remove the whole caravan once no player has been within 128 blocks for a while.
        this.farTicks = world.method_18460(this, 128.0) == null ? this.farTicks + 40 : 0;
        if (this.farTicks >= 600 && !this.method_16914()) {
            this.dissolve();
        }
    }

    @Override
    public boolean method_5974(double distanceSq) {
        // Answers false for every distance, leaving removal to dissolve.
        return false;
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.method_71464("Heading", this.heading);
        // The leader UUID is written with the class_4844 codec; a null leader is passed through as
        // is.
        view.method_71477("CaravanLeader", class_4844.field_25122, this.leader);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        // Missing data loads as heading 0 and no leader.
        this.heading = view.method_71423("Heading", 0.0F);
        this.leader = view.method_71426("CaravanLeader", class_4844.field_25122).orElse(null);
    }

    // ---- Travel ------------------------------------------------------------------------

    // Walks about 14 blocks along the current heading, turning when that spot is unsuitable.
    private class TravelGoal extends class_1352 {
        private class_243 from = class_243.field_1353;
        private int ticks;

        TravelGoal() {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Only a leader that is not waiting, not engaged with method_18009 and has no
            // method_6065 entity may travel, and even then only on a one-in-four roll.
            return SpiceTraderEntity.this.leader == null && !SpiceTraderEntity.this.method_18009()
                    && !SpiceTraderEntity.this.waiting && SpiceTraderEntity.this.method_6065() == null
                    && SpiceTraderEntity.this.field_5974.method_43048(4) == 0;
        }

        @Override
        public boolean method_6266() {
            // A leg ends when navigation goes idle, the trader becomes engaged, method_6065 is
            // set, or after 240 ticks.
            return !SpiceTraderEntity.this.method_5942().method_6357()
                    && !SpiceTraderEntity.this.method_18009()
                    && this.ticks < 240 && SpiceTraderEntity.this.method_6065() == null;
        }

        @Override
        public void method_6269() {
            this.ticks = 0;
            // The start position is kept so method_6270 can measure how far the leg actually went.
            this.from = SpiceTraderEntity.this.method_19538();
            for (int attempt = 0; attempt < 4; attempt++) {
                double rad = Math.toRadians(SpiceTraderEntity.this.heading);
                int x = class_3532.method_15357(
                        SpiceTraderEntity.this.method_23317() - Math.sin(rad) * 14.0);
                int z = class_3532.method_15357(
                        SpiceTraderEntity.this.method_23321() + Math.cos(rad) * 14.0);
                int y = SpiceTraderEntity.this.method_37908().method_8624(
                        class_2902.class_2903.field_13203, x, z);
                boolean canWalk = SpiceTraderEntity.this.method_37908()
                        .method_8316(new class_2338(x, y - 1, z)).method_15769();
                // The height must differ by less than 8 and a path must actually start; otherwise
                // the heading is turned and another attempt is made.
                if (canWalk && Math.abs(y - SpiceTraderEntity.this.method_23318()) < 8.0
                        && SpiceTraderEntity.this.method_5942()
                        .method_6337(x + 0.5, y, z + 0.5, 0.55)) {
                    return;
                }
                // Turns 40 to 99 degrees to a random side. After four failures the goal has no
                // path, so it stops on its next check.
                SpiceTraderEntity.this.heading += (float) ((SpiceTraderEntity.this.field_5974.method_43056() ? 1 : -1)
                        * (40 + SpiceTraderEntity.this.field_5974.method_43048(60)));
            }
        }

        @Override
        public void method_6268() {
            this.ticks++;
        }

        @Override
        public void method_6270() {
            // Turn sharply if barely moved, otherwise let the heading drift a little.
            if (SpiceTraderEntity.this.method_19538().method_1022(this.from) < 3.0) {
                SpiceTraderEntity.this.heading += (float) ((SpiceTraderEntity.this.field_5974.method_43056() ? 1 : -1)
                        * (45 + SpiceTraderEntity.this.field_5974.method_43048(90)));
            } else {
                // Otherwise the heading drifts by up to 12 degrees either way.
                SpiceTraderEntity.this.heading += (SpiceTraderEntity.this.field_5974.method_43057() - 0.5f) * 24.0f;
            }
        }
    }
}
