/*
 * Draws one container screen for every brewing station, with a row of tabs above the panel;
 * field_2797.tab() picks the brewing, upgrade or cask view. Each frame it reads every gauge,
 * button state and status text from the menu's integer data slots. The screen's own state is only
 * the press crank's hold flag and tick counter. Clicks are hit-tested against the same rectangles
 * the drawing code uses. They become numeric actions in press(), which applies each action to the
 * local menu and sends it to the server through send(). Tooltips for the hand-drawn gauges are
 * built after the normal drawing, from the same slot values.
 */
package com.seldevo.client.brewing;

import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.BrewingBlocks;
import com.seldevo.brewing.BrewingItems;
import com.seldevo.brewing.drink.DrinkItem;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.station.BrewingStationMenu;
import com.seldevo.brewing.station.StationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/**
 * One screen for every station: tabs switch between the station's own brewing panel,
 * the shared upgrade tab and, at the great barrel, the cask tab.
 */
public class BrewingStationScreen extends class_465<BrewingStationMenu> {

    /**
     * All sprites below come from WIDGETS, and every draw passes 256×256 as the sheet size. The
     * panel textures fill the 176×182 panel from their top-left corner.
     */
    private static final class_2960 WIDGETS = Brewing.id("textures/gui/station/widgets.png");
    private static final class_2960 UPGRADE_BG = Brewing.id("textures/gui/station/upgrade.png");
    private static final class_2960 CASK_BG = Brewing.id("textures/gui/station/cask.png");

    // Sprite coordinates in widgets.png
    private static final int ARROW_U = 0, ARROW_V = 0, ARROW_W = 24, ARROW_H = 17;
    /**
     * The flame is a 14×14 square. It is cropped from the top, so the visible part shrinks toward
     * its base as the burn time runs down.
     */
    private static final int FLAME_U = 0, FLAME_V = 17, FLAME_S = 14;
    /**
     * The thermometer fill is 6×44 and grows upward from its bottom edge. thermoY() maps
     * percentages onto the same 44 rows.
     */
    private static final int THERMO_U = 50, THERMO_V = 17, THERMO_W = 6, THERMO_H = 44;
    /**
     * Mode buttons take one 18px column each, starting at u 0. The selected face is the copy at v
     * 82 instead of v 64.
     */
    private static final int MODE_U = 0, MODE_V = 64, MODE_SEL_V = 82, MODE_S = 18;
    /**
     * There is one 6px-tall coloured bar per recipe station, stacked down from v 100 and picked by
     * recipeStation().ordinal(); ordinal 2, for example, uses v 112.
     */
    private static final int BAR_U = 0, BAR_V = 100, BAR_W = 142, BAR_H = 6;
    /**
     * Tab faces are 28×26: unselected at u 0, selected at u 28.
     */
    private static final int TAB_U = 0, TAB_SEL_U = 28, TAB_V = 130, TAB_W = 28, TAB_H = 26;
    /**
     * The upgrade button faces are stacked vertically: normal at v 130, hover at 146, disabled at
     * 162.
     */
    private static final int BTN_U = 64, BTN_V = 130, BTN_HOVER_V = 146, BTN_OFF_V = 162, BTN_W = 72, BTN_H = 16;
    private static final int CLOCK_U = 140, CLOCK_V = 130, CLOCK_S = 9;
    private static final int STRIP_U = 0, STRIP_V = 180, STRIP_W = 142, STRIP_H = 14;
    private static final int UARROW_U = 0, UARROW_V = 200, UARROW_W = 22, UARROW_H = 15;
    // Tending icons and buttons
    private static final int SB_U = 64, SB_V = 0, SB_S = 13;       // 13×13 button; its icon is drawn at (2,2)
    private static final int ICON_U = 64, ICON_V = 13, ICON_S = 9; // 9×9 icon
    /**
     * These are icon indices in the ICON_V row. The three dampers are consecutive from I_OPEN and
     * the three climates consecutive from I_COOL, so callers add a 0–2 offset. Climate 2, for
     * example, draws icon 13 at u 64+13×9 = 181.
     */
    private static final int I_OPEN = 0, I_HALF = 1, I_BANKED = 2, I_BELLOWS = 3, I_BRIGHT = 8, I_DIM = 9, I_DARK = 10, I_COOL = 11;
    private static final int WB_U = 64, WB_V = 24, WB_W = 32, WB_H = 14; // wide button; its label is drawn 3px down
    /**
     * The gauge sprites here are drawn as their left part, cropped to the value's width, so a
     * gauge at 50% of PRESSURE_W shows the first 46 columns.
     */
    private static final int PRESSURE_U = 64, PRESSURE_V = 40, PRESSURE_W = 92, PRESSURE_H = 7;
    private static final int FIZZ_U = 64, FIZZ_V = 48, FIZZ_W = 92, FIZZ_H = 5;
    private static final int SCORCH_U = 160, SCORCH_V = 40, SCORCH_W = 56, SCORCH_H = 4;
    private static final int FACE_U = 220, FACE_V = 0, FACE_W = 10, FACE_H = 20;
    private static final int VIGOUR_U = 160, VIGOUR_V = 46, LEES_U = 160, LEES_V = 52, MEAD_W = 72, MEAD_H = 5;

    // Where everything sits, relative to the panel origin.
    private static final int ARROW_X = 80, ARROW_Y = 21;
    private static final int BAR_X = 17, BAR_Y = 77;
    private static final int LABEL_Y = 66; // the status line above the bar
    private static final int FLAME_X = 37, FLAME_Y = 45;
    private static final int THERMO_X = 147, THERMO_Y = 17;
    private static final int MODE_X = 17, MODE_Y = 44, MODE_STEP = 20;
    private static final int UARROW_X = 38, UARROW_Y = 25;
    private static final int STRIP_X = 17, STRIP_Y = 46;
    private static final int BTN_X = 52, BTN_Y = 64;
    /**
     * Tabs sit 24px above the panel and 30px apart, so the 28px faces leave a 2px gap. Tab t
     * starts at x+4+30t: 4, 34 and 64.
     */
    private static final int TAB_Y = -24, TAB_X0 = 4, TAB_STEP = 30;
    // Heated-vat tending: damper buttons, bellows and the scorch gauge.
    private static final int DAMPER_X = 54, DAMPER_Y = 44, DAMPER_STEP = 14;
    private static final int BELLOWS_X = 96;
    private static final int SCORCH_X = 54, SCORCH_Y = 60;
    // Heat band column beside the thermometer.
    private static final int BAND_X = 143;
    // Barrel gauges and the right-hand button column.
    private static final int PRESSURE_X = 17, PRESSURE_Y = 43, FIZZ_X = 17, FIZZ_Y = 54;
    /**
     * This two-row button column on the right is shared by the barrel, press, still and meadery
     * tending views. Each view puts its own pair of buttons at these two positions.
     */
    private static final int WIDE_X = 138, WIDE_Y1 = 30, WIDE_Y2 = 48;
    // Info icons (light, climate) at the top right.
    private static final int INFO_X = 139, INFO_Y = 17, INFO_STEP = 12;
    /**
     * The press's extraction needle face is 10×20 and fills from its bottom.
     */
    private static final int FACE_X = 95, FACE_Y = 43;
    /**
     * The still's two cut bars sit 8px apart, each 32×4, drawn as plain colour fills.
     */
    private static final int CUT_BAR_X = 138, CAPTURED_Y = 47, TAINT_Y = 55;
    private static final int CUT_BAR_W = 32, CUT_BAR_H = 4;
    private static final int VIGOUR_X = 37, VIGOUR_Y = 46, LEES_X = 37, LEES_Y = 55;

