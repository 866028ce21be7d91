/*
 * Runs every brewing station from a single block entity. Each server tick looks up the brew that
 * the ingredient slots match and keeps a heated station's fire going. It then passes the tick to
 * one managed mechanic enabled for the station type (vat heat, barrel ferment, wine press, still
 * cuts, meadery), or to the plain heat-and-time brew. Player actions from the menu change the same
 * per-batch fields the tick reads, and every finished or spoiled batch ends in finishBrew or ruin,
 * which use up ingredients and fill the output. The menu reads live numbers through a numbered
 * property delegate, while the client update tag carries only the brew colour.
 */
package com.seldevo.brewing.station;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.BrewingBlocks;
import com.seldevo.brewing.BrewingItems;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.recipe.BrewingRecipes;
import com.seldevo.brewing.recipe.IngredientSpec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3913;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The one machine entity behind all brewing stations. Slot layout:
 *
 *   0..2  ingredient inputs
 *   3     empty-bottle input
 *   4     bottled-drink output
 *   5     fuel (heated stations) / feed (meadery)
 *   6..9  aging racks (wine press) / cask slots (great barrel)
 *  10     upgrade base (drink)
 *  11..12 upgrade ingredients
 *  13     upgrade output
 *
 * Each station type runs either its managed mechanic (when enabled in BrewConfig) or the simple
 * heat-and-time brew.
 */
public class BrewingStationBlockEntity extends class_2624 {

    // Slot indices.
    public static final int ING_0 = 0, BOTTLE = 3, OUTPUT = 4, FUEL = 5, AGING_0 = 6;
    /**
     * Slot 10 holds the drink being upgraded, 11 and 12 its ingredients and 13 the result; only
     * upgrade() moves items between these slots.
     */
    public static final int UPG_IN = 10, UPG_ING_0 = 11, UPG_OUT = 13;
    /**
     * The save loader rebuilds the list at this size, so slots missing from an older save come
     * back empty.
     */
    public static final int SIZE = 14;

    /**
     * Empty slots hold the shared empty stack rather than null, so code reads items.get(slot)
     * without null checks.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    /**
     * For most stations these are ticks of brewing. The press instead reports its collected juice
     * in progress and uses maxProgress as the juice target.
     */
    private int progress, maxProgress;
    /**
     * Whole-number heat from 0 to 100 shown on the panel; under vat management it is heatF
     * rounded, and clamping keeps it within that range.
     */
    private int heat;
    /**
     * Remaining and starting burn value of the current fuel item, as the world's fuel table
     * reports it.
     */
    private int burnTime, burnMax;
    /**
     * Always read through floorMod, so any stored value, even a negative one written through the
     * delegate, maps to a still mode.
     */
    private int mode;
    /**
     * One of the S_* codes, rewritten every tick; stations without heat also take their lit state
     * from it.
     */
    private int status;
    /** 0 when nothing is being made. */
    private int neededHeat;

    /** Tick counter pacing heat changes, climate sampling and aging. */
    private int heatClock;

    /** Aging progress per aging slot. Index = slot - AGING_0, 0..3. */
    private final int[] aging = new int[4];
    /** Seconds until the nearest aging slot finishes (-1 = nothing aging), for the panel. */
    private int agingLeft = -1;

    /** Upgrade hint: {item raw id, count} x2 ingredients, then result raw id. -1 raw id = none. */
    private final int[] hints = {-1, 0, -1, 0, -1};

    // --- vat heat management ---
    private float heatF;
    /**
     * DAMPER_OPEN, DAMPER_HALF or DAMPER_BANKED; tendedHeat uses it to set both the fuel burn rate
     * and the heat climb.
     */
    private int damper = 1;
    /**
     * Ticks spent above the brew's heat limit. It drops by one every second tick once heat is back
     * under the limit, and reaching vatScorchSeconds * 20 ruins the batch.
     */
    private int scorch;
    /** Highest heat the current fuel can reach; set from its burn time. */
    private int ceiling = 80;
    /** Ticks spent in the middle of the recipe's heat band; at the end it decides refinement. */
    private int sweetTicks;
    /**
     * Ticks brewed inside the heat band this batch; the refine check needs sweetTicks to reach 60%
     * of it.
     */
    private int rangeTicks;
    /**
     * Set to 60 by bellows() and counted down only in tendedHeat.
     */
    private int bellowsCooldown;
    /**
     * Counts down only while a fire burns with the damper not banked; at zero a flare fires and a
     * new delay is rolled.
     */
    private int flareIn = 600;

    // --- barrel fermentation ---
    /** 0-100; at 100 the seal blows and a bottle is lost. */
    private float pressure;
    /** 0-100; venting draws it down, and a peak bottling needs enough of it to refine. */
    private float fizz = 100f;
    /** The fractional part of the per-tick ferment rate, carried between ticks. */
    private float fermentCarry;
    /** Bottles lost this batch; it cuts the output to match. */
    private int leaks;
    /** Ticks the ferment has sat finished; too long and it sours. */
    private int overTicks;
    /**
     * Set to 10 by vent() and counted down only inside ferment().
     */
    private int ventCooldown;

    // --- barrel environment ---
    /** 0 cool, 1 mild, 2 warm. Sampled every 40 ticks. */
    private int climate = 1;
    /** Upper heat limit of the current brew (0 = none). */
    private int heatMax;

    // --- wine press ---
    /** Press gauge (0-100), juice collected and bitterness gathered this batch. */
    private float needle, juice, bitter;
    /** Ticks pressed below the good band, and ticks pressed at all. */
    private int gentleTicks, pressTicks;
    /** 0-15 brightest light around the press; dark lets wine age, bright spoils it. */
    private int light;
    /**
     * Set to 2 by crank() and counted down in press(), so at most one crank registers every two
     * press ticks.
     */
    private int crankCooldown;

    // --- wine cellar: turning bottles + spoilage ---
    /** Ticks since each rack was last turned; past turnLimit() aging pauses. */
    private final int[] settle = new int[4];
    /** Ticks each rack has sat in bright light; at 1200 it turns to vinegar. */
    private final int[] spoil = new int[4];

    // --- still cuts ---
    private boolean collecting;
    /**
     * Progress values where heads end and tails begin, rolled by distil() when a run starts; the
     * hearts band lies between them.
     */
    private int headsEnd, tailsStart;
    /** Ticks spent collecting in each cut; the ratios decide what the run pours as. */
    private int cutHeads, cutHearts, cutTails;

    // --- meadery tending ---
    /** 0-100 yeast vigour; below 40 fermentation slows, at 0 it stalls. */
    private float vigour = 100f;
    /** 0-100 settled dead yeast; at 70+ fermentation slows. */
    private float lees;
    /** Feeds given while vigour was already high (3+ costs a bottle). */
    private int sweetness;
    /**
     * Consecutive ticks with a ferment rate of zero; at 1200 the must sours into vinegar.
     */
    private int stalledTicks;
    /**
     * Both are 20-tick cooldowns, counted down only in meadFerment(), so they freeze while no mead
     * is fermenting.
     */
    private int feedCooldown, stirCooldown;
    /**
     * Set by any stall or by the lees reaching full; a flawed mead can't refine.
     */
    private boolean meadFlawed;

    /** Last verdict message id, with its remaining display ticks. */
    private int message;
    /**
     * Counted down once per tick in tick(); reaching zero clears the message back to M_NONE.
     */
    private int messageTicks;

    /** Liquid colour of the current brew, synced to the client for rendering. */
    private int brewColor;

    /**
     * Indices the menu uses to read the delegate. They must stay in step with the switch below,
     * and DATA_COUNT must stay one past the highest index.
     */
    public static final int D_PROGRESS = 0, D_MAX = 1, D_HEAT = 2, D_BURN = 3, D_BURN_MAX = 4,
        D_MODE = 5, D_AGING_LEFT = 6, D_STATUS = 7, D_HINT_1 = 8, D_HINT_1_COUNT = 9,
        D_HINT_2 = 10, D_HINT_2_COUNT = 11, D_HINT_RESULT = 12,
        D_NEEDED_HEAT = 13, D_DAMPER = 14, D_SCORCH = 15, D_HEAT_MAX = 16, D_CEILING = 17,
        D_PRESSURE = 18, D_FIZZ = 19, D_CLIMATE = 20, D_NEEDLE = 21, D_BITTER = 22, D_LIGHT = 23,
        D_RACKS = 24, D_RIPE = 25, D_MESSAGE = 26, D_LEAKS = 27, D_TENDED = 28, D_CUT = 29,
        D_TAINT = 30, D_CAPTURED = 31, D_VIGOUR = 32, D_LEES = 33, D_SWEET = 34,
        DATA_COUNT = 35;

    /** Bits of tendedMask(): which managed subsystems are enabled. */
    public static final int T_VAT = 1, T_BARREL = 2, T_PRESS = 4, T_STILL = 8, T_MEAD = 16;

    // --- still: taint and heart-capture thresholds, in percent of the hearts band ---
    public static final int TAINT_CLEAN = 10, TAINT_RUINED = 35;
    /**
     * finishDistil measures captured hearts against these. Below HEARTS_FULL a run loses bottles,
     * and at HEARTS_REFINED or more a clean run may refine.
     */
    public static final int HEARTS_FULL = 80, HEARTS_REFINED = 90;

    // --- meadery: vigour and lees thresholds ---
    public static final int VIGOUR_SLOW = 40, VIGOUR_HUNGRY = 30, VIGOUR_OVERFED = 75;
    /**
     * Below VIGOUR_SLOW the ferment runs at half pace and below VIGOUR_HUNGRY the panel shows
     * hungry. Feeding at VIGOUR_OVERFED or more adds sweetness, and lees at LEES_SLOW halve the
     * pace.
     */
    public static final int LEES_SLOW = 70;

