/*
 * Builds the shared station screen menu: fourteen station slots mirror container indices 0 to 13,
 * then the player's 27 inventory slots and 9 hotbar slots follow as menu indices 14 to 49. Each
 * station slot is enabled only while the menu's tab matches its own and the station type has that
 * slot. Button clicks switch the tab or call the matching action on the block entity. Quick-move
 * routes stacks by the current tab and by what each slot accepts. The property delegate syncs 35
 * ints that the screen reads through data. On the client there is no block entity, so action
 * buttons only change local state.
 */
package com.seldevo.brewing.station;

import com.seldevo.brewing.BrewConfig;
import com.seldevo.brewing.drink.DrinkItem;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;

/**
 * Menu shared by every station type; each station slot is active only on its own tab.
 */
public class BrewingStationMenu extends class_1703 {
    /** Tabs. */
    public static final int TAB_BREW = 0;
    /**
     * TAB_CASK can only be chosen on the great barrel; method_7604 refuses it for other stations.
     */
    public static final int TAB_UPGRADE = 1;
    public static final int TAB_CASK = 2;

    /** Button ids. */
    public static final int BUTTON_TAB_BREW = 0;
    public static final int BUTTON_TAB_UPGRADE = 1;
    /**
     * Mode ids run from 2 up to 2 + STILL_MODES.length - 1. Explicit cases are matched first, so a
     * mode whose id reached 10, 11 or 12 would be taken as upgrade or cask-tab clicks instead.
     */
    public static final int BUTTON_MODE_0 = 2; // 2 + still mode index
    public static final int BUTTON_UPGRADE = 10;
    public static final int BUTTON_UPGRADE_ALL = 11;
    /**
     * Damper levels take ids 20 to 22, which is why bellows sits at 23.
     */
    public static final int BUTTON_DAMPER_0 = 20; // 20 + 0/1/2
    public static final int BUTTON_BELLOWS = 23;
    public static final int BUTTON_VENT = 30;
    public static final int BUTTON_BOTTLE = 31;
    public static final int BUTTON_CRANK = 40;
    public static final int BUTTON_TURN = 41;
    public static final int BUTTON_CUT = 32;
    public static final int BUTTON_FEED = 33;
    public static final int BUTTON_STIR = 34;
    public static final int BUTTON_TAB_CASK = 12;

    /** GUI-local slot layout. */
    public static final int[][] ING_POS = {{17, 20}, {35, 20}, {53, 20}};
    public static final int[] OUTPUT_POS = {115, 21};
    public static final int[] BOTTLE_POS = {115, 47};
    public static final int[] FUEL_POS = {17, 44};
    /**
     * Regular stations draw their aging row at AGING_POS on the brew tab; the great barrel draws
     * the same four container slots at CASK_POS on the cask tab.
     */
    public static final int[][] AGING_POS = {{17, 44}, {35, 44}, {53, 44}, {71, 44}};
    public static final int[][] CASK_POS = {{53, 32}, {71, 32}, {89, 32}, {107, 32}};
    public static final int[] UPG_IN_POS = {17, 24};
    public static final int[] UPG_OUT_POS = {65, 24};
    public static final int[][] UPG_ING_POS = {{98, 24}, {118, 24}};

    /** Player inventory top, hotbar row and screen height. */
    public static final int INV_Y = 100;
    public static final int HOTBAR_Y = 158;
    public static final int IMAGE_HEIGHT = 182;

    public final StationType station;
    private final class_1263 container;
    private final class_3913 data;
    private final BrewingStationBlockEntity blockEntity;
    /**
     * Each menu instance keeps its own tab, starting on brew. Slot enabling and quick-move both
     * follow the last tab button this instance received.
     */
    private int tab = TAB_BREW;

    /** Client-side factory: empty containers, no block entity. */
    public BrewingStationMenu(class_3917<?> menuType, StationType station, int id, class_1661 playerInv) {
        // Sizes 14 and 35 match the checks in the main constructor. The null block entity makes
        // every action button a no-op on this side.
        this(menuType, station, id, playerInv,
                new class_1277(14), new class_3919(35), null);
    }