    /**
     * Copied from the menu at construction. It decides the tab count, the tab-0 background and
     * which tending views can appear at all.
     */
    private final StationType station;
    private final class_2960 background;
    private boolean crankHeld; // hold-to-crank at the press
    private int crankClock;    // client ticks; a grab fires immediately, a hold every other tick

    public BrewingStationScreen(BrewingStationMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.station = menu.station;
        // Each station has its own brewing-panel texture, named after station.id. It is used only
        // on tab 0.
        this.background = Brewing.id("textures/gui/station/" + station.id + ".png");
        // field_2792 and field_2779 are the 176×182 panel size, which method_2389 passes as the
        // blit size of the panel texture. field_25270 is the y of the field_29347 text drawn in
        // method_2388.
        this.field_2792 = 176;
        this.field_2779 = 182;
        this.field_25270 = 89;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The custom tooltips are drawn after both calls, so they end up above everything else
        // drawn this frame.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        method_2380(graphics, mouseX, mouseY);
        // Tooltips for the hand-drawn gauges and buttons, which have no slots behind them.
        if (field_2797.method_34255().method_7960() && (field_2797.tab() == 0 || field_2797.tab() == 2)) {
            // Tab 1 has no custom tooltips. Tab 2 only has the one for the cask's climate and
            // countdown line.
            List<class_2561> lines = field_2797.tab() == 2 ? caskTooltip(mouseX, mouseY) : tendingTooltip(mouseX, mouseY);
            if (!lines.isEmpty()) graphics.method_64038(field_22793, lines, Optional.empty(), mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // x and y are the panel's top-left on screen. Every rectangle in this method, the tooltip
        // code and the click code is offset from them.
        int x = field_2776, y = field_2800;
        int tab = field_2797.tab();

        // Tab selector faces sit above the panel, overlapping its top edge.
        int count = tabCount();
        // Unselected tabs are drawn before the panel, so the panel covers their lower edge. The
        // selected tab is drawn after the panel and overlaps its top edge.
        for (int i = 0; i < count; i++) {
            if (i == tab) continue;
            graphics.method_25290(class_10799.field_56883, WIDGETS,
                    x + TAB_X0 + i * TAB_STEP, y + TAB_Y, TAB_U, TAB_V, TAB_W, TAB_H, 256, 256);
        }
        // Tab 1 and tab 2 use fixed shared panels; only tab 0 uses this station's own texture.
        class_2960 panel = tab == 1 ? UPGRADE_BG : tab == 2 ? CASK_BG : background;
        graphics.method_25290(class_10799.field_56883, panel, x, y, 0, 0, field_2792, field_2779, 256, 256);
        graphics.method_25290(class_10799.field_56883, WIDGETS,
                x + TAB_X0 + tab * TAB_STEP, y + TAB_Y, TAB_SEL_U, TAB_V, TAB_W, TAB_H, 256, 256);
        // Tab faces: the station's own block, a masterwork drink for the upgrade tab, and
        // a masterwork firewhisky for the cask tab.
        graphics.method_51427(new class_1799(BrewingBlocks.item(station)), x + TAB_X0 + 6, y + TAB_Y + 5);
        // Item faces sit 6px right and 5px down inside each tab, so tab 1's face is at x+40 and
        // tab 2's at x+70.
        graphics.method_51427(new class_1799(BrewingItems.drink(iconDrink(), Quality.MASTERWORK)), x + TAB_X0 + 30 + 6, y + TAB_Y + 5);
        // The third face is drawn only when tabCount() gives three tabs.
        if (count > 2) graphics.method_51427(new class_1799(BrewingItems.drink(DrinkType.DWARVEN_FIREWHISKY, Quality.MASTERWORK)), x + TAB_X0 + 60 + 6, y + TAB_Y + 5);

        if (tab == 1) {
            renderUpgradeTab(graphics, x, y, mouseX, mouseY);
        } else if (tab == 2) {
            renderCaskTab(graphics, x, y);
        } else {
            renderBrewTab(graphics, x, y, mouseX, mouseY);
        }
    }

    /**
     * Tab drawing, tab clicks and method_2381 all take the tab count from here, so they stay
     * consistent.
     */
    private int tabCount() {
        // Only the great barrel gets the cask tab.
        return station == StationType.GREAT_BARREL ? 3 : 2;
    }

    /** The cask tab: the climate icon and name, and the aging countdown when there is one. */
    private void renderCaskTab(class_332 graphics, int x, int y) {
        // The clamp keeps any slot value inside the three-entry name array and inside the icon
        // offsets 11–13.
        int climate = Math.max(0, Math.min(2, field_2797.data(20))); // 0 cool, 1 mild, 2 warm
        // The icon sits one pixel above the text baseline row. The climate name starts 12px after
        // the icon's left edge.
        int cx = x + BAR_X, cy = y + LABEL_Y - 1;
        icon(graphics, cx, cy, I_COOL + climate);
        graphics.method_51439(field_22793, class_2561.method_43471("gui.valinorentities.cask.climate."
                        + new String[]{ "cool", "mild", "warm" }[climate]),
                cx + ICON_S + 3, y + LABEL_Y, 0xFF3F3A33, false);
        // Countdown as minutes:seconds, right-aligned with a clock icon before it.
        int left = field_2797.data(6);
        // Slot 6 holds the seconds left, and a negative value hides the countdown. For example,
        // 125 prints as "2:05": 125/60 = 2, and 125%60 = 5 padded to two digits.
        if (left >= 0) {
            class_5250 stamp = class_2561.method_43470(String.format("%d:%02d", left / 60, left % 60));
            // The digits end at the bar's right edge (x+159), and the clock icon sits 2px before
            // them.
            int sx = x + BAR_X + BAR_W - field_22793.method_27525(stamp);
            graphics.method_25290(class_10799.field_56883, WIDGETS, sx - ICON_S - 2, y + LABEL_Y - 1, CLOCK_U, CLOCK_V, CLOCK_S, CLOCK_S, 256, 256);
            graphics.method_51439(field_22793, stamp, sx, y + LABEL_Y, 0xFF5A4630, false);
        }
    }

    /** The first drink type brewed at this station's recipe station. */
    private DrinkType iconDrink() {
        // This walks DrinkType in declaration order and takes the first match. It falls back to
        // the ale when no type names this recipe station.
        for (DrinkType t : DrinkType.values()) if (t.station == station.recipeStation()) return t;
        return DrinkType.PRANCING_PONY_ALE;
    }

    /** Is the given flag set in the run's tended bitmask (synced data slot 28)? */
    private boolean tended(int flag) { return (field_2797.data(28) & flag) != 0; }
    /**
     * The bits are 1 vat, 2 barrel, 4 press, 8 still and 16 meadery. Each helper also checks a
     * StationType property, so a set bit shows nothing on a station without that property. A slot
     * value of 6, for example, sets the barrel and press bits.
     */
    private boolean tendedVat() { return station.usesHeat && tended(1); }
    private boolean tendedBarrel() { return station.isBarrel() && tended(2); }
    private boolean tendedPress() { return station.ages && tended(4); }
    private boolean tendedStill() { return station.hasModes && tended(8); }
    private boolean tendedMead() { return station == StationType.MEADERY && tended(16); }

    /**
     * This maps a 0–100 percentage onto the thermometer's rows, top to bottom. It clamps first, so
     * 0 gives row 61 (the bottom) and 100 gives row 17 (the top). 50 gives 17+44−22 = 39.
     */
    private static int thermoY(int pct) { return THERMO_Y + THERMO_H - Math.round(THERMO_H * Math.max(0, Math.min(100, pct)) / 100f); }

    /** The shared run display: arrow, progress strip, thermometer, tending gauges, mode picker and status line. */
    private void renderBrewTab(class_332 graphics, int x, int y, int mouseX, int mouseY) {
        int progress = field_2797.data(0);
        int required = field_2797.data(1);
        // A required value of 0 gives no progress instead of dividing by zero, and overshoot is
        // capped at 1. For example, 30 of 60 gives 0.5: a 12px arrow and a 71px strip.
        float pct = required > 0 ? Math.min(1f, progress / (float) required) : 0f;

        // The arrow grows left to right by cropping its width. A zero width skips the draw call
        // entirely.
        int filled = Math.round(ARROW_W * pct);
        if (filled > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                x + ARROW_X, y + ARROW_Y, ARROW_U, ARROW_V, filled, ARROW_H, 256, 256);

        int strip = Math.round(BAR_W * pct);
        if (strip > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                x + BAR_X, y + BAR_Y, BAR_U, BAR_V + BAR_H * station.recipeStation().ordinal(), strip, BAR_H, 256, 256);

        // The phase from slot 7 also drives the barrel's bar overlay, the button active faces and
        // the status colour further down.
        int phase = field_2797.data(7);
        if (station.usesHeat) {
            int burn = field_2797.data(3);
            int max = field_2797.data(4);
            if (burn > 0 && max > 0) {
                // The flame height is burn/max of 14px, with a minimum of 1, so any remaining burn
                // still shows. For example, 50 of 200 gives round(3.5) = 4px, drawn from y+55
                // using v 27.
                int h = Math.max(1, Math.round(FLAME_S * burn / (float) max));
                graphics.method_25290(class_10799.field_56883, WIDGETS,
                        x + FLAME_X, y + FLAME_Y + FLAME_S - h, FLAME_U, FLAME_V + FLAME_S - h, FLAME_S, h, 256, 256);
            }
            int temp = field_2797.data(2);
            // Slot 2 is a 0–100 heat percentage, drawn as a fill height of up to 44px that is
            // anchored at the bottom.
            int fill = Math.round(THERMO_H * temp / 100f);
            if (fill > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                    x + THERMO_X, y + THERMO_Y + THERMO_H - fill, THERMO_U, THERMO_V + THERMO_H - fill, THERMO_W, fill, 256, 256);
            // The recipe's heat band beside the thermometer: the whole window, its middle third,
            // and the range above the window.
            int low = field_2797.data(13), high = field_2797.data(16);
            // Both edges at zero means the recipe has no band. If high is not above low, the
            // window counts as open up to 100. For example, low 40 and high 70 give dark green
            // from 40 to 70, bright green from 50 to 60 (third = 10) and red from 70 to the top.
            if (low > 0 || high > 0) {
                if (high <= low) high = 100;
                int third = (high - low) / 3;
                graphics.method_25294(x + BAND_X, y + thermoY(high), x + BAND_X + 2, y + thermoY(low), 0xFF4F8A3A);
                graphics.method_25294(x + BAND_X, y + thermoY(high - third), x + BAND_X + 2, y + thermoY(low + third), 0xFF9BE870);
                // There is no red range when the window already reaches the top.
                if (high < 100) graphics.method_25294(x + BAND_X, y + THERMO_Y, x + BAND_X + 2, y + thermoY(high), 0xFFB8382C);
            }
            if (tendedVat()) {
                if (burn > 0) {
                    // A one-pixel line on the thermometer marks the heat ceiling while the fire burns.
                    int ly = y + thermoY(field_2797.data(17));
                    // The line reaches one pixel past the thermometer on each side, so it stays
                    // visible over the full-width fill.
                    graphics.method_25294(x + THERMO_X - 1, ly, x + THERMO_X + THERMO_W + 1, ly + 1, 0xFFFFE6A8);
                }
                // Slot 14 is the active damper index and draws that button with its active face.
                // The damper icons are I_OPEN+d, matching the key order used in the tooltip.
                int scheme = field_2797.data(14);
                for (int d = 0; d < 3; d++) smallButton(graphics, x + DAMPER_X + d * DAMPER_STEP, y + DAMPER_Y,
                        I_OPEN + d, true, d == scheme, mouseX, mouseY);
                // The bellows is drawn disabled while nothing burns, and the click code applies
                // the same burn check.
                smallButton(graphics, x + BELLOWS_X, y + DAMPER_Y, I_BELLOWS, burn > 0, false, mouseX, mouseY);
                // Slot 15 is a percentage of the 56px scorch gauge; for example, 25 gives 14px.
                int scorch = Math.round(SCORCH_W * field_2797.data(15) / 100f);
                if (scorch > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                        x + SCORCH_X, y + SCORCH_Y, 160, 40, scorch, 4, 256, 256);
            }
        }
        if (tendedBarrel()) {
            // Pressure (7px band) over fizz (5px band).
            int pressure = Math.round(PRESSURE_W * field_2797.data(18) / 100f);
            if (pressure > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                    x + PRESSURE_X, y + PRESSURE_Y, PRESSURE_U, PRESSURE_V, pressure, PRESSURE_H, 256, 256);
            int fizz = Math.round(FIZZ_W * field_2797.data(19) / 100f);
            if (fizz > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                    x + FIZZ_X, y + FIZZ_Y, FIZZ_U, FIZZ_V, fizz, FIZZ_H, 256, 256);
            // The barrel shows only the climate, at INFO_X. The press puts its light icon there
            // and shifts the climate icon 12px right.
            icon(graphics, x + INFO_X, y + INFO_Y, I_COOL + field_2797.data(20)); // climate: cool/mild/warm
            // Marks on the progress bar: a tick at 99px and a bracket over 109..117px.
            int tickX = x + BAR_X + 99;
            // The tick runs from one pixel above the bar to one pixel below it.
            graphics.method_25294(tickX, y + BAR_Y - 1, tickX + 1, y + BAR_Y + BAR_H + 1, 0xFFF2E6C8);
            // The +1 makes the bracket cover columns 109 through 117. It is drawn as two 1px
            // lines, just above and just below the bar.
            int bracketX0 = x + BAR_X + 109, bracketX1 = x + BAR_X + 117 + 1;
            graphics.method_25294(bracketX0, y + BAR_Y - 1, bracketX1, y + BAR_Y, 0xFFFFC94A);
            graphics.method_25294(bracketX0, y + BAR_Y + BAR_H, bracketX1, y + BAR_Y + BAR_H + 1, 0xFFFFC94A);
            // In phase 8 the whole bar is covered by a translucent brown tint (alpha 0x90).
            if (phase == 8) graphics.method_25294(x + BAR_X, y + BAR_Y, x + BAR_X + BAR_W, y + BAR_Y + BAR_H, 0x90603018);
            wideButton(graphics, x + WIDE_X, y + WIDE_Y1, "gui.valinorentities.vent",
                    field_2797.data(18) > 0, false, mouseX, mouseY); // enabled while there is pressure to vent
            // The bottle button is enabled once a run exists and slot 25 is at least 50. It shows
            // the active face in phase 10.
            wideButton(graphics, x + WIDE_X, y + WIDE_Y2, "gui.valinorentities.bottle",
                    required > 0 && field_2797.data(25) >= 50, phase == 10, mouseX, mouseY);
        }
        if (tendedPress()) {
            // Extraction needle, filled from the bottom, with a bright line at its tip.
            int needleH = Math.round(FACE_H * field_2797.data(21) / 100f);
            if (needleH > 0) graphics.method_25290(class_10799.field_56883, WIDGETS,
                    x + FACE_X, y + FACE_Y + FACE_H - needleH, FACE_U, FACE_V + FACE_H - needleH, FACE_W, needleH, 256, 256);
            int tipY = y + FACE_Y + FACE_H - needleH;
            // The min keeps the tip line on the face's bottom row when the needle is empty, rather
            // than one row below the face.
            graphics.method_25294(x + FACE_X - 1, Math.min(tipY, y + FACE_Y + FACE_H - 1),
                    x + FACE_X + FACE_W + 1, Math.min(tipY, y + FACE_Y + FACE_H - 1) + 1, 0xFF2A2018);
            // Light and climate icons.
            int light = field_2797.data(23);
            // Light of 7 or less is dark, 12 or more is bright, and 8–11 is dim. The tooltip uses
            // the same thresholds.
            icon(graphics, x + INFO_X, y + INFO_Y, light <= 7 ? I_DARK : light >= 12 ? I_BRIGHT : I_DIM);
            icon(graphics, x + INFO_X + 12, y + INFO_Y, I_COOL + field_2797.data(20));
            // The crank shows its active face while crankHeld is set by a press on it.
            wideButton(graphics, x + WIDE_X, y + WIDE_Y1, "gui.valinorentities.crank", true, crankHeld, mouseX, mouseY);
            wideButton(graphics, x + WIDE_X, y + WIDE_Y2, "gui.valinorentities.turn",
                    true, (field_2797.data(24) & 0xF) != 0, mouseX, mouseY);
        }
        if (tendedStill()) {
            // The cut button toggles between open and close; below it the captured and taint bars.
            wideButton(graphics, x + WIDE_X, y + WIDE_Y1,
                    field_2797.data(29) == 1 ? "gui.valinorentities.cut.close" : "gui.valinorentities.cut.open",
                    true, field_2797.data(29) == 1, mouseX, mouseY);
            // Slot 31 is a percentage of the 32px bar.
            int captured = Math.round(CUT_BAR_W * field_2797.data(31) / 100f);
            if (captured > 0) graphics.method_25294(x + CUT_BAR_X, y + CAPTURED_Y, x + CUT_BAR_X + captured, y + CAPTURED_Y + CUT_BAR_H, 0xFF6FC254);
            // Taint is scaled so that 35 fills the bar. For example, 7 becomes 20%, which is
            // round(6.4) = 6px, in amber. At 10 or more the bar turns red, and at 35 or more it is
            // capped at the full 32px.
            int taint = Math.round(CUT_BAR_W * Math.min(100, field_2797.data(30) * 100 / 35) / 100f);
            if (taint > 0) graphics.method_25294(x + CUT_BAR_X, y + TAINT_Y, x + CUT_BAR_X + taint, y + TAINT_Y + CUT_BAR_H,
                    field_2797.data(30) >= 10 ? 0xFFC8402C : 0xFFE0A040);
        }
        if (tendedMead()) {
            // Ghost a honey bottle into the empty feed slot.
            if (field_2797.method_7611(5).method_7677().method_7960()) ghost(graphics, class_1802.field_20417, 1, x + BrewingStationMenu.FUEL_POS[0], y + BrewingStationMenu.FUEL_POS[1]);
            // Vigour over lees.
            int vigour = Math.round(MEAD_W * field_2797.data(32) / 100f);
            if (vigour > 0) graphics.method_25290(class_10799.field_56883, WIDGETS, x + VIGOUR_X, y + VIGOUR_Y, VIGOUR_U, VIGOUR_V, vigour, MEAD_H, 256, 256);
            // Lees is capped at 100 before scaling, so its fill never runs past 72px.
            int lees = Math.round(MEAD_W * Math.min(100, field_2797.data(33)) / 100f);
            if (lees > 0) graphics.method_25290(class_10799.field_56883, WIDGETS, x + LEES_X, y + LEES_Y, LEES_U, LEES_V, lees, MEAD_H, 256, 256);
            // Feed is enabled only while the feed slot holds something.
            wideButton(graphics, x + WIDE_X, y + WIDE_Y1, "gui.valinorentities.feed",
                    !field_2797.method_7611(5).method_7677().method_7960(), phase == 17 || phase == 18, mouseX, mouseY);
            // Feed shows its active face in phases 17 and 18, and stir shows its in phase 19.
            wideButton(graphics, x + WIDE_X, y + WIDE_Y2, "gui.valinorentities.stir",
                    true, phase == 19, mouseX, mouseY);
        }

        if (station.hasModes) {
            // Slot 5 picks the highlighted mode. A value outside 0..length−1 highlights none of
            // the buttons.
            int mode = field_2797.data(5);
            for (int m = 0; m < StationType.STILL_MODES.length; m++)
                graphics.method_25290(class_10799.field_56883, WIDGETS,
                        x + MODE_X + m * MODE_STEP, y + MODE_Y, MODE_U + m * MODE_S, m == mode ? MODE_SEL_V : MODE_V,
                        MODE_S, MODE_S, 256, 256);
        }

        // Status line above the bar: the last message if there is one, otherwise the live
        // status plus, on the right, the heat, the aging countdown or the still's mode.
        int msg = field_2797.data(26);
        // A nonzero message replaces the whole status line. The return also skips the right-hand
        // info. Ids above 20 show the last key in MESSAGES.
        if (msg != 0) {
            graphics.method_51439(field_22793, class_2561.method_43471("gui.valinorentities.message." + MESSAGES[Math.min(msg, MESSAGES.length - 1)]),
                    x + BAR_X, y + LABEL_Y, GOOD_MESSAGES.contains(msg) ? 0xFF2F6B25 : 0xFFA82820, false);
            return;
        }
        // The text comes from statusLine(), and its colour from statusColor() for the same phase.
        graphics.method_51439(field_22793, statusLine(pct), x + BAR_X, y + LABEL_Y, statusColor(phase), false);
        class_5250 info = null;
        if (station.usesHeat) {
            // Heated stations show heat. Aging applies only when there is no heat, and modes only
            // when there is neither.
            info = class_2561.method_43469("gui.valinorentities.heat", field_2797.data(2));
        } else if (station.ages) {
            int left = field_2797.data(6);
            if (left >= 0) {
                info = class_2561.method_43470(String.format("%d:%02d", left / 60, left % 60));
                // The clock sits 2px before the digits, which are right-aligned to the bar's end.
                int rightX = x + BAR_X + BAR_W - field_22793.method_27525(info); // the clock sits before the digits
                graphics.method_25290(class_10799.field_56883, WIDGETS, rightX - CLOCK_S - 2, y + LABEL_Y - 1, CLOCK_U, CLOCK_V, CLOCK_S, CLOCK_S, 256, 256);
            }
        } else if (station.hasModes) {
            info = class_2561.method_43471("gui.valinorentities.mode."
                    + StationType.STILL_MODES[Math.floorMod(field_2797.data(5), StationType.STILL_MODES.length)]);
        }
        // The info text is right-aligned so that it ends at x+159, the bar's right edge.
        if (info != null) graphics.method_51439(field_22793, info, x + BAR_X + BAR_W - field_22793.method_27525(info), y + LABEL_Y, 0xFF5A4630, false);
    }

    /** Message keys by synced message id; 0 = no message. */
    private static final String[] MESSAGES = { "none", "flare", "leak", "scorched", "soured",
            "bottled", "bottled_refined", "bitter", "gentle", "vinegar",
            "refined", "quenched", "feints", "harsh", "short", "nothing", "musty", "must_soured",
            "fed", "overfed", "no_feed" };
    /**
     * The array index is the message id read from slot 26. Ids 5, 6, 10 and 18 (bottled,
     * bottled_refined, refined, fed) are drawn green and all others red.
     */
    private static final List<Integer> GOOD_MESSAGES = List.of(5, 6, 10, 18);

    /** The status line's colour, by phase. */
    private static int statusColor(int phase) {
        // The phase numbers are the same values statusLine() switches on. Phases not listed here,
        // such as idle or plain progress, get the dark grey used for the panel text.
        return switch (phase) {
            case 7, 10, 11, 14 -> 0xFF2F6B25;    // ripe / peak / just-right / hearts
            case 6, 8, 12, 16, 18 -> 0xFFA82820; // too-hot / turning / heads / tails / stalled
            case 13, 15, 17, 19 -> 0xFF8C6A12;   // sweetening / fading / hungry / lees
            default -> 0xFF3F3A33;
        };
    }

    /** One 9×9 icon of the ICON_V row. */
    private void icon(class_332 graphics, int px, int py, int i) {
        // Icon i is cut at u 64+9i.
        graphics.method_25290(class_10799.field_56883, WIDGETS, px, py, ICON_U + i * ICON_S, ICON_V, ICON_S, ICON_S, 256, 256);
    }

    /** A 13×13 button: normal, hover, active and disabled faces side by side. */
    private void smallButton(class_332 graphics, int px, int py, int icon, boolean on, boolean active, int mouseX, int mouseY) {
        // Hover counts only on an enabled button, using the half-open pixel test.
        boolean hover = on && mouseX >= px && mouseX < px + SB_S && mouseY >= py && mouseY < py + SB_S;
        // Disabled wins over active, and active wins over hover. For example, an enabled, active,
        // hovered button takes face 2, at u 64+26 = 90.
        int state = !on ? 3 : active ? 2 : hover ? 1 : 0;
        graphics.method_25290(class_10799.field_56883, WIDGETS, px, py, SB_U + state * SB_S, SB_V, SB_S, SB_S, 256, 256);
        icon(graphics, px + 2, py + 2, icon);
    }

    /** A 32×14 labelled button: normal, hover, disabled and active faces side by side. */
    private void wideButton(class_332 graphics, int px, int py, String key, boolean on, boolean active, int mouseX, int mouseY) {
        boolean hover = on && mouseX >= px && mouseX < px + WB_W && mouseY >= py && mouseY < py + WB_H;
        // The order differs from smallButton: disabled is face 2 and active is face 3. An enabled,
        // hovered, inactive button takes face 1, at u 96.
        int i = !on ? 2 : active ? 3 : hover ? 1 : 0;
        graphics.method_25290(class_10799.field_56883, WIDGETS, px, py, WB_U + i * WB_W, WB_V, WB_W, WB_H, 256, 256);
        class_5250 label = class_2561.method_43471(key);
        // The label is centred within the 32px width. It is light with a shadow when enabled and
        // grey when disabled.
        graphics.method_51439(field_22793, label, px + (WB_W - field_22793.method_27525(label)) / 2, py + 3, on ? 0xFFFFF4D6 : 0xFF8A8278, true);
    }

    /**
     * Collects tab-0 tooltip lines for whatever lies under the pointer, using the drawing
     * rectangles, most of them widened by one pixel on each side. Matches are appended in order,
     * so overlapping areas stack their lines. An empty list means no tooltip.
     */
    private List<class_2561> tendingTooltip(int mouseX, int mouseY) {
        List<class_2561> out = new ArrayList<>();
        int x = field_2776, y = field_2800;
        // This box spans x 143 to 153, covering both the band column and the thermometer, plus one
        // row above and below.
        if (station.usesHeat && inside(mouseX, mouseY, x + BAND_X, y + THERMO_Y - 1, THERMO_W + 5, THERMO_H + 2)) {
            out.add(class_2561.method_43469("gui.valinorentities.heat", field_2797.data(2)));
            // The recipe's heat band, if any.
            int floor = field_2797.data(13), cap = field_2797.data(16);
            // The range's upper end follows the same rule as the drawn band: a cap that is not
            // above the floor becomes 100.
            if (floor > 0) out.add(gray("gui.valinorentities.heat.range", floor, cap > floor ? cap : 100));
            // The ceiling line is listed only while fuel burns, matching when it is drawn.
            if (tendedVat() && field_2797.data(3) > 0) out.add(gray("gui.valinorentities.heat.ceiling", field_2797.data(17)));
        }
        if (tendedVat()) for (int d = 0; d < 3; d++)
            if (inside(mouseX, mouseY, x + DAMPER_X + d * DAMPER_STEP, y + DAMPER_Y, SB_S, SB_S)) {
                // The key index matches d, which is the same order as the damper icons and the
                // press(20+d) actions.
                String k = new String[]{ "open", "half", "banked" }[d];
                out.add(class_2561.method_43471("gui.valinorentities.damper." + k));
                out.add(gray("gui.valinorentities.damper." + k + ".desc"));
            }
        if (tendedVat() && inside(mouseX, mouseY, x + BELLOWS_X, y + DAMPER_Y, SB_S, SB_S)) {
            out.add(class_2561.method_43471("gui.valinorentities.bellows"));
            out.add(gray("gui.valinorentities.bellows.desc"));
        }
        if (tendedVat() && inside(mouseX, mouseY, x + SCORCH_X - 1, y + SCORCH_Y - 1, SCORCH_W + 2, SCORCH_H + 2)) {
            out.add(class_2561.method_43469("gui.valinorentities.scorch", field_2797.data(15)));
            out.add(gray("gui.valinorentities.scorch.desc"));
        }
        if (tendedBarrel()) {
            if (inside(mouseX, mouseY, x + PRESSURE_X - 1, y + PRESSURE_Y - 1, PRESSURE_W + 2, PRESSURE_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.pressure", field_2797.data(18)));
                out.add(gray("gui.valinorentities.pressure.desc"));
                // Slot 27 adds a red line only when it is above zero.
                if (field_2797.data(27) > 0) out.add(class_2561.method_43469("gui.valinorentities.pressure.leaks", field_2797.data(27)).method_27692(class_124.field_1061));
            }
            if (inside(mouseX, mouseY, x + FIZZ_X - 1, y + FIZZ_Y - 1, FIZZ_W + 2, FIZZ_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.fizz", field_2797.data(19)));
                out.add(gray("gui.valinorentities.fizz.desc", 60));
            }
            // This uses the same box as the progress bar, which doubles as the ripeness gauge on a
            // tended barrel.
            if (inside(mouseX, mouseY, x + BAR_X - 1, y + BAR_Y - 1, BAR_W + 2, BAR_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.ripeness", field_2797.data(25)));
                out.add(gray("gui.valinorentities.ripeness.desc", 70, 77, 83));
            }
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) out.add(gray("gui.valinorentities.vent.desc"));
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)) out.add(gray("gui.valinorentities.bottle.desc", 50));
            // The barrel has a single info icon, so its climate tooltip is at INFO_X.
            climateTooltip(out, mouseX, mouseY, x + INFO_X, y + INFO_Y);
        }
        if (tendedPress()) {
            if (inside(mouseX, mouseY, x + FACE_X - 1, y + FACE_Y - 1, FACE_W + 2, FACE_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.needle", field_2797.data(21)));
                out.add(gray("gui.valinorentities.needle.desc"));
                // Slot 22 adds a red line only when it is above zero.
                if (field_2797.data(22) > 0) out.add(class_2561.method_43469("gui.valinorentities.needle.bitter", field_2797.data(22)).method_27692(class_124.field_1061));
            }
            if (inside(mouseX, mouseY, x + INFO_X, y + INFO_Y, ICON_S, ICON_S)) {
                int light = field_2797.data(23);
                out.add(class_2561.method_43469("gui.valinorentities.light", light));
                out.add(gray("gui.valinorentities.light." + (light <= 7 ? "dark" : light >= 12 ? "bright" : "dim")));
            }
            // On the press the climate icon sits 12px right of the light icon, and this tooltip is
            // placed the same way.
            climateTooltip(out, mouseX, mouseY, x + INFO_X + 12, y + INFO_Y);
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) out.add(gray("gui.valinorentities.crank.desc"));
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)) out.add(gray("gui.valinorentities.turn.desc"));
        }
        if (tendedStill()) {
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                out.add(class_2561.method_43471("gui.valinorentities.cut"));
                out.add(gray("gui.valinorentities.cut.desc"));
            }
            if (inside(mouseX, mouseY, x + CUT_BAR_X - 1, y + CAPTURED_Y - 1, CUT_BAR_W + 2, CUT_BAR_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.captured", field_2797.data(31)));
                out.add(gray("gui.valinorentities.captured.desc", 80));
            }
            if (inside(mouseX, mouseY, x + CUT_BAR_X - 1, y + TAINT_Y - 1, CUT_BAR_W + 2, CUT_BAR_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.taint", field_2797.data(30)));
                out.add(gray("gui.valinorentities.taint.desc", 10, 35));
            }
        }
        if (tendedMead()) {
            if (inside(mouseX, mouseY, x + VIGOUR_X - 1, y + VIGOUR_Y - 1, MEAD_W + 2, MEAD_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.vigour", field_2797.data(32)));
                out.add(gray("gui.valinorentities.vigour.desc"));
            }
            if (inside(mouseX, mouseY, x + LEES_X - 1, y + LEES_Y - 1, MEAD_W + 2, MEAD_H + 2)) {
                out.add(class_2561.method_43469("gui.valinorentities.lees", field_2797.data(33)));
                out.add(gray("gui.valinorentities.lees.desc"));
            }
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                out.add(gray("gui.valinorentities.feed.desc"));
                if (field_2797.data(34) > 0) out.add(class_2561.method_43469("gui.valinorentities.feed.sweet", field_2797.data(34)).method_27692(class_124.field_1061));
            }
            if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)) out.add(gray("gui.valinorentities.stir.desc"));
            // The hint appears only while the slot is empty and the ghost bottle is shown. The box
            // is the 16×16 slot.
            if (field_2797.method_7611(5).method_7677().method_7960() && inside(mouseX, mouseY, x + BrewingStationMenu.FUEL_POS[0], y + BrewingStationMenu.FUEL_POS[1], 16, 16))
                out.add(class_2561.method_43471("gui.valinorentities.feed.slot"));
        }
        return out;
    }

    /** Tooltip over the cask tab's climate and countdown line. */
    private List<class_2561> caskTooltip(int mouseX, int mouseY) {
        // The box covers the full 142px label line, starting one row above the text and reaching
        // 10 rows high.
        List<class_2561> out = new ArrayList<>();
        if (inside(mouseX, mouseY, field_2776 + BAR_X, field_2800 + LABEL_Y - 1, BAR_W, CLOCK_S + 1)) {
            out.add(class_2561.method_43471("gui.valinorentities.cask.title"));
            out.add(gray("gui.valinorentities.cask.desc"));
        }
        return out;
    }

    private void climateTooltip(List<class_2561> out, int mouseX, int mouseY, int px, int py) {
        if (!inside(mouseX, mouseY, px, py, ICON_S, ICON_S)) return;
        // The climate is clamped to 0..2, as on the cask tab, so the key array can always be
        // indexed.
        int c = Math.max(0, Math.min(2, field_2797.data(20)));
        String k = new String[]{ "cool", "mild", "warm" }[c];
        out.add(class_2561.method_43471("gui.valinorentities.climate." + k));
        // Aging stations get the ".cellar" description and all others get ".desc".
        out.add(gray("gui.valinorentities.climate." + k + (station.ages ? ".cellar" : ".desc")));
    }

    /**
     * Any arguments are passed through as translation arguments, and the whole line is tinted.
     */
    private static class_2561 gray(String key, Object... args) {
        return class_2561.method_43469(key, args).method_27692(class_124.field_1080);
    }

    /** The status text for the current phase (synced data slot 7). */
    private class_2561 statusLine(float pct) {
        return switch (field_2797.data(7)) {
            // Progress is shown as a rounded percentage; for example, pct 0.456 gives 46.
            case 1 -> class_2561.method_43469("gui.valinorentities.progress." + station.progressKey, Math.round(pct * 100));
            // This reports slot 13, the same value that is drawn as the heat band's lower edge.
            case 2 -> class_2561.method_43469("gui.valinorentities.status.needs_heat", field_2797.data(13));
            case 3 -> class_2561.method_43471("gui.valinorentities.status.output_full");
            case 4 -> class_2561.method_43471("gui.valinorentities.status.no_bottles");
            case 5 -> class_2561.method_43471("gui.valinorentities.status.no_recipe");
            case 6 -> class_2561.method_43471("gui.valinorentities.status.too_hot");
            case 7 -> class_2561.method_43471("gui.valinorentities.status.ripe");
            case 8 -> class_2561.method_43471("gui.valinorentities.status.turning");
            case 9 -> class_2561.method_43471("gui.valinorentities.status.crank");
            case 10 -> class_2561.method_43471("gui.valinorentities.status.peak");
            case 11 -> class_2561.method_43469("gui.valinorentities.status.just_right", Math.round(pct * 100));
            case 12 -> class_2561.method_43471("gui.valinorentities.status.heads");
            case 13 -> class_2561.method_43471("gui.valinorentities.status.sweetening");
            case 14 -> class_2561.method_43471("gui.valinorentities.status.hearts");
            case 15 -> class_2561.method_43471("gui.valinorentities.status.fading");
            case 16 -> class_2561.method_43471("gui.valinorentities.status.tails");
            case 17 -> class_2561.method_43471("gui.valinorentities.status.hungry");
            case 18 -> class_2561.method_43471("gui.valinorentities.status.stalled");
            case 19 -> class_2561.method_43471("gui.valinorentities.status.lees");
            default -> class_2561.method_43471("gui.valinorentities.status.idle");
        };
    }

    /**
     * Menu slot 10 holds the drink, 11 and 12 the ingredients, and 13 the result. Data slots 8/9
     * and 10/11 give each wanted ingredient's numeric id and count, with id −1 meaning none. Slot
     * 12 gives the result id, or −1 when there is none.
     */
    private void renderUpgradeTab(class_332 graphics, int x, int y, int mouseX, int mouseY) {
        class_1799 in = field_2797.method_7611(10).method_7677();
        int out = field_2797.data(12);
        boolean have = out >= 0;
        // Ghost the wanted ingredients into the empty ingredient slots.
        for (int i = 0; i < 2; i++) {
            int want = field_2797.data(8 + i * 2);
            // A ghost is skipped when no ingredient is wanted or the slot already holds anything.
            if (want < 0 || !field_2797.method_7611(11 + i).method_7677().method_7960()) continue;
            // The id is turned back into an item through class_7923.field_41178; the count is
            // printed only when above one.
            ghost(graphics, class_7923.field_41178.method_10200(want), field_2797.data(9 + i * 2),
                    x + BrewingStationMenu.UPG_ING_POS[i][0], y + BrewingStationMenu.UPG_ING_POS[i][1]);
        }
        // Ghost the result into the empty output slot.
        if (have && field_2797.method_7611(13).method_7677().method_7960())
            ghost(graphics, class_7923.field_41178.method_10200(out), 1,
                    x + BrewingStationMenu.UPG_OUT_POS[0], y + BrewingStationMenu.UPG_OUT_POS[1]);
        // The arrow lights when the upgrade can be made.
        if (have && ingredientsPresent())
            graphics.method_25290(class_10799.field_56883, WIDGETS, x + UARROW_X, y + UARROW_Y, UARROW_U, UARROW_V, UARROW_W, UARROW_H, 256, 256);

        // The strip showing the quality step, or why there is none.
        graphics.method_25290(class_10799.field_56883, WIDGETS, x + STRIP_X, y + STRIP_Y, STRIP_U, STRIP_V, STRIP_W, STRIP_H, 256, 256);
        class_5250 message;
        // Anything that is not a DrinkItem, including an empty slot, asks for a drink.
        if (!(in.method_7909() instanceof DrinkItem drink)) {
            message = class_2561.method_43471("gui.valinorentities.upgrade.place_drink");
        } else {
            // Current quality → next quality.
            message = drink.quality == Quality.MASTERWORK
                    ? class_2561.method_43471("gui.valinorentities.upgrade.max")
                    : class_2561.method_43471("quality.valinorentities." + drink.quality.key()).method_27692(drink.quality.color)
                    .method_10852(class_2561.method_43470("  →  ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43471("quality.valinorentities." + drink.quality.next().key()).method_27692(drink.quality.next().color));
            // Without a result id, a drink below masterwork gets the wrong-station text in place
            // of the quality step. A masterwork drink keeps the max text.
            if (out < 0 && drink.quality != Quality.MASTERWORK)
                message = class_2561.method_43471("gui.valinorentities.upgrade.wrong_station");
        }
        // The text is centred within the 142px strip and drawn 3px down, with a shadow.
        graphics.method_51439(field_22793, message, x + STRIP_X + (STRIP_W - field_22793.method_27525(message)) / 2, y + STRIP_Y + 3, 0xFFF2E6C8, true);

        // This is the same condition that lights the arrow. Hover is tested only when the button
        // is enabled.
        boolean enabled = have && ingredientsPresent();
        boolean hover = enabled && mouseX >= x + BTN_X && mouseX < x + BTN_X + BTN_W && mouseY >= y + BTN_Y && mouseY < y + BTN_Y + BTN_H;
        graphics.method_25290(class_10799.field_56883, WIDGETS,
                x + BTN_X, y + BTN_Y, BTN_U, enabled ? (hover ? BTN_HOVER_V : BTN_V) : BTN_OFF_V, BTN_W, BTN_H, 256, 256);
        // The label switches while class_437.method_25442() is true; the click handler uses the
        // same test to send action 11 instead of 10.
        class_5250 buttonText = class_2561.method_43471(class_437.method_25442() ? "gui.valinorentities.upgrade.all" : "gui.valinorentities.upgrade.button");
        graphics.method_51439(field_22793, buttonText, x + BTN_X + (BTN_W - field_22793.method_27525(buttonText)) / 2, y + BTN_Y + 4,
                enabled ? 0xFFFFF4D6 : 0xFF8A8278, true);
    }

    /** Draws an item dimmed by a translucent overlay, with its count when above one. */
    private void ghost(class_332 graphics, class_1792 item, int count, int gx, int gy) {
        // Nothing is drawn for a null item or for class_1802.field_8162.
        if (item == null || item == class_1802.field_8162) return;
        class_1799 faded = new class_1799(item);
        graphics.method_51445(faded, gx, gy);
        // A 16×16 translucent wash (alpha 0x99) is laid over the item to dim it.
        graphics.method_25294(gx, gy, gx + 16, gy + 16, 0x99B8AE9C);
        if (count > 1) graphics.method_51432(field_22793, faded, gx, gy, String.valueOf(count));
    }

    /**
     * Both ingredient slots are searched for each wanted id with at least the needed count, so the
     * two ingredients can sit in either slot. Failing that, a stack of the needed count in the
     * ingredient's own slot still counts, as it may be another item of the ingredient's tag.
     */
    private boolean ingredientsPresent() {
        for (int i = 0; i < 2; i++) {
            int want = field_2797.data(8 + i * 2);
            int need = field_2797.data(9 + i * 2);
            // A negative id means this ingredient is not needed. For example, with want A×3 and
            // slot 11 holding A×2, the count test fails in both checks.
            if (want < 0) continue;
            boolean found = false;
            for (int s = 0; s < 2; s++) {
                class_1799 stack = field_2797.method_7611(11 + s).method_7677();
                if (stack.method_7947() >= need && class_7923.field_41178.method_10206(stack.method_7909()) == want) found = true;
            }
            // The hint names one item of a tag, so a stack of the needed count in the ingredient's
            // own slot also counts as present.
            if (!found && field_2797.method_7611(11 + i).method_7677().method_7947() >= need) found = true;
            if (!found) return false;
        }
        // Even with all ingredients found, the result is false until slot 10 holds a drink.
        return !field_2797.method_7611(10).method_7677().method_7960();
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // The upgrade and cask tabs replace the station title. Tab 0 uses field_22785.
        class_2561 title = field_2797.tab() == 1 ? class_2561.method_43471("gui.valinorentities.upgrade.title")
                : field_2797.tab() == 2 ? class_2561.method_43471("gui.valinorentities.cask.title")
                : this.field_22785;
        // Coordinates in this method are relative to the panel. Unlike method_2389, nothing adds
        // field_2776 or field_2800.
        graphics.method_51439(field_22793, title, field_25267, field_25268, 0xFF3F3A33, false);
        graphics.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF3F3A33, false);
        if (field_2797.tab() == 1) {
            // The ingredients heading sits at a fixed (94, 6) within the panel.
            graphics.method_51439(field_22793, class_2561.method_43471("gui.valinorentities.upgrade.ingredients"), 94, 6, 0xFF5A4630, false);
        } else if (field_2797.tab() == 2) {
            // The cask tab's hint, centred.
            class_5250 hint = class_2561.method_43471("gui.valinorentities.cask.hint");
            // The hint is centred in the 176px panel width at row 54.
            graphics.method_51439(field_22793, hint, (field_2792 - field_22793.method_27525(hint)) / 2, 54, 0xFF5A4630, false);
        } else if (tendedPress()) {
            // Aging slot marks from data slot 24: the upper four bits tint the whole slot,
            // the lower four draw a corner mark.
            int hem = field_2797.data(24);
            for (int i = 0; i < 4; i++) {
                int px = BrewingStationMenu.AGING_POS[i][0], py = BrewingStationMenu.AGING_POS[i][1];
                // Bit 4+i tints slot i and bit i marks its corner. For example, a value of 0x21
                // marks slot 0's corner and tints slot 1.
                if ((hem & (1 << (4 + i))) != 0) graphics.method_25294(px, py, px + 16, py + 16, 0x66C02818);
                // The corner mark is an L shape: 4px along the top edge and 4px down the left
                // edge.
                if ((hem & (1 << i)) != 0) { graphics.method_25294(px, py, px + 4, py + 1, 0xFFFFB030); graphics.method_25294(px, py, px + 1, py + 4, 0xFFFFB030); }
            }
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here. Other buttons, and clicks that hit none of these areas,
        // go to super.
        if (button == 0) {
            int x = field_2776, y = field_2800;
            for (int t = 0; t < tabCount(); t++)
                if (inside(mouseX, mouseY, x + TAB_X0 + t * TAB_STEP, y + TAB_Y, TAB_W, TAB_H)) {
                    // Tab 2 sends 12 rather than 2, because actions from 2 upward are taken by the
                    // still's mode buttons (2+m).
                    press(t == 0 ? 0 : t == 1 ? 1 : 12);
                    return true;
                }
            // Each block checks tab 0 and its own tending flag, so buttons that are not drawn
            // cannot be clicked from another tab or station.
            if (field_2797.tab() == 0 && tendedStill() && inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                press(32);
                return true; // one button toggles the cut open and closed
            }
            if (field_2797.tab() == 0 && tendedMead()) {
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                    press(33);
                    return true;
                }
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)) {
                    press(34);
                    return true;
                }
            }
            if (field_2797.tab() == 0 && tendedVat()) {
                for (int d = 0; d < 3; d++)
                    if (inside(mouseX, mouseY, x + DAMPER_X + d * DAMPER_STEP, y + DAMPER_Y, SB_S, SB_S)) {
                        // Actions 20, 21 and 22 follow the damper order open, half, banked.
                        press(20 + d);
                        return true;
                    }
                // The same burn check as the drawing applies: a click on the disabled bellows
                // falls through.
                if (inside(mouseX, mouseY, x + BELLOWS_X, y + DAMPER_Y, SB_S, SB_S) && field_2797.data(3) > 0) {
                    press(23);
                    return true;
                }
            }
            if (field_2797.tab() == 0 && tendedBarrel()) {
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                    press(30);
                    return true;
                }
                // The click checks only slot 25 against 50; the drawn state also requires a run.
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)
                        && field_2797.data(25) >= 50) {
                    press(31);
                    return true;
                }
            }
            if (field_2797.tab() == 0 && tendedPress()) {
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y1, WB_W, WB_H)) {
                    // Action 40 is sent at once. crankClock is reset so that the repeats in
                    // method_37432 start fresh.
                    press(40);
                    crankHeld = true; // the first crank fires now; containerTick repeats it while held
                    crankClock = 0;
                    return true;
                }
                if (inside(mouseX, mouseY, x + WIDE_X, y + WIDE_Y2, WB_W, WB_H)) {
                    press(41);
                    return true;
                }
            }
            if (field_2797.tab() == 0 && station.hasModes) { // the still's mode picker
                for (int m = 0; m < StationType.STILL_MODES.length; m++)
                    if (inside(mouseX, mouseY, x + MODE_X + m * MODE_STEP, y + MODE_Y, MODE_S, MODE_S)) {
                        // The mode buttons send 2+m, in the same order as StationType.STILL_MODES.
                        press(2 + m);
                        return true;
                    }
            }
            if (field_2797.tab() == 1 && inside(mouseX, mouseY, x + BTN_X, y + BTN_Y, BTN_W, BTN_H)) {
                // The method_25442 test picks action 11 or 10, matching the label drawn on the
                // button.
                press(class_437.method_25442() ? 11 : 10);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing button 0 ends the hold wherever the pointer is.
        if (button == 0) crankHeld = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    protected void method_37432() {
        // The hold is also dropped when the tab leaves 0 or the press stops being tended, so
        // cranking never continues unseen.
        super.method_37432();
        // Hold-to-crank: a click fires on the grab; held, every other tick.
        if (crankHeld && (field_2797.tab() != 0 || !tendedPress())) crankHeld = false;
        // The pre-increment sends on even counts after the reset to 0: nothing at tick 1, then
        // sends at ticks 2, 4 and so on, so one send every other tick on top of the one at the
        // grab.
        if (crankHeld && ++crankClock % 2 == 0) send(40);
    }

    /**
     * The click sound plays only when send() reports that the action went out.
     */
    private void press(int action) {
        if (send(action) && field_22787 != null)
            field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1f));
    }

    /** Applies the button on the client menu and sends it to the server; returns whether it went out. */
    private boolean send(int action) {
        // If any of the three references is null, nothing is applied or sent, and press() stays
        // silent.
        if (field_22787 == null || field_22787.field_1761 == null || field_22787.field_1724 == null) return false;
        // The action is applied to the local menu with the player first, then sent with
        // field_2797.field_7763 to identify the menu.
        field_2797.method_7604(field_22787.field_1724, action);
        field_22787.field_1761.method_2900(field_2797.field_7763, action);
        return true;
    }

    /**
     * The tab band, 24px above the panel and 30px per tab (x from left+4 to left+94 with three
     * tabs), is reported as not outside, so tab clicks are not treated as clicks beyond the panel.
     */
    @Override
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        // Clicks on the tab strip above the panel are not outside the screen.
        return !(mouseY >= top - 24 && mouseY < top && mouseX >= left + TAB_X0 && mouseX < left + TAB_X0 + tabCount() * TAB_STEP)
                && super.method_2381(mouseX, mouseY, left, top, button);
    }

    private static boolean inside(double mouseX, double mouseY, int rx, int ry, int rw, int rh) {
        // The test is half-open: the right and bottom edges are excluded. For example, rx 10 with
        // rw 5 covers 10 ≤ x < 15.
        return mouseX >= rx && mouseX < rx + rw && mouseY >= ry && mouseY < ry + rh;
    }
}