    /** Drinks with this tag step up a quality in the great barrel's cask. */
    public static final class_6862<class_1792> CASK_AGED =
        class_6862.method_40092(class_7924.field_41197, Brewing.id("cask_aged"));

    /** Barrel ripeness, in percent of the ferment: bottling allowed, full batch, and the peak window. */
    public static final int BOTTLE_FROM = 50, RIPE_FROM = 70, PEAK_FROM = 77, PEAK_TO = 83;
    /** Minimum fizz for a peak bottling to refine. */
    public static final int PEAK_FIZZ = 60;

    /** Press gauge thresholds (0-100): stopped / good / firm / crush. */
    public static final int NEEDLE_STOP = 8, NEEDLE_GOOD = 40, NEEDLE_FIRM = 65, NEEDLE_CRUSH = 80;
    /** Light at or below which wine ages, and at or above which it spoils. */
    public static final int LIGHT_DARK = 7, LIGHT_BRIGHT = 12;
    /**
     * The lit test in tick() treats every code from S_HEADS to S_LEES except S_STALLED as working,
     * so a new code placed in that range also lights the block.
     */
    public static final int S_IDLE = 0, S_BREWING = 1, S_NEEDS_HEAT = 2, S_OUTPUT_FULL = 3,
                     S_NO_BOTTLES = 4, S_NO_RECIPE = 5, S_TOO_HOT = 6, S_RIPE = 7;
    // Barrel: sat past ripe. Press: needs cranking.
    public static final int S_TURNING = 8, S_CRANK = 9;
    // Barrel peak window; vat in the middle of its heat band.
    public static final int S_PEAK = 10, S_JUST_RIGHT = 11;
    // Still: 12 heads, 13 heads ending, 14 hearts, 15 hearts ending, 16 tails.
    public static final int S_HEADS = 12, S_SWEETENING = 13, S_HEARTS = 14, S_FADING = 15, S_TAILS = 16;
    // Meadery: 17 hungry, 18 stalled, 19 heavy lees.
    public static final int S_HUNGRY = 17, S_STALLED = 18, S_LEES = 19;

    // --- verdict messages (0 = no message) ---
    public static final int M_NONE = 0, M_FLARE = 1, M_LEAK = 2, M_SCORCHED = 3, M_SOURED = 4,
        M_BOTTLED = 5, M_BOTTLED_REFINED = 6, M_BITTER = 7, M_GENTLE = 8, M_VINEGAR = 9, M_REFINED = 10;
    // Vat quench and still cut verdicts.
    public static final int M_QUENCHED = 11, M_FEINTS = 12, M_HARSH = 13, M_SHORT = 14, M_NOTHING = 15;
    // Meadery verdicts.
    public static final int M_MUSTY = 16, M_MUST_SOURED = 17, M_FED = 18, M_OVERFED = 19, M_NO_FEED = 20;

    /**
     * setDamper rejects any value outside 0 to DAMPER_BANKED.
     */
    public static final int DAMPER_OPEN = 0, DAMPER_HALF = 1, DAMPER_BANKED = 2;

    /** Climate values. */
    public static final int COOL = 0, MILD = 1, WARM = 2;