    public BrewingStationMenu(class_3917<?> menuType, StationType station, int id, class_1661 playerInv,
                              class_1263 container, class_3913 data, BrewingStationBlockEntity blockEntity) {
        super(menuType, id);
        // Rejects a container or data block that is smaller than the slot and property counts used
        // below.
        method_17359(container, 14);
        method_17361(data, 35);
        this.station = station;
        this.container = container;
        this.data = data;
        this.blockEntity = blockEntity;
        // Paired with the close callback in method_7595, so the container sees every open and
        // close.
        container.method_5435(playerInv.field_7546);

        // Adding slots in container-index order keeps menu index equal to container index for 0 to
        // 13, and quick-move's numeric ranges depend on that.
        for (int i = 0; i < 3; i++) {
            method_7621(new StationSlot(container, i,
                    ING_POS[i][0], ING_POS[i][1], TAB_BREW, true));
        }
        method_7621(new StationSlot(container, 3,
                BOTTLE_POS[0], BOTTLE_POS[1], TAB_BREW, true) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts only this single item kind; the tab check is not applied here.
                return stack.method_31574(class_1802.field_8469);
            }
        });
        method_7621(new StationSlot(container, 4,
                OUTPUT_POS[0], OUTPUT_POS[1], TAB_BREW, true) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        // Read once when the menu opens, so a config change reaches only menus opened afterwards.
        boolean feeds = station == StationType.MEADERY && BrewConfig.get().meaderyTending;
        method_7621(new StationSlot(container, 5,
                FUEL_POS[0], FUEL_POS[1], TAB_BREW, station.usesHeat || feeds) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // When the meadery tends, only feed items fit while the slot is enabled. Otherwise
                // any item fits when placed directly, and only quick-move checks for fuel.
                return method_7682() && (!feeds || isFeed(stack));
            }
        });

        // The great barrel's aging slots sit on the cask tab and take cask-aged drinks.
        boolean caskOnly = station == StationType.GREAT_BARREL;
        for (int i = 0; i < 4; i++) {
            // The great barrel's aging slots exist on every barrel, on the cask tab. Other
            // stations have them on the brew tab only when station.ages is true.
            int[] pos = caskOnly ? CASK_POS[i] : AGING_POS[i];
            method_7621(new StationSlot(container, 6 + i,
                    pos[0], pos[1], caskOnly ? TAB_CASK : TAB_BREW, station.ages || caskOnly) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    // Checks that a cask or aged result exists for the stack, so items with no
                    // such result never enter.
                    return method_7682() && (caskOnly
                            ? BrewingStationBlockEntity.caskVersion(stack) != null
                            : BrewingStationBlockEntity.agedVersion(stack) != null);
                }

                @Override
                public int method_7675() {
                    // One item per aging slot, even for stackable items and under quick-move.
                    return 1;
                }
            });
        }
        method_7621(new StationSlot(container, 10,
                UPG_IN_POS[0], UPG_IN_POS[1], TAB_UPGRADE, true) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only DrinkItem stacks go in as the base drink to upgrade.
                return stack.method_7909() instanceof DrinkItem;
            }
        });
        for (int i = 0; i < 2; i++) {
            method_7621(new StationSlot(container, 11 + i,
                    UPG_ING_POS[i][0], UPG_ING_POS[i][1], TAB_UPGRADE, true));
        }
        method_7621(new StationSlot(container, 13,
                UPG_OUT_POS[0], UPG_OUT_POS[1], TAB_UPGRADE, true) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        // Inventory indices 9 to 35 become menu indices 14 to 40 at x = 8 + col * 18. For example,
        // row 2, col 8 is inventory index 35 at x 152, y INV_Y + 36.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInv, col + row * 9 + 9, 8 + col * 18, INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 become menu indices 41 to 49, which is why quick-move's upper
            // bound is 50.
            method_7621(new class_1735(playerInv, col, 8 + col * 18, HOTBAR_Y));
        }
        // Registers the data so its 35 values are synced from server to client.
        method_17360(data);
    }

    public int tab() {
        return tab;
    }

    public int data(int index) {
        return data.method_17390(index);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        switch (id) {
            case BUTTON_TAB_BREW -> tab = TAB_BREW;
            case BUTTON_TAB_UPGRADE -> tab = TAB_UPGRADE;
            case BUTTON_TAB_CASK -> {
                // Any station but the great barrel refuses the cask tab and returns false, so the
                // tab stays unchanged.
                if (station != StationType.GREAT_BARREL) {
                    return false;
                }
                tab = TAB_CASK;
            }
            case BUTTON_BELLOWS -> {
                // Action buttons need the server's block entity and do nothing where it is null.
                if (blockEntity != null) {
                    blockEntity.bellows();
                }
            }
            case BUTTON_VENT -> {
                if (blockEntity != null) {
                    blockEntity.vent();
                }
            }
            case BUTTON_BOTTLE -> {
                if (blockEntity != null) {
                    blockEntity.bottle();
                }
            }
            case BUTTON_CUT -> {
                if (blockEntity != null) {
                    blockEntity.toggleCut();
                }
            }
            case BUTTON_FEED -> {
                if (blockEntity != null) {
                    blockEntity.feed();
                }
            }
            case BUTTON_STIR -> {
                if (blockEntity != null) {
                    blockEntity.stir();
                }
            }
            case BUTTON_CRANK -> {
                if (blockEntity != null) {
                    blockEntity.crank();
                }
            }
            case BUTTON_TURN -> {
                if (blockEntity != null) {
                    blockEntity.turnBottles();
                }
            }
            case BUTTON_UPGRADE, BUTTON_UPGRADE_ALL -> {
                if (blockEntity != null) {
                    blockEntity.upgrade(id == BUTTON_UPGRADE_ALL);
                }
            }
            case BUTTON_DAMPER_0, BUTTON_DAMPER_0 + 1, BUTTON_DAMPER_0 + 2 -> {
                if (blockEntity != null) {
                    // Maps ids 20, 21 and 22 to damper levels 0, 1 and 2.
                    blockEntity.setDamper(id - BUTTON_DAMPER_0);
                }
            }
            default -> {
                // Only unmatched ids reach here; anything outside the mode range returns false.
                if (id >= BUTTON_MODE_0 && id < BUTTON_MODE_0 + StationType.STILL_MODES.length) {
                    if (blockEntity != null) {
                        blockEntity.setMode(id - BUTTON_MODE_0);
                    }
                    // The break leaves the switch so the click returns true like every other
                    // handled button.
                    break;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        // An empty slot moves nothing; returning EMPTY ends the repeated shift-click.
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        // The copy keeps the count from before the move, used both to tell whether anything moved
        // and as the return value.
        class_1799 original = stack.method_7972();
        if (index < 14) {
            // Station slots empty into menu indices 14 to 49, filling from the hotbar end first.
            if (!method_7616(stack, 14, 50, true)) {
                return class_1799.field_8037;
            }
            // Gives the slot the before and after stacks once the move out has succeeded.
            slot.method_7670(stack, original);
        } else if (tab == TAB_CASK) {
            // On the cask tab only stacks with a cask result move, into slots 6 to 9, one each.
            if (BrewingStationBlockEntity.caskVersion(stack) == null
                    || !method_7616(stack, 6, 10, false)) {
                return class_1799.field_8037;
            }
        } else if (tab == TAB_UPGRADE) {
            // On the upgrade tab a drink goes to the base slot 10 and anything else to ingredient
            // slots 11 and 12.
            if (stack.method_7909() instanceof DrinkItem) {
                if (!method_7616(stack, 10, 11, false)) {
                    return class_1799.field_8037;
                }
            } else if (!method_7616(stack, 11, 13, false)) {
                return class_1799.field_8037;
            }
        } else {
            // On the brew tab the first target that takes the stack wins, in this order: bottle
            // slot, aging slots when the station ages, fuel slot for fuel on heated stations, feed
            // slot on the meadery, and ingredient slots. Disabled slots reject the insert, so a
            // feed item with tending off falls through to the ingredients.
            boolean placed = false;
            if (stack.method_31574(class_1802.field_8469)) {
                placed = method_7616(stack, 3, 4, false);
            }
            if (!placed && station.ages && BrewingStationBlockEntity.agedVersion(stack) != null) {
                placed = method_7616(stack, 6, 10, false);
            }
            if (!placed && station.usesHeat && isFuel(player, stack)) {
                placed = method_7616(stack, 5, 6, false);
            }
            if (!placed && station == StationType.MEADERY && isFeed(stack)) {
                placed = method_7616(stack, 5, 6, false);
            }
            if (!placed) {
                placed = method_7616(stack, 0, 3, false);
            }
            if (!placed) {
                return class_1799.field_8037;
            }
        }
        // A fully moved stack leaves an empty slot; a partly moved one only marks the slot
        // changed.
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        // An unchanged count means nothing fitted, so EMPTY stops the repeated shift-click.
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }
        slot.method_7667(player, stack);
        return original;
    }

    /** Items the meadery takes as feed. */
    public static boolean isFeed(class_1799 stack) {
        // Shared with quick-move routing and the fuel slot's insert check when the meadery tends.
        return stack.method_31574(class_1802.field_20417) || stack.method_31574(class_1802.field_8479);
    }

    /** Fuel as the world's fuel registry defines it. */
    private static boolean isFuel(class_1657 player, class_1799 stack) {
        // Asks the player's world fuel registry, so fuel follows the world's registry rather than
        // a list kept here.
        return player.method_37908().method_61269().method_61752(stack);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the player may keep using the menu is left to the container.
        return container.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }

    /** A slot active only on its own tab, and only where the station has it. */
    private class StationSlot extends class_1735 {
        /**
         * The tab this slot belongs to, and whether this station type has the slot at all.
         */
        private final int slotTab;
        private final boolean present;

        StationSlot(class_1263 container, int index, int x, int y, int slotTab, boolean present) {
            super(container, index, x, y);
            this.slotTab = slotTab;
            this.present = present;
        }

        @Override
        public boolean method_7682() {
            // Non-static, so it reads the owning menu's current tab; a slot is usable only on its
            // own tab and only where present.
            return present && tab == slotTab;
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            // Subclasses that override insertion call method_7682 themselves when they want to
            // keep this gate.
            return method_7682();
        }
    }
}