    /**
     * Serves the D_* values to the menu. Floats are rounded, and masks, percentages and hints are
     * worked out on every read rather than stored.
     */
    private final class_3913 delegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case D_PROGRESS -> progress;
                case D_MAX -> maxProgress;
                case D_HEAT -> heat;
                case D_BURN -> burnTime;
                case D_BURN_MAX -> burnMax;
                case D_MODE -> mode;
                case D_AGING_LEFT -> agingLeft;
                case D_STATUS -> status;
                case D_NEEDED_HEAT -> neededHeat;
                case D_DAMPER -> damper;
                case D_SCORCH -> scorchPercent();
                case D_HEAT_MAX -> heatMax;
                case D_CEILING -> ceiling;
                case D_PRESSURE -> Math.round(pressure);
                case D_FIZZ -> Math.round(fizz);
                case D_CLIMATE -> climate;
                case D_NEEDLE -> Math.round(needle);
                case D_BITTER -> Math.round(bitter);
                case D_LIGHT -> light;
                case D_RACKS -> racksMask();
                // Progress as a percent.
                case D_RIPE -> maxProgress > 0 ? progress * 100 / maxProgress : 0;
                case D_MESSAGE -> message;
                case D_LEAKS -> leaks;
                case D_TENDED -> tendedMask();
                case D_CUT -> collecting ? 1 : 0;
                // Both values are percentages of the hearts band. With headsEnd 250 and tailsStart
                // 750 the band is 500, so 20 heads ticks plus 10 tails ticks give 6 taint, and 400
                // hearts ticks give 80 captured; each is capped at 100.
                case D_TAINT -> Math.min(100, (cutHeads + cutTails) * 100 / heartsLength());
                case D_CAPTURED -> Math.min(100, cutHearts * 100 / heartsLength());
                case D_VIGOUR -> Math.round(vigour);
                case D_LEES -> Math.round(lees);
                case D_SWEET -> sweetness;
                default -> switch (index) {
                    // The five hint indices run on from D_HINT_1, so subtracting D_HINT_1 picks
                    // hints[0] to hints[4]; any other unknown index reads 0.
                    case D_HINT_1, D_HINT_1_COUNT, D_HINT_2, D_HINT_2_COUNT, D_HINT_RESULT -> hints[index - D_HINT_1];
                    default -> 0;
                };
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Only the mode can be set through the property delegate.
            if (index == D_MODE) BrewingStationBlockEntity.this.mode = value;
        }

        @Override
        public int method_17389() {
            // Tells the menu how many indices to sync, so it must match the D_* range.
            return DATA_COUNT;
        }
    };

    /**
     * Every station kind shares one block-entity type; the kind is read from the block state
     * whenever it is needed.
     */
    public BrewingStationBlockEntity(class_2338 pos, class_2680 state) {
        super(BrewingBlocks.STATION_ENTITY, pos, state);
    }

    /** Which station this block entity serves — derived from the block itself, so no storage. */
    public StationType stationType() {
        // When the state's block isn't a BrewingStationBlock, the entity treats itself as a
        // fermentation barrel.
        return method_11010().method_26204() instanceof BrewingStationBlock station
            ? station.type : StationType.FERMENTATION_BARREL;
    }

    /** The current liquid's colour, or the station's default colour when nothing is brewing. */
    public int brewColor() {
        // A brewColor of 0 means no brew with a drink result is matched, so the station's default
        // is used.
        if (brewColor != 0) return brewColor;
        // The herbal still has its own default colour, and every other station shares one.
        return stationType() == StationType.HERBAL_STILL ? 0x9DBF5A : 0x6B3A1A;
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> stacks) {
        // Replaces the list outright, so the stacks handed in become the live inventory.
        items = stacks;
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // A rack got something new: its aging, settling and spoilage start from zero.
        if (slot >= AGING_0 && slot < AGING_0 + 4 && !class_1799.method_7984(items.get(slot), stack)) {
            // This check runs before super stores the new stack, so items.get(slot) still holds
            // the rack's old contents; putting back the same item keeps the counters.
            aging[slot - AGING_0] = 0;
            settle[slot - AGING_0] = 0;
            spoil[slot - AGING_0] = 0;
        }
        super.method_5447(slot, stack);
    }

    @Override
    protected class_2561 method_17823() {
        // The title key is built from the station type's id, so each type needs its own
        // translation entry.
        return class_2561.method_43471("block.valinorentities." + stationType().id);
    }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // Passes this entity as the inventory and the delegate as live data, so menu slots and
        // gauges act on this entity directly.
        return new BrewingStationMenu(BrewingBlocks.menuFor(stationType()), stationType(),
            syncId, playerInventory, this, delegate, this);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // Floats are rounded to whole numbers on save, so a pressure of 42.6 reloads as 43. Fields
        // not written here start from their initial values after a reload.
        class_1262.method_5426(view, items);
        view.method_71465("Progress", progress);
        view.method_71465("Heat", heat);
        view.method_71465("BurnTime", burnTime);
        view.method_71465("BurnMax", burnMax);
        view.method_71465("Mode", mode);
        // Clones are written, so the saved arrays don't follow later changes to the live counters.
        view.method_71473("Aging", aging.clone());
        view.method_71465("Damper", damper);
        view.method_71465("Scorch", scorch);
        view.method_71465("Ceiling", ceiling);
        view.method_71465("Pressure", Math.round(pressure));
        view.method_71465("Fizz", Math.round(fizz));
        view.method_71465("Leaks", leaks);
        view.method_71465("Over", overTicks);
        view.method_71465("Juice", Math.round(juice));
        view.method_71465("Bitter", Math.round(bitter));
        view.method_71473("Settle", settle.clone());
        view.method_71473("Spoil", spoil.clone());
        view.method_71472("Collecting", collecting);
        view.method_71465("HeadsEnd", headsEnd);
        view.method_71465("TailsStart", tailsStart);
        view.method_71465("CutHeads", cutHeads);
        view.method_71465("CutHearts", cutHearts);
        view.method_71465("CutTails", cutTails);
        view.method_71465("Vigour", Math.round(vigour));
        view.method_71465("Lees", Math.round(lees));
        view.method_71465("Sweet", sweetness);
        view.method_71465("Stalled", stalledTicks);
        view.method_71472("Flawed", meadFlawed);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // Starts from an all-empty list, so any slot the save lacks ends up empty instead of
        // keeping earlier contents.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(view, items);
        progress = view.method_71424("Progress", 0);
        heat = view.method_71424("Heat", 0);
        // heatF isn't stored, so it restarts at the saved whole-number heat.
        heatF = heat;
        burnTime = view.method_71424("BurnTime", 0);
        burnMax = view.method_71424("BurnMax", 0);
        mode = view.method_71424("Mode", 0);
        // Copies at most four entries, so a saved array of the wrong length can't overrun the rack
        // counters.
        view.method_71442("Aging").ifPresent(a -> System.arraycopy(a, 0, aging, 0, Math.min(a.length, aging.length)));
        // Missing keys fall back to the same starting values the fields declare: damper half open,
        // ceiling 80, full fizz and full vigour.
        damper = view.method_71424("Damper", DAMPER_HALF);
        scorch = view.method_71424("Scorch", 0);
        ceiling = view.method_71424("Ceiling", HEARTS_FULL);
        pressure = view.method_71424("Pressure", 0);
        fizz = view.method_71424("Fizz", 100);
        leaks = view.method_71424("Leaks", 0);
        overTicks = view.method_71424("Over", 0);
        juice = view.method_71424("Juice", 0);
        bitter = view.method_71424("Bitter", 0);
        view.method_71442("Settle").ifPresent(a -> System.arraycopy(a, 0, settle, 0, Math.min(a.length, settle.length)));
        view.method_71442("Spoil").ifPresent(a -> System.arraycopy(a, 0, spoil, 0, Math.min(a.length, spoil.length)));
        collecting = view.method_71433("Collecting", false);
        headsEnd = view.method_71424("HeadsEnd", 0);
        tailsStart = view.method_71424("TailsStart", 0);
        cutHeads = view.method_71424("CutHeads", 0);
        cutHearts = view.method_71424("CutHearts", 0);
        cutTails = view.method_71424("CutTails", 0);
        vigour = view.method_71424("Vigour", 100);
        lees = view.method_71424("Lees", 0);
        sweetness = view.method_71424("Sweet", 0);
        stalledTicks = view.method_71424("Stalled", 0);
        meadFlawed = view.method_71433("Flawed", false);
        // BrewColor is written only by the update tag below and not by the normal save, so on a
        // world load it reads 0 until the next tick works it out again.
        brewColor = view.method_71424("BrewColor", 0);
        // On the client, an update with flag 8 asks for the block to be redrawn so a newly
        // received colour shows.
        if (field_11863 != null && field_11863.method_8608()) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 8);
        }
    }

    @Override
    public class_2596<class_2602> method_38235() {
        // The update packet carries the tag that method_16887 builds.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Only the brew colour goes to the client this way; everything else reaches the panel
        // through the menu delegate.
        class_2487 nbt = new class_2487();
        nbt.method_10569("BrewColor", brewColor);
        return nbt;
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, BrewingStationBlockEntity entity) {
        // Casts to the server world, so it must only be called on the server.
        entity.tick((class_3218) world, pos, state);
    }

    private List<class_1799> ingredientSlots() {
        // The three ingredient slots in slot order, as the recipe lookup and match expect. The
        // list can't be resized, but the stacks in it are the live ones.
        return List.of(items.get(ING_0), items.get(ING_0 + 1), items.get(ING_0 + 2));
    }

    private List<class_1799> upgradeSlots() {
        return List.of(items.get(UPG_ING_0), items.get(UPG_ING_0 + 1));
    }

    /** The still mode currently selected. */
    private String modeName() {
        // floorMod maps any stored mode into the mode list; with three modes, for example, -1
        // selects the third.
        return StationType.STILL_MODES[Math.floorMod(mode, StationType.STILL_MODES.length)];
    }

    /**
     * The steps run in a fixed order. The brew is found before heat so the fire only takes fuel
     * for a brew that needs it, the mechanics run before aging, and the lit state is set last from
     * the status they just wrote.
     */
    private void tick(class_3218 world, class_2338 pos, class_2680 state) {
        StationType type = stationType();
        BrewConfig config = BrewConfig.get();
        // Once a second the great barrel re-checks its frame; a broken one stops the tick.
        if (type == StationType.GREAT_BARREL) {
            // The check is keyed to world time, so it happens once a second. checkParts may break
            // the structure, so the entity and the block are checked again before the tick goes
            // on.
            if (world.method_8510() % 20 == 0) {
                GreatBarrelBlock.checkParts(world, pos, state);
                if (method_11015() || !(world.method_8320(pos).method_26204() instanceof GreatBarrelBlock)) return;
            }
        }
        boolean dirty = false;
        // heatClock starts at 0, so the first tick after loading sees 1 and samples the climate
        // straight away.
        heatClock++;
        // Decrement and clear happen in one step, so a message given 40 ticks shows for exactly 40
        // ticks.
        if (messageTicks > 0 && --messageTicks == 0) message = M_NONE;

        // Barrels and the press sample their surroundings every 40 ticks; the press also reads its light.
        if ((type.isBarrel() || type.ages) && heatClock % 40 == 1) {
            climate = climate(world, pos, state);
            if (type.ages) light = lightAt(world, pos);
        }

        // The brew is found again every tick from the current slots. Moving an ingredient changes
        // or ends the batch at once, and when nothing matches, the batch trackers are reset below.
        BrewingRecipes.Brew brew = BrewingRecipes.findBrew(type, modeName(), ingredientSlots());
        // A neededHeat of 0 tells the panel that nothing is being made.
        neededHeat = brew != null ? brew.heat() : 0;
        heatMax = brew != null ? brew.heatMax() : 0;
        // A changed liquid colour is pushed to the client.
        int color = brew != null && brew.result() instanceof DrinkItem d ? d.type.liquidColor() : 0;
        if (color != brewColor) {
            brewColor = color;
            // Flag 2 sends the unchanged block to watching clients, along with the update tag that
            // carries the new colour.
            world.method_8413(pos, state, state, 2);
        }

        // Heat is handled even with no brew, so a hearth keeps burning and cooling after the
        // ingredients are taken out.
        if (type.usesHeat) {
            // Managed heat when enabled, otherwise the simple hearth.
            dirty |= config.vatHeatManagement ? tendedHeat(world, brew) : simpleHeat(world, brew);
        }

        if (brew == null) {
            // The tick is marked dirty only when there was something to clear, so an idle station
            // doesn't mark itself every tick.
            if (progress != 0 || juice != 0) dirty = true;
            progress = 0;
            maxProgress = 0;
            resetBatch();
            // Ingredients that match no recipe show S_NO_RECIPE, while empty slots show S_IDLE.
            status = ingredientSlots().stream().anyMatch(s -> !s.method_7960()) ? S_NO_RECIPE : S_IDLE;
            // Leftover pressure escapes once the barrel empties.
            if (pressure > 0) pressure = Math.max(0, pressure - 0.5F);
            // An idle press gauge sinks back.
            if (needle > 0) needle = Math.max(0, needle - 1.2F);
        } else {
            // The recipe time is scaled by the config multiplier and is never below 1: a 1200-tick
            // brew at 0.5 runs for 600 ticks. Keeping it positive also guards the percentage
            // divisions elsewhere.
            maxProgress = Math.max(1, (int) Math.round(brew.time() * config.brewTimeMultiplier));

            class_1799 bottles = items.get(BOTTLE);
            // Only the brew's own container counts as bottles; any other item in the bottle slot
            // counts as zero.
            int bottleCount = bottles.method_31574(brew.container()) ? bottles.method_7947() : 0;
            // Bottles poured this run: limited by the batch size, empty bottles and output room.
            int batch = Math.min(batchSize(brew),
                Math.min(bottleCount, outputRoom(OUTPUT, brew.result())));

            // Missing bottles are reported before a full output. Only one mechanic runs per tick:
            // the first whose station trait and config switch both apply.
            if (bottleCount == 0) {
                status = S_NO_BOTTLES;
            } else if (batch <= 0) {
                status = S_OUTPUT_FULL;
            } else if (type.usesHeat && config.vatHeatManagement) {
                dirty |= brewInHeat(world, pos, brew, batch);
            } else if (type.isBarrel() && config.barrelFermentation) {
                dirty |= ferment(world, pos, brew, batch);
            } else if (type.ages && config.pressAndCellar) {
                dirty |= press(world, pos, brew, batch);
            } else if (type.hasModes && config.stillCuts) {
                dirty |= distil(world, pos, brew, batch);
            } else if (type == StationType.MEADERY && config.meaderyTending) {
                dirty |= meadFerment(world, pos, brew, batch);
            } else if (heat < brew.heat()) {
                // A recipe with heat 0 never waits here, since heat can't be below zero.
                status = S_NEEDS_HEAT;
            } else {
                // Simple mode: brews whenever hot enough.
                status = S_BREWING;
                progress++;
                dirty = true;
                // The simple path never refines and never resets the batch trackers; it only
                // restarts progress for the next run.
                if (progress >= maxProgress) {
                    finishBrew(world, pos, brew, batch, false);
                    progress = 0;
                }
            }
        }

        // Aging runs alongside the main brew.
        if (type.ages) {
            // Rack aging runs on every tick, even with no brew; cellar() itself decides between
            // the managed and plain rules.
            dirty |= cellar(world, pos, config);
        } else if (type == StationType.GREAT_BARREL) {
            dirty |= cask(world, pos, config);
        }

        // Refresh the upgrade hint so the panel can show ingredients without peeking at recipes.
        BrewingRecipes.Upgrade upgrade = BrewingRecipes.upgradeFor(type, items.get(UPG_IN));
        // For each of up to two ingredients, stores the display item's registry raw id and the
        // count, or -1 and 0 when the upgrade has fewer ingredients or none fits the base.
        for (int i = 0; i < 2; i++) {
            IngredientSpec ing = upgrade != null && i < upgrade.ingredients().size()
                ? upgrade.ingredients().get(i) : null;
            class_1792 item = ing != null ? ing.displayItem() : null;
            hints[i * 2] = item != null ? class_7923.field_41178.method_10206(item) : -1;
            hints[i * 2 + 1] = ing != null ? ing.count() : 0;
        }
        // The result's raw id, or -1 when the base drink has no upgrade here.
        hints[4] = upgrade != null ? class_7923.field_41178.method_10206(upgrade.result()) : -1;

        // The block is lit while its fire burns (heated stations) or while it is actively working.
        boolean burning;
        if (type.usesHeat) {
            // A heated station is lit by its fire alone, even with nothing brewing.
            burning = burnTime > 0;
        } else {
            // Other stations light only in working statuses, so idle, blocked,
            // ripe-waiting-for-bottles excluded, and stalled states stay dark.
            burning = status == S_BREWING || status == S_RIPE || status == S_PEAK
                || status == S_JUST_RIGHT || status == S_TURNING
                || status >= S_HEADS && status <= S_LEES && status != S_STALLED;
        }
        class_2680 setState = state.method_11657(BrewingStationBlock.LIT, burning);
        // The still's flask shows how full the run is and whether it is flowing.
        if (state.method_26204() instanceof HerbalStillBlock) {
            // A herbal still also shows flask fill and flow in its block state, so those changes
            // go through the same single state write.
            setState = setState.method_11657(HerbalStillBlock.FILL, flaskFill()).method_11657(HerbalStillBlock.FLOW, flaskFlowing());
        }
        // The state is written only when a property changed, which avoids a block update every
        // tick; flag 3 notifies neighbours and clients.
        if (setState != state) world.method_8652(pos, setState, 3);

        if (dirty) method_5431();
    }

    /** The flask window's fill level (0-4). */
    private int flaskFill() {
        // An empty flask whenever no run is in progress, whatever the still cut counters say.
        if (progress <= 0 || maxProgress <= 0) return 0;
        if (BrewConfig.get().stillCuts) {
            int drawn = cutHeads + cutHearts + cutTails;
            if (drawn <= 0) return 0;
            // The flask fills from ticks actually collected, measured against the hearts band: 60
            // collected ticks in a 100-tick band give 1 + 240 / 101 = 3, and it is capped at 4.
            return Math.min(4, 1 + drawn * 4 / (heartsLength() + 1));
        }
        // Without cuts the flask fills with progress.
        return Math.min(4, 1 + progress * 4 / (maxProgress + 1));
    }

    private boolean flaskFlowing() {
        // With cuts enabled the flask flows only while the valve is open; otherwise it flows
        // whenever the simple brew is advancing.
        if (progress <= 0) return false;
        if (BrewConfig.get().stillCuts) return collecting;
        return status == S_BREWING;
    }

    /** How many bottles one run of this brew pours from this machine; the great barrel multiplies it. */
    private int batchSize(BrewingRecipes.Brew brew) {
        int base = brew.count();
        if (stationType() == StationType.GREAT_BARREL) {
            // A recipe count of 2 with a multiplier of 4 gives 8, and two leaks bring it to 6.
            base *= BrewConfig.get().greatBarrelBottleMultiplier;
        }
        // Leaks come off the batch, but at least one bottle remains.
        return Math.max(1, base - leaks);
    }

    /** Clears the per-batch trackers. */
    private void resetBatch() {
        // Progress, pressure, heat, damper, rack counters and cooldowns are left alone here;
        // callers reset progress themselves, and ruin and bottle also clear pressure.
        scorch = 0;
        sweetTicks = 0;
        rangeTicks = 0;
        fizz = 100f;
        leaks = 0;
        overTicks = 0;
        fermentCarry = 0;
        juice = 0;
        bitter = 0;
        gentleTicks = 0;
        pressTicks = 0;
        collecting = false;
        headsEnd = 0;
        tailsStart = 0;
        cutHeads = 0;
        cutHearts = 0;
        cutTails = 0;
        vigour = 100f;
        lees = 0;
        sweetness = 0;
        stalledTicks = 0;
        meadFlawed = false;
    }

    /** Shows a verdict message for the given number of ticks. */
    private void say(int message, int ticks) {
        // A later call replaces any message still showing, along with its timer.
        this.message = message;
        this.messageTicks = ticks;
    }

    /** Simple heat: fuel burns straight into heat, which slowly fades without it. */
    private boolean simpleHeat(class_3218 world, BrewingRecipes.Brew brew) {
        if (burnTime > 0) {
            // While fuel burns, heat rises one point every four ticks, so it goes from 0 to 100 in
            // 400 ticks.
            burnTime--;
            // Climb a degree every four ticks while burning.
            if (heatClock % 4 == 0 && heat < 100) heat++;
            // heatF follows heat, so switching to managed heat starts from the current
            // temperature.
            heatF = heat;
            return true;
        }
        class_1799 fuel = items.get(FUEL);
        // Items the fuel table doesn't list give 0 and are never lit.
        int fuelTime = fuel.method_7960() ? 0 : world.method_61269().method_61755(fuel);
        // New fuel is only taken while a matched brew needs heat, so an idle hearth doesn't burn
        // through the slot.
        if (brew != null && brew.heat() > 0 && fuelTime > 0) {
            burnMax = fuelTime;
            burnTime = fuelTime;
            consume(FUEL, 1);
            return true;
        }
        // With no fire, heat drops one point every eight ticks, so 80 heat takes 640 ticks to
        // fade.
        if (heat > 0 && heatClock % 8 == 0) {
            heat--;
            heatF = heat;
            return true;
        }
        return false;
    }

    /** The heat ceiling a fuel can sustain; longer-burning fuels reach higher. */
    public static int ceilingFor(int burnTime) {
        // Each fuel's burn time maps to a heat ceiling: 100 or less gives 30, 1600 gives 80, and
        // 20000 or more gives 100.
        if (burnTime <= 100) return 30;
        if (burnTime <= 300) return 50;
        if (burnTime <= 2400) return 80;
        if (burnTime < 20000) return 95;
        return 100;
    }

    /**
     * One tick of managed vat heat: a water bucket in the fuel slot quenches the fire, fuel refills the
     * hearth, and heat climbs toward the fuel's ceiling at the damper's pace, with occasional flares.
     * It cools when the fire is banked or out.
     */
    private boolean tendedHeat(class_3218 world, BrewingRecipes.Brew brew) {
        class_1799 fuel = items.get(FUEL);
        // The quenching item is swapped for an empty bucket and removes 25 heat, whether or not a
        // fire burns. The local is reread because the slot now holds a new stack.
        if (fuel.method_31574(class_1802.field_8705)) {
            heatF = Math.max(0, heatF - 25f);
            items.set(FUEL, new class_1799(class_1802.field_8550));
            world.method_8396(null, field_11867, class_3417.field_15102, class_3419.field_15245, 0.8f, 1f);
            say(M_QUENCHED, 40);
            fuel = items.get(FUEL);
        }
        // Refuelling works as in simple heat, but also sets the ceiling from the new fuel's burn
        // time.
        if (burnTime <= 0) {
            int fuelTime = fuel.method_7960() ? 0 : world.method_61269().method_61755(fuel);
            if (brew != null && brew.heat() > 0 && fuelTime > 0) {
                burnMax = fuelTime;
                burnTime = fuelTime;
                ceiling = ceilingFor(fuelTime);
                consume(FUEL, 1);
            }
        }

        if (burnTime > 0) {
            // An open damper burns fuel twice as fast; a banked one a quarter as fast.
            if (damper == DAMPER_OPEN) burnTime -= 2;
            else if (damper == DAMPER_HALF || heatClock % 4 == 0) burnTime--;
            // Open, the fire burns 2 per tick, so 1600 burn lasts 800 ticks; banked, it burns 1
            // only when heatClock is a multiple of 4, stretching that to 6400. The clamp stops an
            // open damper going below 0.
            burnTime = Math.max(0, burnTime);
            // A banked fire never climbs and loses 0.05 a tick, half the 0.1 a tick lost once the
            // fire is out.
            if (damper == DAMPER_BANKED) {
                heatF -= 0.05f;
            } else {
                // An open damper climbs faster than a half-open one.
                float climb = damper == DAMPER_OPEN ? 0.2f : 0.075f;
                // Open, heat climbs 0.2 a tick (0 to 80 in 400 ticks); half open, it climbs 0.075
                // (about 1067 ticks). At or above the ceiling it sinks 0.05 a tick, so an
                // overshoot drifts back.
                if (heatF < ceiling) heatF = Math.min(ceiling, heatF + climb);
                else heatF -= 0.05f;
                // An unbanked fire flares up now and then.
                if (--flareIn <= 0) {
                    // A flare adds 6 to 10 heat and schedules the next one 400 to 799 ticks away;
                    // it can push heat past the ceiling and the recipe's limit.
                    heatF += (float) (6 + world.field_9229.method_43048(5));
                    flareIn = 400 + world.field_9229.method_43048(400);
                    say(M_FLARE, 40);
                    world.method_8396(null, field_11867, class_3417.field_14970, class_3419.field_15245, 0.4f, 0.6f);
                }
            }
        } else {
            // With no fire, heat falls 0.1 a tick whatever the damper is set to.
            heatF -= 0.1f;
        }
        if (bellowsCooldown > 0) bellowsCooldown--;

        // Clamping before rounding keeps heat and the panel within 0 to 100, whatever the quench,
        // flares or bellows did.
        heatF = Math.max(0, Math.min(100, heatF));
        // Dirty while burning or when the shown heat moves.
        int rounded = Math.round(heatF);
        // The tick is marked dirty while anything burns, because burnTime changes even when the
        // rounded heat doesn't.
        boolean dirty = rounded != heat || burnTime > 0;
        heat = rounded;

        return dirty;
    }

    /**
     * Brewing under managed heat: too hot scorches the batch, too cold stalls it, and time spent in
     * the middle third of the band can refine the result.
     */
    private boolean brewInHeat(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        int low = brew.heat();
        // A brew without heatMax uses 100 as its upper limit; because heat is clamped to 100, such
        // a brew can never scorch.
        int high = brew.heatMax() > 0 ? brew.heatMax() : 100;
        if (heat > high) {
            // A scorching tick adds to scorch and makes no progress.
            scorch++;
            status = S_TOO_HOT;
            // Reaching vatScorchSeconds * 20 over-heat ticks turns the batch into scorched mash
            // through ruin, which also resets the batch.
            if (scorch >= BrewConfig.get().vatScorchSeconds * 20) {
                ruin(world, pos, brew, new class_1799(BrewingItems.SCORCHED_MASH));
                say(M_SCORCHED, 80);
                world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 1.0f, 0.6f);
            }
            return true;
        }
        // Back under the limit, scorch fades one point every two ticks, so 100 scorch takes 200
        // ticks to clear.
        if (scorch > 0 && heatClock % 2 == 0) scorch--;
        if (heat < low) {
            status = S_NEEDS_HEAT;
            // Under the minimum heat nothing advances; the tick is dirty only while scorch is
            // still fading.
            return scorch > 0;
        }
        // The band is split in thirds and the middle third is the sweet spot: with heat 40 to 70,
        // the margin is 10 and the sweet spot is 50 to 60.
        float margin = (high - low) / 3.0f;
        boolean sweet = heat >= low + margin && heat <= high - margin;
        status = sweet ? S_JUST_RIGHT : S_BREWING;
        progress++;
        rangeTicks++;
        if (sweet) sweetTicks++;
        if (progress >= maxProgress) {
            // A batch refines only if at least 60% of its in-band ticks were sweet (600 of 1000,
            // say) and a roll under vatRefinedChance succeeds.
            finishBrew(world, pos, brew, batch,
                rangeTicks > 0 && sweetTicks >= rangeTicks * 0.6f
                    && world.field_9229.method_43048(100) < BrewConfig.get().vatRefinedChance);
            progress = 0;
            // Clears scorch, sweet and range ticks so the next batch is graded on its own.
            resetBatch();
        }
        return true;
    }

    public void setDamper(int damper) {
        // Ignored for stations without heat, for out-of-range values and for no change, so none of
        // these mark the entity dirty.
        if (!stationType().usesHeat || damper < 0 || damper > DAMPER_BANKED || damper == this.damper) return;
        this.damper = damper;
        method_5431();
    }

    /** Pumps the bellows: a quick heat boost while the fire burns. */
    public void bellows() {
        // Works only while fuel burns. It adds 6 heat, capped at 100 and not at the ceiling, with
        // a 60-tick cooldown.
        if (!stationType().usesHeat || burnTime <= 0 || bellowsCooldown > 0 || field_11863 == null) return;
        heatF = Math.min(100, heatF + 6f);
        heat = Math.round(heatF);
        bellowsCooldown = 60;
        field_11863.method_8396(null, field_11867, class_3417.field_15013, class_3419.field_15245, 0.4f, 1.6f);
        method_5431();
    }

    /**
     * The barrel's climate from its surroundings: warm beside heat sources or in certain dimensions,
     * cool beside cold blocks, otherwise decided by the biome and whether the sky is open above.
     */
    private static int climate(class_3218 world, class_2338 pos, class_2680 state) {
        // The great barrel reads around all its parts.
        List<class_2338> column = new ArrayList<>();
        // For the great barrel, collects the positions of all eight parts from the facing, so the
        // checks below surround the whole structure.
        if (state.method_26204() instanceof GreatBarrelBlock) {
            class_2350 facing = state.method_11654(GreatBarrelBlock.FACING);
            for (int i = 0; i < 8; i++) {
                column.add(pos.method_10081(GreatBarrelBlock.offset(facing, i)));
            }
        } else {
            column.add(pos);
        }

        boolean cold = false, warmth = false, open = false;
        for (class_2338 base : column) {
            for (class_2350 d : class_2350.values()) {
                class_2338 around = base.method_10093(d);
                if (column.contains(around)) continue;   // the barrel's own parts aren't environment
                class_2680 neighbour = world.method_8320(around);
                if (neighbour.method_26164(class_3481.field_15467) || neighbour.method_27852(class_2246.field_10491)
                    || neighbour.method_27852(class_2246.field_27879)) cold = true;
                if (neighbour.method_26227().method_15767(class_3486.field_15518)
                    || neighbour.method_27852(class_2246.field_10092)
                    || neighbour.method_26164(class_3481.field_21952)
                    || neighbour.method_26164(class_3481.field_23799)) warmth = true;
                // Open sky above any single part counts as open.
                if (d == class_2350.field_11036 && world.method_8311(around)) open = true;
            }
        }
        // Warmth, or the world's dimension flag, wins over cold blocks, and cold blocks win over
        // the biome; the biome only decides when neither is near.
        if (warmth || world.method_8597().comp_644()) return WARM;
        if (cold) return COOL;
        float temperature = world.method_23753(pos).comp_349().method_8712();
        // Biome temperature is read at the base position. Below 0.3, or with no open sky, the
        // barrel is cool; at 1.5 or more it is warm; for example, 0.8 under open sky is mild.
        if (temperature < 0.3f || !open) return COOL;
        return temperature >= 1.5f ? WARM : MILD;
    }

    /**
     * One tick of barrel fermentation: progress and pressure build at the climate's pace, a full
     * gauge blows the seal, and a ferment left finished too long sours.
     */
    private boolean ferment(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        // Progress per tick is 0.8 when cool, 1 when mild and 1.4 when warm, so a 1000-tick
        // ferment takes 1250, 1000 or about 715 ticks.
        float rate = climate == COOL ? 0.8f : climate == WARM ? 1.4f : 1f;
        // Base pressure per tick is 0.075 cool, 0.125 mild and 0.2 warm, so a mild barrel fills in
        // about 800 ticks without venting.
        float pressureRate = (climate == COOL ? 1.5f : climate == WARM ? 4f : 2.5f) / 20f;

        if (ventCooldown > 0) ventCooldown--;

        if (progress < maxProgress) {
            fermentCarry += rate;
            // The fraction carries over: at 0.8, progress rises on four ticks out of five; at 1.4
            // it rises by 1 or 2 each tick.
            while (fermentCarry >= 1f && progress < maxProgress) {
                progress++;
                fermentCarry -= 1f;
            }
            // Each tick's pressure gain is scaled by a random 0.8 to 1.2, so when a seal blows
            // can't be timed exactly.
            pressure += pressureRate * (0.8f + world.field_9229.method_43057() * 0.4f);
        } else {
            overTicks++;
            // A finished ferment keeps building pressure, at half the rate.
            pressure += pressureRate * 0.5F;
        }

        // A blown seal loses a bottle from the batch.
        if (pressure >= 100) {
            // Pressure drops to 55, not 0, so a neglected barrel blows again after about 360 more
            // mild ticks. A leak counts only if the batch would still hold two or more bottles.
            pressure = 55;
            if (batchSize(brew) > 1) leaks++;
            say(M_LEAK, 60);
            world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.7f, 1.6f);
        }

        // Left finished too long, the batch sours; warmth shortens the wait, cold lengthens it.
        int overLimit = climate == COOL ? 1200 : climate == WARM ? 300 : 600;
        // The souring limit is 1200 ticks cool, 600 mild and 300 warm.
        if (overTicks >= overLimit) {
            // batch is at least 1 here because bottles are present. Those bottles are used up
            // first, so the soured ale replaces them one for one.
            int taken = Math.max(1, batch);
            items.get(BOTTLE).method_7934(taken);
            ruin(world, pos, brew, new class_1799(BrewingItems.SOURED_ALE, taken));
            say(M_SOURED, 80);
            return true;
        }

        // A finished ferment shows turning even inside the peak numbers. Otherwise 77% to 83% is
        // peak, 70% and up is ripe, and anything lower is still brewing.
        int ripePercent = progress * 100 / maxProgress;
        if (overTicks > 0) {
            status = S_TURNING;
        } else if (ripePercent >= PEAK_FROM && ripePercent <= PEAK_TO) {
            status = S_PEAK;
        } else if (ripePercent >= RIPE_FROM) {
            status = S_RIPE;
        } else {
            status = S_BREWING;
        }
        return true;
    }

    /** Vents pressure from the barrel at the cost of some fizz. */
    public void vent() {
        if (!stationType().isBarrel() || ventCooldown > 0 || field_11863 == null) return;
        // Each vent takes 40 pressure and 8 fizz. Fizz only comes back when the batch resets, so
        // six vents leave 52, below PEAK_FIZZ.
        pressure = Math.max(0, pressure - 40f);
        fizz = Math.max(0, fizz - 8f);
        ventCooldown = 10;
        field_11863.method_8396(null, field_11867, class_3417.field_15161, class_3419.field_15245, 0.8f, 1.2f);
        method_5431();
    }

    /** Bottles the ferment once it is at least half done: early draws lose a bottle, and a draw in the
     *  peak window with enough fizz may refine. */
    public void bottle() {
        // Runs only on the server, for barrel stations with barrel fermentation enabled.
        if (!stationType().isBarrel() || !(field_11863 instanceof class_3218 server) || !BrewConfig.get().barrelFermentation) return;
        BrewingRecipes.Brew brew = BrewingRecipes.findBrew(stationType(), modeName(), ingredientSlots());
        // maxProgress comes from the last tick, so 0 means no brew was running then.
        if (brew == null || maxProgress <= 0) return;

        int pct = progress * 100 / maxProgress;
        if (pct < BOTTLE_FROM) return; // nothing worth drawing yet

        int bottles = items.get(BOTTLE).method_31574(brew.container()) ? items.get(BOTTLE).method_7947() : 0;
        int batch = batchSize(brew);
        // A draw between 50% and 69% gives one bottle fewer, never below one: a batch of 4 drawn
        // at 60% pours 3.
        if (pct < RIPE_FROM) batch = Math.max(1, batch - 1); // drawn early: one bottle fewer
        // Refinement needs both the peak window and at least 60 fizz, then a roll against the
        // great barrel's or the ordinary barrel's chance.
        boolean peak = pct >= PEAK_FROM && pct <= PEAK_TO && fizz >= PEAK_FIZZ;
        int chance = stationType() == StationType.GREAT_BARREL
            ? BrewConfig.get().greatBarrelRefinedChance : BrewConfig.get().barrelRefinedChance;
        boolean refined = peak && server.field_9229.method_43048(100) < chance;
        // Pours are limited by the batch, the bottles present and the room for whichever item
        // would actually be poured.
        int batch2 = Math.min(batch, Math.min(bottles,
            outputRoom(OUTPUT, refined ? refinedOf(brew.result()) : brew.result())));
        if (batch2 <= 0 && refined) { // no room for the refined stack: pour the plain one
            refined = false;
            batch2 = Math.min(batch, Math.min(bottles, outputRoom(OUTPUT, brew.result())));
        }
        if (batch2 <= 0) return;

        // After pouring, progress, pressure and every batch tracker are cleared, so the next
        // ferment starts from zero.
        finishBrew(server, field_11867, brew, batch2, refined);
        say(refined ? M_BOTTLED_REFINED : M_BOTTLED, 80);
        progress = 0;
        pressure = 0;
        resetBatch();
        method_5431();
    }

    /** Brightest light above the block or beside it. */
    private static int lightAt(class_3218 world, class_2338 pos) {
        // Reads the light level at the block above and at the four horizontal neighbours; the
        // press's own position isn't read.
        int brightest = world.method_22339(pos.method_10084());
        for (class_2350 d : class_2350.class_2353.field_11062) {
            brightest = Math.max(brightest, world.method_22339(pos.method_10093(d)));
        }
        return brightest;
    }

    /**
     * One tick of the wine press: the gauge sinks unless cranked, and the depth decides how fast juice
     * comes and whether it turns bitter. Too gentle or too bitter a pressing costs a bottle each.
     */
    private boolean press(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        if (crankCooldown > 0) crankCooldown--;
        // The gauge sinks 1.2 a tick, so one crank's 6 points last about five ticks.
        needle = Math.max(0, needle - 1.2f);
        // At or below the stop line nothing is pressed; progress still shows the juice so far, and
        // the tick is dirty only while the gauge is still falling.
        if (needle <= NEEDLE_STOP) {
            status = S_CRANK;
            progress = Math.round(juice);
            return needle > 0;
        }
        pressTicks++;
        // Juice per tick depends on the gauge. Below 40 it is a gentle 1; 40 to 65 gives the best
        // 4; up to 80 gives 2.5; above 80 gives 2 and adds 0.6 bitterness.
        if (needle < NEEDLE_GOOD) {
            juice += 1f;
            gentleTicks++;
        } else if (needle <= NEEDLE_FIRM) {
            juice += 4f;
        } else if (needle <= NEEDLE_CRUSH) {
            juice += 2.5f;
        } else {
            juice += 2f;
            bitter = Math.min(100, bitter + 0.6f);
        }
        status = S_BREWING;
        // Progress shows the juice collected, capped at the target.
        progress = Math.min(maxProgress, Math.round(juice));
        if (juice >= maxProgress) {
            int made = batch;
            // The pressing counts as gentle when more than half its pressing ticks were gentle. It
            // counts as harsh once bitterness reaches 40, which takes 67 crushing ticks.
            boolean gentle = gentleTicks * 2 > pressTicks;
            boolean harsh = bitter >= 40f;
            if (gentle) made--;
            if (harsh) made--;
            // Each fault costs one bottle, but at least one is always poured: a batch of 2 with
            // both faults still gives 1.
            finishBrew(world, pos, brew, Math.max(1, made), false);
            if (harsh) say(M_BITTER, 80);
            else if (gentle) say(M_GENTLE, 80);
            progress = 0;
            resetBatch();
        }
        return true;
    }

    /** Turns the crank a little deeper. */
    public void crank() {
        if (!stationType().ages || crankCooldown > 0) return;
        // Each crank adds 6, capped at 100.
        needle = Math.min(100, needle + 6f);
        crankCooldown = 2;
        method_5431();
    }

    /** Treading pushes the gauge down hard in one go. */
    public void tread() {
        if (!stationType().ages || field_11863 == null) return;
        // Treading adds 22 in one go with no cooldown.
        needle = Math.min(100, needle + 22f);
        field_11863.method_8396(null, field_11867, class_3417.field_15148, class_3419.field_15245, 0.8f, 0.8f);
        method_5431();
    }

    /** Turns every racked bottle, letting aging continue. */
    public void turnBottles() {
        if (!stationType().ages || field_11863 == null) return;
        // Turning resets only the settle counters; aging progress and spoilage are kept.
        for (int i = 0; i < 4; i++) settle[i] = 0;
        field_11863.method_8396(null, field_11867, class_3417.field_15038, class_3419.field_15245, 0.8f, 0.9f);
        method_5431();
    }

    /** Ticks a rack can go unturned before its aging pauses. */
    private static int turnLimit() {
        // A third of the wine aging time, never below 600: 6000 aging ticks allow 2000 unturned
        // ticks.
        return Math.max(600, BrewConfig.get().wineAgingTicks / 3);
    }

    /**
     * Cellar aging for the press's racks. With the managed cellar, bright light spoils wine into vinegar,
     * and aging only advances in the dark on turned bottles (half as often when warm).
     */
    private boolean cellar(class_3218 world, class_2338 pos, BrewConfig config) {
        // Never less than 20 ticks, so a zero or tiny config value still takes a second.
        int needed = Math.max(20, config.wineAgingTicks);
        boolean tended = config.pressAndCellar;
        boolean dark = light <= LIGHT_DARK;
        boolean bright = light >= LIGHT_BRIGHT;
        boolean any = false;
        agingLeft = -1;
        for (int i = 0; i < 4; i++) {
            class_1799 stack = items.get(AGING_0 + i);
            class_1792 aged = agedVersion(stack);
            if (aged == null) {
                aging[i] = 0;
                settle[i] = 0;
                spoil[i] = 0;
                continue;
            }
            any = true;
            if (tended) {
                // The settle counter is capped so it can't overflow on a rack left for a very long
                // time.
                if (settle[i] < 1000000) settle[i]++;
                if (bright) {
                    // After 1200 bright ticks the whole stack becomes vinegar with the same count,
                    // and its counters start over.
                    if (++spoil[i] >= 1200) {
                        items.set(AGING_0 + i, new class_1799(BrewingItems.VINEGAR, stack.method_7947()));
                        aging[i] = 0;
                        spoil[i] = 0;
                        say(M_VINEGAR, 80);
                        world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 0.6f, 0.5f);
                    }
                    continue;
                }
                // Out of bright light, spoilage fades one tick at a time instead of resetting.
                if (spoil[i] > 0) spoil[i]--;
                // With the managed cellar, aging needs darkness (light 7 or less) and a rack
                // turned within the limit, and a warm climate skips every other tick. Light from 8
                // to 11 neither ages nor spoils.
                if (!dark || settle[i] >= turnLimit() || climate == WARM && heatClock % 2 == 0) continue;
            }
            // Without the managed cellar, every qualifying rack ages every tick regardless of
            // light or turning.
            aging[i]++;
            if (aging[i] >= needed) {
                items.set(AGING_0 + i, new class_1799(aged, stack.method_7947()));
                aging[i] = 0;
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.6f, 1.2f);
            } else {
                // Seconds left, rounded up: 6000 needed with 5990 done gives (10 + 19) / 20 = 1.
                // Pauses for light or turning aren't counted in.
                int left = (needed - aging[i] + 19) / 20;
                agingLeft = agingLeft < 0 ? left : Math.min(agingLeft, left);
            }
        }
        return any;
    }

    /** Bits 0-3: racks that need turning; bits 4-7: racks that are spoiling. */
    private int racksMask() {
        // Bits are set only for racks holding agable wine and only with the managed cellar on:
        // rack 0 needing a turn and rack 2 spoiling give 1 + 64 = 65.
        int mask = 0;
        boolean tended = BrewConfig.get().pressAndCellar;
        for (int i = 0; i < 4; i++) {
            if (tended && agedVersion(items.get(AGING_0 + i)) != null) {
                if (settle[i] >= turnLimit()) mask |= 1 << i;
                if (spoil[i] > 0) mask |= 1 << (4 + i);
            }
        }
        return mask;
    }

    /** The managed subsystems enabled on this server, as T_* bits. */
    private static int tendedMask() {
        // Read from the config on each call, so the panel follows config changes without a resync.
        BrewConfig c = BrewConfig.get();
        return (c.vatHeatManagement ? T_VAT : 0) | (c.barrelFermentation ? T_BARREL : 0)
            | (c.pressAndCellar ? T_PRESS : 0) | (c.stillCuts ? T_STILL : 0) | (c.meaderyTending ? T_MEAD : 0);
    }

    /** 0-100 share of the scorch limit spent. */
    private int scorchPercent() {
        int max = BrewConfig.get().vatScorchSeconds * 20;
        // With vatScorchSeconds 10 the limit is 200 ticks, so 50 scorch reads 25%; a zero limit
        // reads 0 instead of dividing by zero.
        return max > 0 ? Math.min(100, scorch * 100 / max) : 0;
    }

    /** The hearts band's length this batch, guarded against a zero window. */
    private int heartsLength() {
        // At least 1, so the percentage divisions never divide by zero.
        return Math.max(1, tailsStart - headsEnd);
    }

    /**
     * Still cuts: the heads and tails boundaries are rolled once per run, and every tick spent
     * collecting counts toward the cut the run is currently in.
     */
    private boolean distil(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        if (headsEnd <= 0 || tailsStart <= headsEnd) {
            // Rolled once per run, since resetBatch sets headsEnd back to 0. With 1000 max
            // progress and rolls of 25 and 75, heads end at 250 and tails start at 750; tails
            // always start at least one tick after heads end.
            headsEnd = Math.max(1, maxProgress * (20 + world.field_9229.method_43048(11)) / 100);
            tailsStart = Math.max(headsEnd + 1, maxProgress * (70 + world.field_9229.method_43048(11)) / 100);
        }
        progress++;
        // Collecting ticks are counted against the cut the current tick falls in; ticks with the
        // valve shut count nowhere.
        if (collecting) {
            if (progress <= headsEnd) cutHeads++;
            else if (progress <= tailsStart) cutHearts++;
            else cutTails++;
        }
        int nearCut = Math.max(40, maxProgress / 20); // the last stretch of a band warns the cut is coming
        if (progress <= headsEnd) {
            // The warning stretch is 40 ticks, or a twentieth of the run if longer: in a 1000-tick
            // run, progress 201 to 250 shows S_SWEETENING.
            status = progress > headsEnd - nearCut ? S_SWEETENING : S_HEADS;
        } else if (progress <= tailsStart) {
            status = progress > tailsStart - nearCut ? S_FADING : S_HEARTS;
        } else {
            status = S_TAILS;
        }
        // finishDistil resets the run, so the next tick rolls new cut points.
        if (progress >= maxProgress) finishDistil(world, pos, brew, batch);
        return true;
    }

    /** Grades the run by taint (heads + tails collected) and captured hearts, both as percentages of
     *  the hearts band. */
    private void finishDistil(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        int heartsPot = heartsLength();
        // Both are percentages of the hearts band, and either can pass 100 on a long collection.
        int taint = (cutHeads + cutTails) * 100 / heartsPot;
        int captured = cutHearts * 100 / heartsPot;

        if (cutHearts == 0 || taint >= TAINT_RUINED) {
            // Nothing caught, or too tainted: the run becomes feints.
            int taken = cutHearts == 0 ? 1 : Math.max(1, batch);
            items.get(BOTTLE).method_7934(taken);
            say(cutHearts == 0 ? M_NOTHING : M_FEINTS, 80);
            ruin(world, pos, brew, new class_1799(BrewingItems.FEINTS, taken));
            world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 0.8f, 0.5f);
            return;
        }

        int made = batch;
        // Each 20 points short of 80% capture, rounded up, costs a bottle: 60% costs 1 and 50%
        // costs 2.
        if (captured < 80) made -= (80 - captured + 19) / 20;
        // Taint of 10% or more costs one more bottle.
        if (taint >= 10) made--;

        made = Math.max(1, made);
        // A clean run that captured most of the hearts may refine.
        boolean fine = taint < TAINT_CLEAN && captured >= HEARTS_REFINED
            && world.field_9229.method_43048(100) < BrewConfig.get().stillRefinedChance;
        // Refinement needs taint under 10%, capture of 90% or more and a successful roll against
        // stillRefinedChance.
        finishBrew(world, pos, brew, made, fine);
        // Otherwise say what kept it from its best, worst fault first.
        if (!fine) {
            // The harsh message is given before the short one, so a run with both faults reports
            // only taint.
            if (taint >= TAINT_CLEAN) say(M_HARSH, 80);
            else if (captured < HEARTS_FULL) say(M_SHORT, 80);
        }
        progress = 0;
        resetBatch();
    }

    /** Opens or closes the collecting valve. */
    public void toggleCut() {
        if (!stationType().hasModes || field_11863 == null || !BrewConfig.get().stillCuts) return;
        // The valve is only opened or closed here; the counting happens in distil() on later
        // ticks.
        collecting = !collecting;
        field_11863.method_8396(null, field_11867, collecting ? class_3417.field_14779 : class_3417.field_14962,
            class_3419.field_15245, 0.7f, 1.2f);
        method_5431();
    }

    /** Meadery ferment: the pace follows the yeast's vigour and slows as the lees settle; a stalled
     *  ferment sours into vinegar. */
    private boolean meadFerment(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int batch) {
        if (feedCooldown > 0) feedCooldown--;
        if (stirCooldown > 0) stirCooldown--;

        // Vigour falls 0.1 a tick, so unfed yeast drops from 100 to 40 in 600 ticks and stalls at
        // 1000.
        vigour = Math.max(0, vigour - 0.1f);
        // Full pace at 40 vigour or more, half pace above 0, none at 0.
        float rate = vigour >= VIGOUR_SLOW ? 1f : vigour > 0 ? 0.5f : 0f;
        // Heavy lees halve the pace.
        if (lees >= LEES_SLOW) rate *= 0.5f;

        if (rate > 0) {
            stalledTicks = 0;
            // Lees build 0.06 a tick while fermenting, reaching 70 in about 1167 ticks and 100 in
            // about 1667.
            lees += 0.06f;
            if (lees >= 100) { // full lees cost a bottle and flaw the batch
                // Full lees drop back to 60 instead of 0, so they fill again after about 667
                // ticks. A bottle is lost only if two or more would remain.
                lees = 60;
                if (batchSize(brew) > 1) leaks++;
                meadFlawed = true;
                say(M_MUSTY, 60);
                world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 0.6f, 0.6f);
            }
            // Fractions carry over as in the barrel: at half pace, progress rises every second
            // tick.
            fermentCarry += rate;
            while (fermentCarry >= 1f && progress < maxProgress) {
                progress++;
                fermentCarry -= 1f;
            }
        } else {
            // Any stall flaws the batch for good, even if the yeast is fed later.
            meadFlawed = true;
            // A stall left too long sours the must.
            if (++stalledTicks >= 1200) {
                int taken = Math.max(1, batch);
                items.get(BOTTLE).method_7934(taken);
                ruin(world, pos, brew, new class_1799(BrewingItems.VINEGAR, taken));
                say(M_MUST_SOURED, 80);
                return true;
            }
        }

        // Status takes the most urgent case first: stalled, then hungry below 30, then heavy lees.
        // Vigour from 30 to 39 still shows brewing at half pace.
        status = vigour <= 0 ? S_STALLED : vigour < VIGOUR_HUNGRY ? S_HUNGRY
            : lees >= LEES_SLOW ? S_LEES : S_BREWING;

        if (progress >= maxProgress) {
            // Overfeeding costs a bottle; an unflawed, barely sweetened mead may refine.
            int made = batch;
            if (sweetness >= 3) made -= 1;
            // Three or more overfeeds cost a bottle. Refinement needs an unflawed batch, fewer
            // than two overfeeds and a roll against meaderyRefinedChance.
            boolean fine = !meadFlawed && sweetness < 2
                && world.field_9229.method_43048(100) < BrewConfig.get().meaderyRefinedChance;
            // At least one bottle is always poured.
            finishBrew(world, pos, brew, Math.max(1, made), fine);
            progress = 0;
            resetBatch();
        }
        return true;
    }

    /** Stirring lifts the lees and gives the yeast a small boost. */
    public void stir() {
        if (stationType() != StationType.MEADERY || stirCooldown > 0 || field_11863 == null
            || !BrewConfig.get().meaderyTending) return;
        // Each stir removes 40 lees and adds 5 vigour, at most once every 20 mead ticks.
        lees = Math.max(0, lees - 40f);
        vigour = Math.min(100f, vigour + 5f);
        stirCooldown = 20;
        field_11863.method_8396(null, field_11867, class_3417.field_15171, class_3419.field_15245, 0.6f, 1.1f);
        method_5431();
    }

    /** Feeds the yeast from the fuel slot; feeding an already strong ferment adds sweetness. */
    public void feed() {
        if (stationType() != StationType.MEADERY || feedCooldown > 0 || field_11863 == null
                || !BrewConfig.get().meaderyTending) return;
        class_1799 keg = items.get(FUEL);
        boolean honey = keg.method_31574(class_1802.field_20417);
        // The honey item adds 40 vigour and the other accepted item adds 20; anything else feeds
        // nothing and leaves the cooldown unset.
        float boost = honey ? 40f : keg.method_31574(class_1802.field_8479) ? 20f : 0f;
        if (boost <= 0) { // nothing usable to feed
            say(M_NO_FEED, 40);
            return;
        }
        // Feeding at 75 vigour or more counts as overfeeding but still adds vigour, capped at 100.
        if (vigour >= VIGOUR_OVERFED) {
            sweetness++;
            say(M_OVERFED, 60);
        } else {
            say(M_FED, 30);
        }
        vigour = Math.min(100f, vigour + boost);
        // Takes one item straight from the stack, bypassing consume(), so the emptied bottle is
        // handled by returnBottle below.
        keg.method_7934(1);
        // Only the honey item gives back a bottle.
        if (honey) returnBottle();
        feedCooldown = 20;
        field_11863.method_8396(null, field_11867, class_3417.field_14826, class_3419.field_15245, 0.7f, 1.0f);
        method_5431();
    }

    /** Returns the emptied glass bottle to the bottle slot, or drops it when it doesn't fit. */
    private void returnBottle() {
        class_1799 bottle = items.get(BOTTLE);
        // The bottle goes into an empty slot first, then onto a stack of the same bottles with
        // room; otherwise it drops above the block.
        if (bottle.method_7960()) {
            items.set(BOTTLE, new class_1799(class_1802.field_8469));
        } else if (bottle.method_31574(class_1802.field_8469) && bottle.method_7947() < bottle.method_7914()) {
            bottle.method_7933(1);
        } else if (field_11863 != null) {
            class_1264.method_5449(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.1,
                field_11867.method_10260() + 0.5, new class_1799(class_1802.field_8469));
        }
    }

    /**
     * Cask aging in the great barrel: tagged drinks step up a quality after the configured span,
     * faster when warm and slower when cool. Returns true while any slot holds an agable drink.
     */
    private boolean cask(class_3218 world, class_2338 pos, BrewConfig config) {
        // Never less than 20 ticks, however small the config value.
        int needed = Math.max(20, config.caskAgingTicks);
        // speed is used only for the countdown shown; the actual per-tick steps below give the
        // same average.
        float speed = climate == WARM ? 1.5f : climate == COOL ? 0.75f : 1f;
        boolean any = false;
        // Seconds until the soonest slot finishes, rounded up.
        int soonest = -1;
        for (int i = 0; i < 4; i++) {
            class_1799 stack = items.get(AGING_0 + i);
            class_1792 aged = caskVersion(stack);
            if (aged == null) {
                aging[i] = 0;
                continue;
            }
            any = true;
            // Warm adds 2 on even ticks and 1 on odd ones, an average of 1.5; cool skips every
            // fourth tick, an average of 0.75.
            int step = climate == WARM ? (heatClock % 2 == 0 ? 2 : 1)
                : climate == COOL ? (heatClock % 4 == 0 ? 0 : 1) : 1;
            aging[i] += step;
            if (aging[i] >= needed) {
                items.set(AGING_0 + i, new class_1799(aged, stack.method_7947()));
                aging[i] = 0;
                world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.6f, 0.9f);
            } else {
                // With 2400 needed, 1200 done and a warm climate, 1200 / 1.5 / 20 gives 40
                // seconds.
                int left = (int) Math.ceil((needed - aging[i]) / speed / 20f);
                soonest = soonest < 0 ? left : Math.min(soonest, left);
            }
        }
        // Stays -1 when nothing in the cask can age.
        agingLeft = soonest;
        return any;
    }

    /** The next quality for a cask-aged drink, or null if it can't age in the cask. */
    public static class_1792 caskVersion(class_1799 stack) {
        // Masterwork drinks and non-drinks never age in the cask.
        if (!(stack.method_7909() instanceof DrinkItem d) || d.quality == Quality.MASTERWORK) return null;
        // The drink also needs the cask-aged tag; untagged drinks stay as they are.
        if (stack.method_31573(CASK_AGED)) return BrewingItems.drink(d.type, d.quality.next());
        return null;
    }

    /** The refined result for a pour: one quality step up, masterworks hold. */
    private static class_1792 refinedOf(class_1792 result) {
        // Non-drink results and masterworks come back unchanged, so asking to refine them changes
        // nothing.
        if (result instanceof DrinkItem d && d.quality != Quality.MASTERWORK) {
            return BrewingItems.drink(d.type, d.quality.next());
        }
        return result;
    }

    /** Consumes the ingredients and bottles and pours the result, refined if asked and there's room. */
    private void finishBrew(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, int count, boolean refined) {
        // match gives, for each recipe ingredient, which ingredient slot supplies it; if the slots
        // no longer match, the pour is skipped entirely.
        int[] slots = BrewingRecipes.match(brew.ingredients(), ingredientSlots());
        if (slots == null) return;
        for (int i = 0; i < slots.length; i++) {
            consume(ING_0 + slots[i], brew.ingredients().get(i).count());
        }
        class_1792 result = refined ? refinedOf(brew.result()) : brew.result();
        // If the refined item doesn't fit in the output, the plain result is poured instead.
        if (refined && outputRoom(OUTPUT, result) < count) result = brew.result();
        // Uses up one bottle for each drink poured.
        items.get(BOTTLE).method_7934(count);
        class_1799 out = items.get(OUTPUT);
        // An empty output takes the pour, the same item stacks onto it, and anything else is
        // dropped above the block.
        if (out.method_7960()) {
            items.set(OUTPUT, new class_1799(result, count));
        } else if (out.method_31574(result)) {
            out.method_7933(count);
        } else {
            class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
                new class_1799(result, count));
        }
        // Results are compared by item, so the refined message plays only when a refined item was
        // actually poured.
        if (result != brew.result()) {
            say(M_REFINED, 80);
            world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.4f);
        }
        world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 1.0f, 0.8f);
    }

    /** Consumes the ingredients and puts the ruined product in the output (or drops it), ending the batch. */
    private void ruin(class_3218 world, class_2338 pos, BrewingRecipes.Brew brew, class_1799 ruined) {
        // Ingredients are used up only if they still match; the ruined product is delivered either
        // way.
        int[] slots = BrewingRecipes.match(brew.ingredients(), ingredientSlots());
        if (slots != null) {
            for (int i = 0; i < slots.length; i++) {
                consume(ING_0 + slots[i], brew.ingredients().get(i).count());
            }
        }
        class_1799 out = items.get(OUTPUT);
        // The ruined stack joins the output only if it is the same item with the same components
        // and fits within the stack limit; otherwise it drops above the block.
        if (out.method_7960()) {
            items.set(OUTPUT, ruined);
        } else if (class_1799.method_31577(out, ruined)
                && out.method_7947() + ruined.method_7947() <= out.method_7914()) {
            out.method_7933(ruined.method_7947());
        } else {
            class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
                ruined);
        }
        // Ending a ruined batch also clears pressure, so a new ferment starts from an empty gauge.
        progress = 0;
        pressure = 0;
        resetBatch();
    }

    /**
     * Uses up items from a slot. Damageable items take damage instead (breaking when worn out); buckets
     * and bottles leave their empty container behind, in the slot if it emptied, otherwise dropped.
     */
    private void consume(int slot, int amount) {
        class_1799 stack = items.get(slot);
        // A damageable item takes damage equal to the amount instead of shrinking, and reaching
        // its maximum damage empties the slot.
        if (stack.method_7963()) {
            int damage = stack.method_7919() + amount;
            if (damage >= stack.method_7936()) {
                items.set(slot, class_1799.field_8037);
                if (field_11863 != null) {
                    field_11863.method_8396(null, field_11867, class_3417.field_15145, class_3419.field_15245, 0.8f, 0.5f);
                }
            } else {
                stack.method_7974(damage);
            }
            return;
        }
        // The item's own leftover comes first. When it has none, bucket kinds leave an empty
        // bucket and the honey and one other item leave a glass bottle.
        class_1799 remainder = stack.method_7909().method_7858();
        if (remainder.method_7960()) {
            if (stack.method_31574(class_1802.field_8705) || stack.method_31574(class_1802.field_8187)
                    || stack.method_31574(class_1802.field_8103)) {
                remainder = new class_1799(class_1802.field_8550);
            } else if (stack.method_31574(class_1802.field_20417) || stack.method_31574(class_1802.field_8574)) {
                remainder = new class_1799(class_1802.field_8469);
            }
        }
        // Never takes more than the stack holds, so asking for 3 from a stack of 2 takes 2.
        int taken = Math.min(amount, stack.method_7947());
        stack.method_7934(taken);
        if (remainder.method_7960()) return;
        // One leftover per item taken: using 2 from a stack of 3 keeps 1 in the slot and drops 2
        // empty containers.
        class_1799 leftovers = remainder.method_46651(taken * remainder.method_7947());
        if (stack.method_7960()) {
            // When the slot emptied, up to a full stack of leftovers moves into it and the rest
            // drops.
            items.set(slot, leftovers.method_7971(leftovers.method_7914()));
        }
        // Whatever leftovers remain are dropped above the block.
        if (!leftovers.method_7960() && field_11863 != null) {
            class_1264.method_5449(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0,
                field_11867.method_10260() + 0.5, leftovers);
        }
    }

    /** How many of the item still fit in the slot. */
    private int outputRoom(int slot, class_1792 item) {
        class_1799 stack = items.get(slot);
        // Uses the item's own maximum stack size, so an item that doesn't stack gives room 1 in an
        // empty slot.
        int max = new class_1799(item).method_7914();
        if (stack.method_7960()) return max;
        // A slot holding a different item has no room.
        if (!stack.method_31574(item)) return 0;
        return max - stack.method_7947();
    }

    /** The next quality for a wine aging in the cellar, or null if it can't age there. */
    public static class_1792 agedVersion(class_1799 stack) {
        // Only wine-press drinks below masterwork can age in the racks.
        if (stack.method_7909() instanceof DrinkItem d
                && d.type.station == StationType.WINE_PRESS && d.quality != Quality.MASTERWORK) {
            return BrewingItems.drink(d.type, d.quality.next());
        }
        return null;
    }

    /** Switches the still's mode, restarting the run. */
    public void setMode(int mode) {
        if (stationType().hasModes && mode != this.mode) {
            // Changing the mode throws away the current run's progress and cuts; choosing the
            // current mode does nothing.
            this.mode = Math.floorMod(mode, StationType.STILL_MODES.length);
            progress = 0;
            resetBatch();
            method_5431();
        }
    }

    /** Performs the upgrade once, or as many times as possible when {@code all}; returns how many. */
    public int upgrade(boolean all) {
        if (field_11863 == null) return 0;
        int made = 0;
        // Each pass finds the upgrade again from the current slots, so a loop with all stops once
        // the base, ingredients or output room run out.
        do {
            class_1799 base = items.get(UPG_IN);
            BrewingRecipes.Upgrade upgrade = BrewingRecipes.findUpgrade(stationType(), base, upgradeSlots());
            // A missing recipe, no output room or a failed match ends the loop before anything is
            // used up.
            if (upgrade == null || outputRoom(UPG_OUT, upgrade.result()) < 1) break;
            int[] slots = BrewingRecipes.match(upgrade.ingredients(), upgradeSlots());
            if (slots == null) break;
            for (int i = 0; i < slots.length; i++) {
                consume(UPG_ING_0 + slots[i], upgrade.ingredients().get(i).count());
            }
            // Each upgrade uses up exactly one base drink and makes one result.
            base.method_7934(1);
            class_1799 out = items.get(UPG_OUT);
            if (out.method_7960()) {
                items.set(UPG_OUT, new class_1799(upgrade.result()));
            } else {
                out.method_7933(1);
            }
            made++;
        } while (all);
        // The sound plays and the entity is marked dirty once for the whole loop, and only if
        // something was made.
        if (made > 0) {
            field_11863.method_8396(null, field_11867, class_3417.field_22463, class_3419.field_15245, 0.8f, 1.1f);
            method_5431();
        }
        return made;
    }
}
