/*
 * Renders a guide book as two facing pages per spread, built from a GuideData object. The first
 * setup call lays out every page exactly once. Each page is a list of Block objects stacked down
 * the writing area. Each frame, the two pages of the current spread are drawn, and while drawing,
 * blocks record the hovered item or tooltip lines and the clickable Link areas. The click handler
 * reads those links afterwards, and the click, scroll and key handlers all change the spread
 * through turnTo, which clamps it to the pages that exist.
 */
package com.seldevo.client.brewing.guide;

import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.BrewingBlocks;
import com.seldevo.brewing.BrewingItems;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.drink.Quality;
import com.seldevo.brewing.keg.CupType;
import com.seldevo.brewing.keg.Kegs;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.StationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.StringJoiner;

import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import org.lwjgl.glfw.GLFW;

/** The Brewer's Guide, drawn as an open book: two facing pages per spread. The pages are laid out
 *  once from the guide data the server sent; the screen only turns between spreads. */
public class BrewersGuideScreen extends class_437 {
    /**
     * Every sprite in this screen (page background, slot frames, arrows, stars, dividers,
     * pictures) is cut from this one sheet, measured TS pixels square.
     */
    private static final class_2960 TEX = Brewing.id("textures/gui/guide_book.png");
    /**
     * Only ModeRow draws from this sheet, and it passes its own sheet size of 256 rather than TS.
     */
    private static final class_2960 STATION_WIDGETS = Brewing.id("textures/gui/station/widgets.png");

    /** The book texture is 512x512; the u/v coordinates below are within it. */
    private static final int TS = 512;
    /**
     * The whole book is drawn as one W x H region from the top-left of TEX, and bx/by centre that
     * region on the screen.
     */
    public static final int W = 320, H = 204;           // both opened pages
    /**
     * Index 0 is the left page and index 1 the right, matching the side loop in method_25394. Each
     * page's text runs from its TEXT_X to TEXT_X + TEXT_W, so 24..144 and 176..296.
     */
    public static final int[] TEXT_X = {24, 176};       // where each page's lines begin
    /**
     * Each value equals TEXT_X plus half of TEXT_W (24 + 60 = 84, 176 + 60 = 236), so centred page
     * numbers line up with centred text.
     */
    public static final int[] CENTER_X = {84, 236};     // each page's text centre, and its number's
    /**
     * Every block lays itself out within this width, and IconText and the contents lines subtract
     * their own margins from it.
     */
    public static final int TEXT_W = 120;               // room; TOP..BOTTOM is the writing height
    /**
     * The writing height is 176 - 22 = 154, about seventeen lines of LINE. The render loop allows
     * two pixels of slack past BOTTOM.
     */
    public static final int TOP = 22, BOTTOM = 176;
    /**
     * This sits below BOTTOM, so page numbers never collide with block content.
     */
    public static final int NUMBER_Y = 184;             // a page's number foots the page
    /**
     * This is the height of one text line. Text, Effects and Ruled advance by exactly this much
     * per line, and their height() values are multiples of it.
     */
    public static final int LINE = 9;

    /**
     * Both arrows are 18x10 and share this row. The click handler tests the same rectangles, so
     * drawing and hit testing must change together.
     */
    private static final int ARROW_Y = 178;
    /**
     * The back arrow sits near the left page's text start.
     */
    private static final int ARROW_LEFT_X = 22;
    /**
     * The forward arrow ends at 280 + 18 = 298, inside the 320-wide book.
     */
    private static final int ARROW_RIGHT_X = 280;

    // Text colours on the page.
    static final int INK = 0xFF3B2A1A, RUBRIC = 0xFF8A1F14, FADED = 0xFF6B5641;
    /**
     * BAD holds the same value as RUBRIC. Effects colours harmful entries with RUBRIC directly.
     */
    static final int GOOD = 0xFF1F4E5A, BAD = 0xFF8A1F14;
    /** Text colour for each intoxication tier: sober, tipsy, drunk, heavily intoxicated. */
    private static final int[] TIER_INK = {0xFF2F6B2A, 0xFF8C6A12, 0xFF9A4A16, 0xFF8A1F14};

    /**
     * This is read only while build() runs. Pages are not rebuilt afterwards, so later changes to
     * this object do not show.
     */
    private final GuideData data;
    /**
     * A page's index here is its position in the book. Links and contents entries store these
     * indexes, and the printed number is index + 1. Between the reservation and the end of
     * build(), six entries are null.
     */
    private final List<Page> pages = new ArrayList<>();
    /** The spread being shown: pages.get(2n) is spread n's left page and pages.get(2n + 1) its right. */
    private int spread;
    /**
     * These hold the book's top-left corner on screen and are recomputed on every setup call. Each
     * block position is an offset from them.
     */
    private int bx, by;
    // reset every frame, set by whichever block is hovered
    private class_1799 hoverStack = class_1799.field_8037;
    /**
     * This is set only for a hovered tag ingredient, and null means no such tooltip this frame. An
     * item in hoverStack takes precedence over it.
     */
    private List<class_2561> hoverLines;
    /** Clickable areas that turn to a page, rebuilt every frame. */
    private final List<Link> links = new ArrayList<>();

    /**
     * The constructor only stores the data. Pages are laid out on the first setup call, when pages
     * is still empty.
     */
    public BrewersGuideScreen(GuideData data) {
        super(class_2561.method_43471("item.valinorentities.brewers_guide"));
        this.data = data;
    }

    @Override
    protected void method_25426() {
        // The book is centred horizontally. Vertically it is centred but never placed above y = 2,
        // so on a 200-high screen (200 - 204) / 2 = -2 is raised to 2.
        bx = (field_22789 - W) / 2;
        by = Math.max(2, (field_22790 - H) / 2);
        // Later setup calls only move the book. The existing pages are kept, along with any line
        // wraps already cached in their blocks.
        if (pages.isEmpty()) build();
    }

    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The inherited background is drawn first so the book texture lands on top of it.
        super.method_25420(g, mouseX, mouseY, partialTick);
        // This draws the W x H book from the origin of the TS x TS sheet at the computed corner.
        g.method_25290(class_10799.field_56883, TEX, bx, by, 0, 0, W, H, TS, TS);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The inherited drawing comes first, so the pages, arrows and tooltip drawn below cover
        // it.
        super.method_25394(g, mouseX, mouseY, partialTick);
        // Hover state and links are cleared before the pages draw. Only what is under the mouse in
        // this frame, and only links on the visible spread, survive to the tooltip step and to the
        // next click.
        hoverStack = class_1799.field_8037;
        hoverLines = null;
        links.clear();

        // Side 0 is the left page and side 1 the right one.
        for (int side = 0; side < 2; side++) {
            // Spread n shows page indexes 2n and 2n + 1, so spread 3 shows pages 6 and 7.
            int pi = spread * 2 + side;
            // With an odd page count, the last spread has no right page and the loop stops after
            // the left one.
            if (pi >= pages.size()) break;
            Page page = pages.get(pi);
            // Every page starts at the top of the writing area, at its own side's text column.
            int x = bx + TEXT_X[side], y = by + TOP;
            for (Block b : page.blocks()) {                  // a block that would run past the foot
                int h = b.height();                          // of the page ends the page there
                // Blocks are never split. The first block whose bottom would pass BOTTOM + 2 is
                // skipped, and so is everything after it. With y at by + 150, a 27-high block ends
                // at by + 177 and is drawn; at by + 152 it would end at by + 179 and is dropped.
                if (y + h > by + BOTTOM + 2) break;
                b.render(g, x, y, mouseX, mouseY);
                // The next block starts exactly where this one's declared height ends, so a
                // block's height() must cover everything it draws.
                y += h;
            }
            if (page.numbered()) {                           // the page is numbered by where it sits
                // The number shown is the page's position in the book, not a chapter count, so the
                // first contents page at index 1 reads "2".
                String num = String.valueOf(pi + 1);         // in the book
                // The string is centred on CENTER_X by subtracting half its measured width, then
                // placed at NUMBER_Y below the writing area.
                g.method_51433(field_22793, num, bx + CENTER_X[side] - field_22793.method_1727(num) / 2,
                        by + NUMBER_Y, FADED, false);
            }
        }

        // An arrow is drawn only when there is a spread to go to. The click handler checks the
        // same conditions, so a hidden arrow cannot be clicked.
        if (spread > 0) arrow(g, bx + ARROW_LEFT_X, by + ARROW_Y, false, mouseX, mouseY);
        if (spread < lastSpread()) arrow(g, bx + ARROW_RIGHT_X, by + ARROW_Y, true, mouseX, mouseY);

        // The tooltip is drawn last so it lies over everything else. An item stack shows its own
        // tooltip in preference to the tag note.
        if (!hoverStack.method_7960()) g.method_51446(field_22793, hoverStack, mouseX, mouseY);
        else if (hoverLines != null) g.method_64038(field_22793, hoverLines, Optional.empty(), mouseX, mouseY);
    }

    private void arrow(class_332 g, int x, int y, boolean forward, int mouseX, int mouseY) {
        // The arrow's hover rectangle is the full 18x10 sprite, the same rectangle method_25402
        // tests.
        boolean hover = inside(mouseX, mouseY, x, y, 18, 10);
        // The forward arrow's sprite is at u = 72 and the back arrow's at u = 112, and the hovered
        // version sits 20 pixels to the right. A hovered forward arrow therefore reads from u =
        // 92, v = 208.
        int u = (forward ? 72 : 112) + (hover ? 20 : 0);
        g.method_25290(class_10799.field_56883, TEX, x, y, u, 208, 18, 10, TS, TS);
    }

    private void sprite(class_332 g, int x, int y, int u, int v, int w, int h) {
        // This is a shorthand for drawing a w x h piece of TEX at (u, v), so blocks only give
        // coordinates on the sheet.
        g.method_25290(class_10799.field_56883, TEX, x, y, u, v, w, h, TS, TS);
    }

    // ------------------------------------------------------------------
    // blocks — one line of page, or a small drawn thing between lines
    // ------------------------------------------------------------------

    private interface Block {
        /**
         * This is the vertical space the block takes. The render loop adds it to y and uses it to
         * decide whether the block fits on the page, so it must match what render draws.
         */
        int height();

        /**
         * The block draws with its top-left at (x, y). Blocks that respond to the mouse also write
         * hoverStack, hoverLines or links here, so drawing is also where hit areas are registered.
         */
        void render(class_332 g, int x, int y, int mouseX, int mouseY);
    }

    /**
     * Only the title page is built with numbered false. Every other page prints its number.
     */
    private record Page(List<Block> blocks, boolean numbered) {}

    /** A stretch of page that turns to another page when clicked. */
    private record Link(int x, int y, int w, int h, int page) {}

    /** Paragraph text, word-wrapped to the page. */
    private final class Text implements Block {
        /**
         * The component is wrapped to TEXT_W and drawn line by line in one colour.
         */
        private final class_2561 text;
        private final int color;
        private final boolean centered;
        /**
         * The wrap is made on the first call to height() or render() and kept. Wrapping never runs
         * again for this block, even after a resize.
         */
        private List<class_5481> lines;

        Text(class_2561 text, int color, boolean centered) {
            this.text = text;
            this.color = color;
            this.centered = centered;
        }

        private List<class_5481> lines() {
            if (lines == null) lines = field_22793.method_1728(text, TEXT_W);
            return lines;
        }

        @Override
        public int height() {
            // Each wrapped line takes one LINE, so a paragraph that wraps to three lines is 27
            // high.
            return lines().size() * LINE;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            for (class_5481 line : lines()) {
                // A centred line is shifted by half the space it leaves in TEXT_W. A 60-wide line
                // therefore starts at x + 30.
                int lx = centered ? x + (TEXT_W - field_22793.method_30880(line)) / 2 : x;
                g.method_51430(field_22793, line, lx, y, color, false);
                y += LINE;
            }
        }
    }

    /** A drawn divider, centred in the text. */
    private final class Divider implements Block {
        @Override
        public int height() {
            // The height is one line plus one pixel. The 7-high sprite is drawn one pixel down
            // inside that space.
            return LINE + 1;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // The 100-wide ornament is centred by (120 - 100) / 2 = 10, so it spans x + 10 to x +
            // 110.
            sprite(g, x + (TEXT_W - 100) / 2, y + 1, 0, 236, 100, 7);
        }
    }

    /** A picture from the book texture, centred in the text. */
    private final class Picture implements Block {
        /**
         * The source rectangle on TEX. Its height h is also the block's height, so a picture takes
         * exactly its own pixel height on the page.
         */
        private final int u, v, w, h;

        Picture(int u, int v, int w, int h) {
            this.u = u;
            this.v = v;
            this.w = w;
            this.h = h;
        }

        @Override
        public int height() {
            return h;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // Pictures are centred the same way as dividers. The 96-wide title picture starts at x
            // + 12.
            sprite(g, x + (TEXT_W - w) / 2, y, u, v, w, h);
        }
    }

    /** A 3x3 crafting grid, with the station block it makes as the result. */
    private final class Grid implements Block {
        /**
         * Supplies the pattern rows, the key from pattern characters to ingredients, and the
         * station the grid produces.
         */
        private final GuideData.Crafting crafting;

        Grid(GuideData.Crafting crafting) {
            this.crafting = crafting;
        }

        @Override
        public int height() {
            // Three 18-pixel rows make 54 pixels, and two more give room below the bottom row.
            return 56;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // The grid is indented 5 pixels. Three slots end at gx + 54, the arrow sits at gx + 58
            // to gx + 80, and the 26-wide result ends at gx + 110, which is x + 115 and inside
            // TEXT_W.
            int gx = x + 5;
            for (int r = 0; r < 3; r++) {
                // A pattern with fewer than three rows is filled out with blank rows instead of
                // failing.
                String row = r < crafting.pattern().size() ? crafting.pattern().get(r) : "";
                for (int c = 0; c < 3; c++) {
                    // Columns past a short row's length are treated as a space character before
                    // the key lookup.
                    char key = c < row.length() ? row.charAt(c) : ' ';
                    // The key lookup can give null, and slot then draws only the empty frame.
                    slot(g, gx + c * 18, y + r * 18, crafting.key().get(key), false, mouseX, mouseY);
                }
            }
            // The arrow is placed 19 pixels down so it sits across the middle row, beside the
            // result slot at y + 14.
            sprite(g, gx + 58, y + 19, 48, 208, 22, 15);     // the crafting arrow
            // The result is the station's own block item with no tag, so hovering it shows that
            // item's normal tooltip.
            slot(g, gx + 84, y + 14, new GuideData.Ing(new class_1799(BrewingBlocks.item(crafting.station())), null),
                    true, mouseX, mouseY);
        }
    }

    /** "Ingredients -> Result", one row, centred on the page. */
    private final class Recipe implements Block {
        private final List<GuideData.Ing> ingredients;
        /**
         * When this is set, a plus sprite is drawn after the first slot. upgradePage uses it to
         * set the brew being improved apart from what is added to it.
         */
        private final boolean plusAfterFirst;   // upgrades: the brew being refined, plus the rest
        private final class_1799 result;

        Recipe(List<GuideData.Ing> ingredients, boolean plusAfterFirst, class_1799 result) {
            this.ingredients = ingredients;
            this.plusAfterFirst = plusAfterFirst;
            this.result = result;
        }

        @Override
        public int height() {
            return 27;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // The row's total width is the ingredient slots, 9 for the plus when used, a 4 gap,
            // the 22-wide arrow, another 4 gap and the 26-wide result. Three ingredients with a
            // plus need 54 + 9 + 56 = 119, and two without need 36 + 56 = 92.
            int width = ingredients.size() * 18 + (plusAfterFirst ? 9 : 0) + 4 + 22 + 4 + 26;
            // The row is centred in TEXT_W, so a 92-wide row starts at x + 14. A row wider than
            // TEXT_W starts at x and runs past the right edge rather than starting left of x.
            int sx = x + Math.max(0, (TEXT_W - width) / 2);
            for (int i = 0; i < ingredients.size(); i++) {
                slot(g, sx, y + 4, ingredients.get(i), false, mouseX, mouseY);
                sx += 18;
                // The plus takes 9 pixels right after the first ingredient, and the 7x7 sprite
                // sits one pixel into that space.
                if (plusAfterFirst && i == 0) {
                    sprite(g, sx + 1, y + 9, 152, 208, 7, 7);   // the plus, between brew and ingredients
                    sx += 9;
                }
            }
            // The arrow starts 4 pixels past the last slot and is 6 pixels down, roughly centring
            // the 15-high arrow on the 26-high result.
            sprite(g, sx + 4, y + 6, 48, 208, 22, 15);          // the crafting arrow
            // The result slot is at y while the 18-high ingredient slots are at y + 4, so both are
            // vertically centred on the same middle line.
            slot(g, sx + 30, y, new GuideData.Ing(result, null), true, mouseX, mouseY);
        }
    }

    /** A slot with its item; {@code big} is the result slot. Hovering shows the item's tooltip, or,
     *  for a tag ingredient, a note naming the tag with the shown item as an example. */
    private void slot(class_332 g, int x, int y, GuideData.Ing ing, boolean big, int mouseX, int mouseY) {
        // The big result frame is 26 square at u = 20 and the normal frame is 18 square at u = 0,
        // both at v = 208.
        sprite(g, x, y, big ? 20 : 0, 208, big ? 26 : 18, big ? 26 : 18);
        // A missing ingredient or an empty stack still gets its frame. Nothing else happens, and
        // it can never set a tooltip.
        if (ing == null || ing.stack().method_7960()) return;
        // The 16-pixel item is inset to centre it in the frame: (26 - 16) / 2 = 5 for big slots
        // and (18 - 16) / 2 = 1 for normal ones.
        int ix = x + (big ? 5 : 1), iy = y + (big ? 5 : 1);
        g.method_51427(ing.stack(), ix, iy);
        g.method_51431(field_22793, ing.stack(), ix, iy);
        // Only the 16x16 item area counts as hovered, not the whole frame.
        if (inside(mouseX, mouseY, ix, iy, 16, 16)) {
            // An ingredient with a tag stands for any item carrying that tag. The stack shown is
            // only an example, so its own tooltip is replaced by a note.
            if (ing.tag() != null) {
                // Any namespace before the first colon is dropped, and underscores become spaces
                // on the next line. For example, "example:sweet_herbs" is shown as "sweet herbs".
                // A tag with no colon is used as it is.
                String name = ing.tag().contains(":") ? ing.tag().substring(ing.tag().indexOf(':') + 1) : ing.tag();
                // The note has two lines: the tag name, then the example stack's name in a second
                // colour set by method_27692.
                hoverLines = List.of(
                        class_2561.method_43469("guide.valinorentities.any_tag", new Object[]{name.replace('_', ' ')}),
                        class_2561.method_43469("guide.valinorentities.for_example",
                                new Object[]{ing.stack().method_7964()}).method_27692(class_124.field_1080));
            } else {
                // A plain ingredient shows the stack's own tooltip through hoverStack.
                hoverStack = ing.stack();
            }
        }
    }

    /** An item icon with a title and optional subtitle; a page of 0 or more makes it a link there. */
    private final class IconText implements Block {
        private final class_1799 icon;
        private final class_2561 title;
        private final class_2561 sub;
        /**
         * This is a page index in pages. Any value of 0 or more makes the whole row a link that
         * turns to that page's spread.
         */
        private final int page;          // where a click on the entry lands; -1 for plain prose
        /**
         * Both are wrapped once in split() and then reused. subLines is an empty list when there
         * is no subtitle, so the line counting never deals with null.
         */
        private List<class_5481> titleLines, subLines;

        IconText(class_1799 icon, class_2561 title, class_2561 sub, int page) {
            this.icon = icon;
            this.title = title;
            this.sub = sub;
            this.page = page;
        }

        private void split() {
            if (titleLines == null) {
                // The wrap width leaves 20 pixels for the 16-pixel icon and a gap, because the
                // text starts at x + 20.
                titleLines = field_22793.method_1728(title, TEXT_W - 20);
                subLines = sub == null ? List.of() : field_22793.method_1728(sub, TEXT_W - 20);
            }
        }

        /**
         * The row is at least 18 high so the icon fits, plus 2 spacing. One line of text gives
         * max(18, 9) + 2 = 20, and three lines give 27 + 2 = 29.
         */
        @Override public int height() { split(); return Math.max(18, (titleLines.size() + subLines.size()) * LINE) + 2; }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            split();
            g.method_51427(icon, x, y);
            int height = height();
            // A linked row highlights when the mouse is anywhere over its full width and height,
            // not just over the text.
            boolean hot = page >= 0 && BrewersGuideScreen.inside(mouseX, mouseY, x, y, TEXT_W, height);
            // Only the icon itself gives an item tooltip. The rest of the row shows nothing on
            // hover.
            if (inside(mouseX, mouseY, x, y, 16, 16)) hoverStack = icon;
            // a single line is centred beside the icon
            int ty = y + (titleLines.size() + subLines.size() == 1 ? 4 : 0);
            // The title lines come first in INK, or in RUBRIC when a linked row is hovered. The
            // subtitle lines then continue from the same running y in FADED.
            for (class_5481 line : titleLines) {
                g.method_51430(field_22793, line, x + 20, ty, hot ? RUBRIC : INK, false);
                ty += LINE;
            }
            for (class_5481 line : subLines) {
                g.method_51430(field_22793, line, x + 20, ty, FADED, false);
                ty += LINE;
            }
            // The link is registered during drawing, so it exists only while its page is on the
            // visible spread.
            if (page >= 0) links.add(new Link(x, y, TEXT_W, height, page));
        }
    }

    /** A line of the contents: the chapter, a dotted leader and the page it is printed on. */
    private final class ContentsLine implements Block {
        private final class_2561 label;
        private final int page;

        ContentsLine(class_2561 label, int page) {
            this.label = label;
            this.page = page;
        }

        @Override public int height() { return LINE + 1; }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // The printed number is page + 1, the same way method_25394 numbers pages, so the
            // contents and the page feet agree.
            String num = String.valueOf(page + 1);
            int numW = field_22793.method_1727(num);
            // The label gets the room left after the number and a 4-pixel gap. The string returned
            // here is what gets drawn and measured for the leader.
            String title = field_22793.method_27523(label.getString(), TEXT_W - numW - 4);
            // The whole line, full width and LINE + 1 high, is the hover and click area.
            boolean hot = BrewersGuideScreen.inside(mouseX, mouseY, x, y, TEXT_W, LINE + 1);
            g.method_51433(field_22793, title, x, y, hot ? RUBRIC : INK, false);
            g.method_51433(field_22793, num, x + TEXT_W - numW, y, hot ? RUBRIC : INK, false);
            // the leader dots between them, as far as they will carry
            for (int dx = x + field_22793.method_1727(title) + 3; dx < x + TEXT_W - numW - 3; dx += 3) {
                // Each leader dot is a 1x1 fill near the baseline, 3 pixels apart, starting 3
                // pixels after the title and stopping 3 before the number. A 60-wide title with a
                // 12-wide number gives dots from x + 63 up to x + 102.
                g.method_25294(dx, y + 7, dx + 1, y + 8, FADED);
            }
            // Every contents line is always a link. Unlike IconText, there is no -1 case.
            links.add(new Link(x, y, TEXT_W, LINE + 1, page));
        }
    }

    /** One still mode: its icon, its name, and the brews it makes, each a link to its page. */
    private final class ModeRow implements Block {
        /**
         * This is both the mode's index in StationType.STILL_MODES and the column of its icon on
         * the widget sheet.
         */
        private final int mode;
        private final class_2561 name;
        private final List<class_1799> icons;
        /**
         * These run in parallel with icons. Each entry is the brew's page index, or -1 when no
         * drink page was found, in which case that icon gets no link.
         */
        private final List<Integer> pagesFor;

        ModeRow(int mode, class_2561 name, List<class_1799> icons, List<Integer> pagesFor) {
            this.mode = mode;
            this.name = name;
            this.icons = icons;
            this.pagesFor = pagesFor;
        }

        /**
         * The height is the name line (9) plus one row of 18-pixel icons.
         */
        @Override public int height() { return 27; }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // Each mode's 18x18 icon is taken from column mode * 18 at v = 82 of the 256-square
            // widget sheet, 4 pixels down so it centres beside the name and icon row.
            g.method_25290(class_10799.field_56883, STATION_WIDGETS, x, y + 4, mode * 18, 82, 18, 18, 256, 256);
            g.method_51439(field_22793, name, x + 23, y, RUBRIC, false);
            // The brew icons start beside the mode icon, 9 pixels down below the name, one every
            // 18 pixels, without wrapping.
            int ix = x + 22;
            for (int i = 0; i < icons.size(); i++) {
                g.method_51427(icons.get(i), ix, y + 9);
                if (inside(mouseX, mouseY, ix, y + 9, 16, 16)) hoverStack = icons.get(i);
                // Each linked icon gets its own 16x16 link, so several brews in one row can lead
                // to different pages.
                if (pagesFor.get(i) >= 0) links.add(new Link(ix, y + 9, 16, 16, pagesFor.get(i)));
                ix += 18;
            }
        }
    }

    /** A centred row of item icons, wrapping after six. */
    private final class IconRow implements Block {
        private final List<class_1799> icons;

        IconRow(List<class_1799> icons) {
            this.icons = icons;
        }

        /**
         * Six icons fill 108 of the 120 pixels of TEXT_W.
         */
        private int perRow() {
            return 6;
        }

        /**
         * This rounds the icon count up to whole rows, each 18 high. An empty list still takes one
         * row, and seven icons take 36.
         */
        @Override public int height() { return Math.max(1, (icons.size() + perRow() - 1) / perRow()) * 18; }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            for (int i = 0; i < icons.size(); i++) {
                int row = i / perRow();
                // n is the number of icons in this icon's row, so a partly filled last row is
                // centred on its own count.
                int n = Math.min(perRow(), icons.size() - row * perRow());
                // The row is centred, then each icon is placed at its column and inset 1 to sit
                // inside its 18-pixel cell. A single icon on a second row starts at x + (120 - 18)
                // / 2 + 1 = x + 52.
                int ix = x + (TEXT_W - n * 18) / 2 + (i % perRow()) * 18 + 1;
                int iy = y + row * 18 + 1;
                g.method_51427(icons.get(i), ix, iy);
                if (inside(mouseX, mouseY, ix, iy, 16, 16)) hoverStack = icons.get(i);
            }
        }
    }

    /** A drink's effects, one per line with level and duration; beneficial ones in GOOD. */
    private final class Effects implements Block {
        private final List<class_1293> effects;

        Effects(List<class_1293> effects) {
            this.effects = effects;
        }

        @Override
        public int height() {
            return effects.size() * LINE;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            for (class_1293 e : effects) {
                // The line starts from a translatable name taken from the effect's key.
                class_5250 line = class_2561.method_43471(e.method_5579().comp_349().method_5567());
                // Only a positive level adds a potency suffix, looked up as "potion.potency." plus
                // the level number. Level 0 shows just the name.
                if (e.method_5578() > 0) line.method_27693(" ").method_10852(class_2561.method_43471("potion.potency." + e.method_5578()));
                // The duration is divided by 20 and shown in seconds, so 600 reads "30s". Integer
                // division drops any remainder.
                line.method_27693(" (" + (e.method_5584() / 20) + "s)");
                // The effect's own check picks GOOD or RUBRIC as the colour. These lines are not
                // wrapped, so each effect is exactly one LINE high.
                int color = e.method_5579().comp_349().method_5573() ? GOOD : RUBRIC;
                g.method_51439(field_22793, line, x + 4, y, color, false);
                y += LINE;
            }
        }
    }

    /** Ruled lines to write on, for the notes page. */
    private record Ruled(int lines) implements Block {
        /**
         * The height is one LINE per rule, so the 14 rules of the notes page take 126 pixels.
         */
        @Override
        public int height() {
            return lines * LINE;
        }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            for (int i = 0; i < lines; i++) {
                // Each rule is a one-pixel fill on the last row of its line band, in FADED's
                // colour with a lower alpha, across the full text width.
                g.method_25294(x, y + i * LINE + LINE - 1, x + TEXT_W, y + i * LINE + LINE, 0x4C6B5641);
            }
        }
    }

    // ------------------------------------------------------------------
    // flipping
    // ------------------------------------------------------------------

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The bounds are half open: the right and bottom edges are outside, so touching areas
        // never both claim the edge pixel. It is static so blocks and the input handlers share one
        // test.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    private int lastSpread() {
        // This is the index of the spread holding the last page. With 9 pages it is 4, where page
        // 8 stands alone. With no pages it is 0 instead of a negative value.
        return Math.max(0, (pages.size() - 1) / 2);
    }

    private void turnTo(int s) {
        // Every requested spread is clamped to 0..lastSpread, so callers can pass spread - 1 or
        // spread + 1 without checking.
        s = Math.max(0, Math.min(lastSpread(), s));
        // Turning to the spread already shown does nothing and plays no sound.
        if (s != spread) {
            spread = s;
            // The page sound is played only when the field it is reached through is not null.
            if (field_22787 != null) field_22787.method_1483()
                    .method_4873(class_1109.method_4758(class_3417.field_17481, 1.0F));
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 turns pages. Any other button goes straight to the inherited handler.
        if (button == 0) {
            // The arrows are tested before the links, under the same visibility conditions as
            // their drawing in method_25394.
            if (spread > 0 && inside(mouseX, mouseY, bx + ARROW_LEFT_X, by + ARROW_Y, 18, 10)) { turnTo(spread - 1); return true; }
            if (spread < lastSpread() && inside(mouseX, mouseY, bx + ARROW_RIGHT_X, by + ARROW_Y, 18, 10)) { turnTo(spread + 1); return true; }
            // Links come from the last frame drawn. A link to page p turns to spread p / 2, so
            // page 13 opens spread 6 with page 13 on the right. The first matching link wins.
            for (Link c : links) if (inside(mouseX, mouseY, c.x(), c.y(), c.w(), c.h())) { turnTo(c.page() / 2); return true; }
        }
        // A click that hit nothing of the book is passed on unchanged.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up goes back a spread and scrolling down goes forward. A purely sideways
        // scroll with scrollY of 0 does nothing.
        if (scrollY > 0) turnTo(spread - 1);
        else if (scrollY < 0) turnTo(spread + 1);
        // Scroll input is always reported as handled, even at the first or last spread.
        return true;
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        // Forward and back each accept two keys. turnTo's clamping makes presses at either end
        // harmless.
        if (key == GLFW.GLFW_KEY_RIGHT || key == GLFW.GLFW_KEY_PAGE_DOWN) { turnTo(spread + 1); return true; }
        if (key == GLFW.GLFW_KEY_LEFT || key == GLFW.GLFW_KEY_PAGE_UP) { turnTo(spread - 1); return true; }
        // Home returns to the first spread.
        if (key == GLFW.GLFW_KEY_HOME) { turnTo(0); return true; }
        // Other keys fall through to the inherited handler, including the ones that close the
        // screen.
        return super.method_25404(key, scancode, modifiers);
    }

    // ------------------------------------------------------------------
    // the book — chapters are runs of appends; the view only flips
    // ------------------------------------------------------------------

    private static class_5250 tr(String key, Object... args) {
        // A translatable component with arguments. The varargs are handed over as the argument
        // array.
        return class_2561.method_43469(key, args);
    }

    /**
     * A page's index is the pages size before this call, which is why build() reads pages.size()
     * just before a chapter to learn where it starts.
     */
    private void add(boolean numbered, Block... blocks) {
        // The blocks keep the order given and are drawn in that order.
        pages.add(new Page(Arrays.asList(blocks), numbered));
    }

    private Block heading(String key) {
        return new Text(tr(key), RUBRIC, true);
    }

    /** Translation key of a drink's short name. */
    private static String shortName(DrinkType drink) {
        // The key is built from the drink's id field.
        return "guide.valinorentities.short." + drink.id;
    }

    /** The short name of a stack that is a drink of any quality, otherwise its hover name. */
    private static String shortNameOf(class_1799 stack) {
        // The stack is compared against the item for every drink at every quality, and the first
        // match gives that drink's short name.
        for (DrinkType drink : DrinkType.values()) for (Quality q : Quality.values()) {
            if (stack.method_31574(BrewingItems.drink(drink, q))) return tr(shortName(drink)).getString();
        }
        // A stack that matches no drink falls back to its own name.
        return stack.method_7964().getString();
    }

    /** The drinks brewed at a station's recipe station, as one line of text. */
    private class_2561 brewsList(StationType station) {
        // The names are joined with a comma and a space.
        java.util.StringJoiner names = new java.util.StringJoiner(", ");
        for (DrinkType drink : DrinkType.values()) {
            // A drink belongs to this station when its station equals station.recipeStation().
            // Stations that share a recipe station therefore list the same drinks.
            if (drink.station == station.recipeStation()) names.add(tr(shortName(drink)).getString());
        }
        return tr("guide.valinorentities.brews", names.toString());
    }

    /** The whole book, in reading order. The contents pages are reserved first and filled in at the
     *  end, because a chapter's page number is only known once everything before it is laid out. */
    private void build() {
        // Building starts from an empty list, so the page indexes recorded below always count from
        // the title page at index 0.
        pages.clear();

        // ---- the title page, unnumbered ----
        add(false, new Gap(6),
                new Text(tr("guide.valinorentities.title").method_27692(class_124.field_1067), RUBRIC, true),
                new Text(tr("guide.valinorentities.subtitle"), INK, true),
                new Gap(4),
                new Picture(0, 246, 96, 80),
                new Gap(3),
                new Text(tr("guide.valinorentities.tagline").method_27692(class_124.field_1056), FADED, true),
                new Gap(3),
                new Picture(0, 330, 100, 7));

        // ---- six contents pages, reserved here and filled in at the end ----
        int contentsStart = pages.size();
        // The six null entries hold indexes 1 to 6 open so later chapters get their final
        // positions. The render loop would fail on a null page, so all six must be replaced before
        // build() returns, which is done at its end.
        for (int i = 0; i < 6; i++) pages.add(null);

        // ---- the preface ----
        int prefaceAt = pages.size();
        // The preface is the first page after the reserved contents, so it lands on index 7.
        add(true,
                heading("guide.valinorentities.preface.title"),
                new Divider(),
                new Text(tr("guide.valinorentities.preface.body"), INK, false));

        // ---- the brewing stations: a roster linking to one page per station ----
        int stationsAt = pages.size();
        // The station pages are added right after the roster page, in StationType order.
        // stationBase + ordinal is therefore each station's page index, provided nothing is added
        // between them.
        int stationBase = stationsAt + 1;   // where the first station's page will lie
        // The roster is a mutable copy so the per-station rows can be appended to it.
        List<Block> contents = new ArrayList<>(List.of(
                heading("guide.valinorentities.stations.title"), new Divider(),
                new Text(tr("guide.valinorentities.stations.intro"), FADED, true),
                new Gap(2)));
        // One linked row per station leads to that station's own page.
        for (StationType s : StationType.values()) {
            contents.add(new IconText(new class_1799(BrewingBlocks.item(s)),
                    tr("guide.valinorentities.station_short." + s.id), null, stationBase + s.ordinal()));
        }
        // The list is turned into an array because add() takes varargs.
        add(true, contents.toArray(Block[]::new));

        // This must come right after the roster page: the links above and the brewed-at links in
        // brewPage both compute station pages as stationBase + ordinal.
        for (StationType s : StationType.values()) pages.add(stationPage(s));

        // ---- tending, one page per station kind ----
        int tendingAt = pages.size();
        // The five tending pages follow, each built with a flag for whether that tending is on.
        // The numbers from data are passed as arguments into the translated texts.
        pages.add(tendingPage("vat", data.vatTended,
                new Text(tr("guide.valinorentities.tending.vat.body"), INK, false),
                new Text(tr("guide.valinorentities.tending.vat.scorch"), RUBRIC, false),
                new Text(tr("guide.valinorentities.tending.vat.refined", data.vatRefinedChance), GOOD, false)));
        pages.add(tendingPage("barrel", data.barrelTended,
                new Text(tr("guide.valinorentities.tending.barrel.body"), INK, false),
                new Text(tr("guide.valinorentities.tending.barrel.sour"), RUBRIC, false),
                new Text(tr("guide.valinorentities.tending.barrel.refined", data.barrelRefinedChance,
                        data.greatBarrelRefinedChance), GOOD, false)));
        pages.add(tendingPage("press", data.pressTended,
                new Text(tr("guide.valinorentities.tending.press.body"), INK, false),
                new Text(tr("guide.valinorentities.tending.press.cellar"), INK, false),
                new Text(tr("guide.valinorentities.tending.press.vinegar"), RUBRIC, false)));
        pages.add(tendingPage("still", data.stillTended,
                new Text(tr("guide.valinorentities.tending.still.body"), INK, false),
                new Text(tr("guide.valinorentities.tending.still.feints"), RUBRIC, false),
                new Text(tr("guide.valinorentities.tending.still.refined", data.stillRefinedChance), GOOD, false)));
        pages.add(tendingPage("mead", data.meadTended,
                new Text(tr("guide.valinorentities.tending.mead.body"), INK, false),
                new Text(tr("guide.valinorentities.tending.mead.vinegar"), RUBRIC, false),
                new Text(tr("guide.valinorentities.tending.mead.refined", data.meaderyRefinedChance), GOOD, false)));

        // ---- quality explained once, by the stars ----
        int qualityAt = pages.size();
        // The quality page shows one QualityLine per level, with one, two and three filled stars.
        add(true,
                heading("guide.valinorentities.quality.title"), new Divider(),
                new QualityLine(1, tr("quality.valinorentities.standard"), tr("guide.valinorentities.quality.standard")),
                new QualityLine(2, tr("quality.valinorentities.refined"), tr("guide.valinorentities.quality.refined")),
                new QualityLine(3, tr("quality.valinorentities.masterwork"), tr("guide.valinorentities.quality.masterwork")),
                new Gap(2),
                new Text(tr("guide.valinorentities.quality.how"), INK, false));
        // pad to an even page, so each brew starts on a left page
        if (pages.size() % 2 == 1) add(true, new Gap(60), new Divider());

        // ---- every brew: its page, then the ways to better it, noting where each brew lands ----
        int[] brewAt = new int[DrinkType.values().length];
        // Each drink takes two pages, its main page and then the upgrade page. Because of the
        // padding above, the main page has an even index and lands on the left, with the upgrade
        // page facing it on the right.
        for (DrinkType drink : DrinkType.values()) {
            // Each drink's page index is recorded by ordinal, for the still's mode rows and for
            // the contents lines written at the end.
            brewAt[drink.ordinal()] = pages.size();
            // stationBase is passed in so the brew page can link to the page of the station it is
            // brewed at.
            pages.add(brewPage(drink, stationBase));
            pages.add(upgradePage(drink));
        }

        // ---- the cellar: aging the vintage up through the qualities ----
        int cellarAt = pages.size();
        // The cellar page gives the wine aging time in minutes. Ticks are divided by 1200,
        // rounded, and shown as at least 1, so 3000 ticks reads 3 and 300 ticks reads 1.
        contents = new ArrayList<>(List.of(
                heading("guide.valinorentities.cellar.title"), new Divider(),
                new Text(tr("guide.valinorentities.cellar.body",
                        Math.max(1, Math.round(data.wineAgingTicks / 1200.0F))), INK, false)));
        // The extra note appears only when press tending is on.
        if (data.pressTended) contents.add(new Text(tr("guide.valinorentities.cellar.tended"), FADED, false));
        contents.add(new Gap(4));
        // This chapter covers only DORWINION_VINTAGE. Its two steps are shown as one-ingredient
        // recipes: standard to refined, then refined to masterwork.
        class_1792 standard = BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.STANDARD);
        class_1792 refined = BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.REFINED);
        // With plusAfterFirst false and a single ingredient, the row is just input, arrow, result.
        contents.add(new Recipe(List.of(new GuideData.Ing(new class_1799(standard), null)), false, new class_1799(refined)));
        contents.add(new Recipe(List.of(new GuideData.Ing(new class_1799(refined), null)), false,
                new class_1799(BrewingItems.drink(DrinkType.DORWINION_VINTAGE, Quality.MASTERWORK))));
        add(true, contents.toArray(Block[]::new));

        // ---- cask aging, with the brews that are cask-aged ----
        int caskAt = pages.size();
        // This is built as a list because the icon row depends on which drinks are cask-aged.
        List<Block> caskContents = new ArrayList<>();
        caskContents.add(heading("guide.valinorentities.cask.title"));
        caskContents.add(new Divider());
        // The cask time is converted the same way as the wine time: ticks / 1200, rounded, at
        // least 1.
        caskContents.add(new Text(tr("guide.valinorentities.cask.body",
                Math.max(1, Math.round(data.caskAgingTicks / 1200.0F))), INK, false));
        caskContents.add(new Gap(2));
        // Drinks are gathered in DrinkType order, using each one's standard-quality item.
        List<class_1799> agedBrews = new ArrayList<>();
        for (DrinkType drink : DrinkType.values()) {
            class_1799 brew = new class_1799(BrewingItems.drink(drink, Quality.STANDARD));
            // A drink is included only if its standard stack passes the method_31573 test against
            // CASK_AGED.
            if (brew.method_31573(BrewingStationBlockEntity.CASK_AGED)) agedBrews.add(brew);
        }
        // The icons are centred six to a row, so the block grows by 18 for every extra six drinks.
        caskContents.add(new IconRow(agedBrews));
        caskContents.add(new Gap(2));
        caskContents.add(new Text(tr("guide.valinorentities.cask.climate"), FADED, false));
        add(true, caskContents.toArray(Block[]::new));

        // ---- the still's modes, each with the brews it makes ----
        List<Block> brewing = new ArrayList<>(List.of(
                heading("guide.valinorentities.still.title"), new Divider(),
                new Text(tr("guide.valinorentities.still.intro"), FADED, true), new Gap(2)));
        // gather each mode's brews and the page each stands upon
        for (int mode = 0; mode < StationType.STILL_MODES.length; mode++) {
            // The mode's id is matched against each brew's mode string and also forms the mode's
            // name key.
            String id = StationType.STILL_MODES[mode];
            List<class_1799> icons = new ArrayList<>();
            List<Integer> pages2 = new ArrayList<>();
            // Every brew in data is scanned once for each mode, and only herbal-still brews with
            // this exact mode are kept.
            for (GuideData.Brew brew : data.brews) {
                if (brew.station() != StationType.HERBAL_STILL || !id.equals(brew.mode())) continue;
                // A result that matches no drink's standard item keeps -1, so its icon appears but
                // is not a link.
                int at = -1;
                for (DrinkType drink : DrinkType.values()) {
                    if (brew.result().method_31574(BrewingItems.drink(drink, Quality.STANDARD))) at = brewAt[drink.ordinal()];
                }
                // Each icon is built from the brew's result through method_46651(1).
                icons.add(brew.result().method_46651(1));
                pages2.add(at);
            }
            // A mode with no brews gets no row at all.
            if (!icons.isEmpty()) brewing.add(new ModeRow(mode,
                    tr("gui.valinorentities.mode." + id), icons, pages2));
        }
        // This page's index is not stored, so the contents has no entry pointing to it.
        add(true, brewing.toArray(Block[]::new));

        // ---- kegs, jugs and tankards ----
        int kegsAt = pages.size();
        // The keg, jug and tankard rows pass -1, so none of them is a link. Two of the rows show
        // capacities taken from data.
        add(true,
                heading("guide.valinorentities.kegs.title"), new Divider(),
                new IconText(new class_1799(Kegs.KEG_ITEM), tr("block.valinorentities.keg"),
                        tr("guide.valinorentities.kegs.keg", data.kegCapacity), -1),
                new IconText(new class_1799(Kegs.GLASS_JUG_ITEM), tr("block.valinorentities.glass_jug"),
                        tr("guide.valinorentities.kegs.jug", data.jugCapacity), -1),
                new IconText(new class_1799(Kegs.TANKARD), tr("item.valinorentities.tankard"),
                        tr("guide.valinorentities.kegs.tankard"), -1),
                new Text(tr("guide.valinorentities.kegs.table"), FADED, false));

        // ---- serving ----
        add(true,
                heading("guide.valinorentities.kegs.serving"), new Divider(),
                new Text(tr("guide.valinorentities.kegs.body"), INK, false),
                new Gap(3),
                new Text(tr("guide.valinorentities.kegs.jug_keeps"), FADED, false),
                new Gap(3),
                new Text(tr(data.tankardToasts ? "guide.valinorentities.kegs.toast"
                        : "guide.valinorentities.kegs.no_toast"), GOOD, false));

        // ---- the cups ----
        add(true,
                heading("guide.valinorentities.kegs.cups_title"), new Divider(),
                new IconText(new class_1799(Kegs.cup(CupType.GLASS_CHALICE).empty()),
                        tr("item.valinorentities.glass_chalice"), tr("guide.valinorentities.kegs.chalice"), -1),
                new IconText(new class_1799(Kegs.cup(CupType.GOBLET).empty()),
                        tr("item.valinorentities.goblet"), tr("guide.valinorentities.kegs.goblet"), -1),
                new IconText(new class_1799(Kegs.cup(CupType.SKULL_CUP).empty()),
                        tr("item.valinorentities.skull_cup"), tr("guide.valinorentities.kegs.skull_cup"), -1),
                new Text(tr("guide.valinorentities.kegs.cups"), FADED, false));

        // ---- the spoiled products of failed brews ----
        int spoiledAt = pages.size();
        // The four spoiled products are listed with their descriptions, none of them linked.
        add(true,
                heading("guide.valinorentities.spoiled.title"), new Divider(),
                new IconText(new class_1799(BrewingItems.SCORCHED_MASH), tr("item.valinorentities.scorched_mash"),
                        tr("guide.valinorentities.spoiled.scorched_mash"), -1),
                new IconText(new class_1799(BrewingItems.SOURED_ALE), tr("item.valinorentities.soured_ale"),
                        tr("guide.valinorentities.spoiled.soured_ale"), -1),
                new IconText(new class_1799(BrewingItems.VINEGAR), tr("item.valinorentities.vinegar"),
                        tr("guide.valinorentities.spoiled.vinegar"), -1),
                new IconText(new class_1799(BrewingItems.FEINTS), tr("item.valinorentities.feints"),
                        tr("guide.valinorentities.spoiled.feints"), -1));

        // ---- the intoxication tiers and how fast intoxication wears off ----
        int perilsAt = pages.size();
        // Tier 0 always shows 0. The other three thresholds come from data, in the same order as
        // tierKey and TIER_INK.
        int[] thresholds = {0, data.tipsyAt, data.drunkAt, data.heavilyAt};
        String[] tierKey = {"sober", "tipsy", "drunk", "heavily_intoxicated"};
        // The tier list starts with the heading, divider, intro and a gap, and the four tiers are
        // appended below.
        List<Block> tiers = new ArrayList<>(List.of(
                heading("guide.valinorentities.perils.title"), new Divider(),
                new Text(tr("guide.valinorentities.perils.intro"), INK, false),
                new Gap(2)));
        // Each tier adds two paragraphs: the name with its threshold in the tier's own colour,
        // then its description in FADED.
        for (int tier = 0; tier < 4; tier++) {
            tiers.add(new Text(tr("guide.valinorentities.perils.tier",
                    tr("guide.valinorentities.tier." + tierKey[tier]), thresholds[tier]),
                    TIER_INK[tier], false));
            tiers.add(new Text(tr("guide.valinorentities.perils." + tierKey[tier]), FADED, false));
        }
        // minutes for a full 100 of intoxication to wear off
        int decayMinutes = data.decayPerSecond > 0.0
                ? (int) Math.ceil(100.0 / data.decayPerSecond / 60.0) : 0;
        // The minutes are computed as ceil(100 / decayPerSecond / 60). A decay of 0.5 per second
        // gives 200 seconds, which rounds up to 4 minutes. A decay of zero or less leaves 0, and
        // the no-decay text is chosen instead.
        tiers.add(new Gap(2));
        // Which sentence appears depends only on whether decayMinutes came out positive.
        tiers.add(new Text(decayMinutes > 0 ? tr("guide.valinorentities.perils.decay", decayMinutes)
                : tr("guide.valinorentities.perils.no_decay"), INK, false));
        // Whether eight tier paragraphs plus the intro fit on one page depends on the translated
        // lengths. Blocks that do not fit are left off by the render loop.
        add(true, tiers.toArray(Block[]::new));

        // ---- the morning after: hangovers and racial tolerance ----
        int morningAt = pages.size();
        // This page's text depends on two separate switches from data.
        List<Block> morning = new ArrayList<>(List.of(
                heading("guide.valinorentities.morning.title"), new Divider()));
        // With hangovers on, the page gives the duration in seconds and the cure. With them off,
        // it has a single note.
        if (data.hangovers) {
            morning.add(new Text(tr("guide.valinorentities.morning.hangover", data.hangoverSeconds), INK, false));
            morning.add(new Text(tr("guide.valinorentities.morning.cure"), GOOD, false));
        } else {
            morning.add(new Text(tr("guide.valinorentities.morning.no_hangover"), FADED, false));
        }
        morning.add(new Gap(2));
        // When race tolerance is off, the page has no tolerance text, only the gap.
        if (data.raceTolerance) {
            morning.add(new Text(tr("guide.valinorentities.morning.tolerance"), INK, false));
            // The four fractions are shown as whole percentages through pct, always in the order
            // dwarf, hobbit, orc, elf.
            morning.add(new Text(tr("guide.valinorentities.morning.races",
                    pct(data.dwarfIntoxication), pct(data.hobbitIntoxication),
                    pct(data.orcIntoxication), pct(data.elfIntoxication)), FADED, false));
        }
        // This is the last chapter listed in the contents.
        add(true, morning.toArray(Block[]::new));

        // ---- the colophon, then a ruled page for notes ----
        add(true, new Gap(30), new Divider(),
                new Text(tr("guide.valinorentities.colophon").method_27692(class_124.field_1056), INK, true),
                new Gap(6),
                new Picture(0, 330, 100, 7),
                new Gap(6),
                new Text(tr("guide.valinorentities.colophon.sign"), FADED, true));
        // The notes page has fourteen ruled lines below its heading, which fits under BOTTOM after
        // the heading and divider.
        add(true,
                heading("guide.valinorentities.notes.title"), new Divider(),
                new Ruled(14));

        // ---- the contents: the opening chapters, then the brews by group, then the craft chapters ----
        contents = new ArrayList<>(List.of(
                heading("guide.valinorentities.contents.title"), new Divider()));
        // The first contents page lists the opening chapters, then, after a gap, the classic brews
        // appended in the loop below.
        contents.add(new ContentsLine(tr("guide.valinorentities.preface.title"), prefaceAt));
        contents.add(new ContentsLine(tr("guide.valinorentities.stations.title"), stationsAt));
        contents.add(new ContentsLine(tr("guide.valinorentities.tending.contents"), tendingAt));
        contents.add(new ContentsLine(tr("guide.valinorentities.quality.title"), qualityAt));
        // The gap separates the opening chapters from the classic brews that follow on the same
        // page.
        contents.add(new Gap(3));
        // Each group gets its own list with a centred heading and divider.
        List<Block> mirkwood = new ArrayList<>(List.of(heading("guide.valinorentities.contents.mirkwood"), new Divider()));
        // The second group of each shared page starts with a gap, because it is appended below
        // another group's entries.
        List<Block> orc = new ArrayList<>(List.of(new Gap(3), heading("guide.valinorentities.contents.orc"), new Divider()));
        List<Block> gondor = new ArrayList<>(List.of(heading("guide.valinorentities.contents.gondor"), new Divider()));
        // Like orc, this list starts with a gap because it goes below the Gondor entries on the
        // same page.
        List<Block> dwarf = new ArrayList<>(List.of(new Gap(3), heading("guide.valinorentities.contents.dwarf"),
                new Divider()));
        List<Block> harad = new ArrayList<>(List.of(heading("guide.valinorentities.contents.harad"), new Divider()));
        List<Block> umbar = new ArrayList<>(List.of(new Gap(3), heading("guide.valinorentities.contents.umbar"),
                new Divider()));
        List<Block> curious = new ArrayList<>(List.of(heading("guide.valinorentities.contents.curious"), new Divider()));
        // Drinks are added to their group in DrinkType order, so each section lists its brews in
        // that order.
        for (DrinkType drink : DrinkType.values()) {
            // classic brews follow the opening chapters; every other group has its own section
            List<Block> section = switch (drink.group) {
                // The switch covers every group with no default, so adding a new group to the enum
                // will not compile until it is given a section here.
                case CLASSIC -> contents;
                case MIRKWOOD -> mirkwood;
                case ORC -> orc;
                case GONDOR -> gondor;
                case DWARF -> dwarf;
                case HARAD -> harad;
                case UMBAR -> umbar;
                case CURIOUS -> curious;
            };
            // Each entry links to the drink's main brew page recorded in brewAt.
            section.add(new ContentsLine(tr(shortName(drink)), brewAt[drink.ordinal()]));
        }
        // two groups share each of these contents pages
        mirkwood.addAll(orc);
        // The three shared pages are made here by appending the second group's list to the first.
        gondor.addAll(dwarf);
        harad.addAll(umbar);
        // The last contents page lists the later chapters using their recorded start indexes.
        List<Block> craft = new ArrayList<>(List.of(heading("guide.valinorentities.contents.craft"), new Divider()));
        craft.add(new ContentsLine(tr("guide.valinorentities.cellar.contents"), cellarAt));
        craft.add(new ContentsLine(tr("guide.valinorentities.cask.title"), caskAt));
        craft.add(new ContentsLine(tr("guide.valinorentities.kegs.contents"), kegsAt));
        craft.add(new ContentsLine(tr("guide.valinorentities.spoiled.title"), spoiledAt));
        craft.add(new ContentsLine(tr("guide.valinorentities.perils.title"), perilsAt));
        craft.add(new ContentsLine(tr("guide.valinorentities.morning.title"), morningAt));
        // The six reserved slots are filled in order. Index contentsStart holds the opening
        // chapters and classic brews, and contentsStart + 5 holds the craft chapters. After this
        // no null pages remain.
        pages.set(contentsStart, new Page(contents, true));
        pages.set(contentsStart + 1, new Page(mirkwood, true));
        pages.set(contentsStart + 2, new Page(gondor, true));
        pages.set(contentsStart + 3, new Page(harad, true));
        pages.set(contentsStart + 4, new Page(curious, true));
        pages.set(contentsStart + 5, new Page(craft, true));
    }

    /** A station's page: how to craft it, what it is for, and a line of detail for its kind. */
    private Page stationPage(StationType station) {
        // Every station page starts with the station's name and a divider.
        List<Block> items = new ArrayList<>(List.of(
                heading("block.valinorentities." + station.id), new Divider()));
        // A station with no entry in data.crafting shows a note instead of a grid.
        GuideData.Crafting crafting = data.crafting.get(station);
        if (crafting != null) {
            // The grid takes 56 pixels of the page.
            items.add(new Grid(crafting));
        } else {
            items.add(new Text(tr("guide.valinorentities.no_crafting"), FADED, true));
        }
        items.add(new Gap(2));
        items.add(new Text(tr("guide.valinorentities.station." + station.id), INK, false));
        // Only one detail line is added, chosen by station kind. Any station not named here lists
        // the drinks it brews.
        if (station == StationType.BREWING_VAT) {
            // the heat band each vat brew needs
            java.util.StringJoiner bands = new java.util.StringJoiner(", ");
            // Only vat brews with a positive heat are listed, in data.brews order.
            for (GuideData.Brew brew : data.brews) {
                // A brew at another station, or with a heat of 0 or less, is skipped.
                if (brew.station() != station || brew.heat() <= 0) continue;
                // Each entry reads name, heat, a dash and the upper bound, then a percent sign.
                // The upper bound is never below heat, so heat 40 with heatMax 60 gives "40-60%",
                // and heatMax 20 would give "40-40%".
                bands.add(shortNameOf(brew.result()) + " " + brew.heat() + "-"
                        + Math.max(brew.heat(), brew.heatMax()) + "%");
            }
            // When no brew qualifies, the joined list is empty and the text is shown with nothing
            // in it.
            items.add(new Text(tr("guide.valinorentities.heat_needed", bands.toString()), FADED, false));
        } else if (station == StationType.GREAT_BARREL) {
            // The great barrel's line shows how many bottles a batch yields, from data.
            items.add(new Text(tr("guide.valinorentities.great_barrel.yield", data.greatBarrelBottles), FADED, false));
        } else if (station == StationType.HERBAL_STILL) {
            // The still's page points the reader to the still chapter rather than listing its
            // brews.
            items.add(new Text(tr("guide.valinorentities.still.see"), FADED, false));
        } else if (station == StationType.WINE_PRESS) {
            // the wine's aging time, in minutes
            items.add(new Text(tr("guide.valinorentities.aging_time",
                    Math.max(1, Math.round(data.wineAgingTicks / 1200.0F))), FADED, false));
        } else {
            // otherwise the brews it makes
            items.add(new Text(brewsList(station), FADED, false));
        }
        // Whether these blocks fit is decided only when the page is drawn. Blocks below the
        // writing area are not shown.
        return new Page(items, true);
    }

    private static String pct(double fraction) {
        // The fraction is scaled to a whole percentage and rounded, so 0.75 reads "75%" and 1.125
        // reads "113%".
        return Math.round(fraction * 100) + "%";
    }

    /** A tending page: its heading, a note when tending is switched off, then the given text. */
    private Page tendingPage(String vessel, boolean tended, Block... body) {
        // The heading key is built from the vessel name, in the form
        // guide.valinorentities.tending.<vessel>.title.
        List<Block> items = new ArrayList<>(List.of(
                heading("guide.valinorentities.tending." + vessel + ".title"), new Divider()));
        // When tending is off, a centred note comes before the body. The body is still shown.
        if (!tended) items.add(new Text(tr("guide.valinorentities.tending.off"), FADED, true));
        // The body blocks follow in the order the caller passed them.
        items.addAll(Arrays.asList(body));
        return new Page(items, true);
    }

    /** A brew's page: name, origin and lore, a link to the station it is brewed at, its recipe and
     *  its strength. */
    private Page brewPage(DrinkType drink, int stationBase) {
        // The recipe is looked up by the drink's standard-quality item.
        class_1792 brew = BrewingItems.drink(drink, Quality.STANDARD);
        // When no brew is recorded for it, the page still shows the station from the drink's own
        // field, followed by a no-brew note.
        GuideData.Brew rec = data.brewFor(brew);
        // The station shown and linked comes from the recipe when there is one, otherwise from the
        // drink.
        StationType s = rec != null ? rec.station() : drink.station;
        // The opening blocks are the name, origin, divider, lore, a gap, and a linked row leading
        // to the station's page at stationBase + ordinal.
        List<Block> items = new ArrayList<>(List.of(
                new Text(tr("item.valinorentities." + drink.id), RUBRIC, true),
                new Text(tr("origin.valinorentities." + drink.id), FADED, true),
                new Divider(),
                new Text(tr("lore.valinorentities." + drink.id).method_27692(class_124.field_1056), FADED, true),
                new Gap(3),
                new IconText(new class_1799(BrewingBlocks.item(s)), tr("guide.valinorentities.brewed_at",
                        tr("block.valinorentities." + s.id)), null, stationBase + s.ordinal())));
        if (rec == null) {
            items.add(new Text(tr("guide.valinorentities.no_brew"), FADED, true));
        } else {
            // The recipe row has no plus, because a brewed drink has no base brew to set apart.
            items.add(new Recipe(rec.ingredients(), false, rec.result()));
            // The yield line gives the result's count and the brew time in seconds: ticks / 20,
            // rounded, at least 1. For example, 2400 ticks gives 120.
            class_5250 makes =
                    tr("guide.valinorentities.makes", rec.result().method_7947(), Math.max(1, Math.round(rec.ticks() / 20.0F)));
            // The heat range uses the same rule as the vat page, where the upper bound is never
            // below heat.
            if (rec.heat() > 0) makes.method_10852(tr("guide.valinorentities.makes.heat", rec.heat(), Math.max(rec.heat(), rec.heatMax())));
            // A mode name is added only for brews that have a mode.
            if (rec.mode() != null) makes.method_10852(tr("guide.valinorentities.makes.mode", tr("gui.valinorentities.mode." + rec.mode())));
            items.add(new Text(makes, INK, true));
            // damageable ingredients are tools that are kept
            for (GuideData.Ing ingredient : rec.ingredients()) {
                // Only ingredients whose stack passes method_7963 get the tool note. Each one gets
                // its own line.
                if (ingredient.stack().method_7963()) {
                    items.add(new Text(tr("guide.valinorentities.tool_kept",
                            ingredient.stack().method_7964()), FADED, true));
                }
            }
        }
        // The strength line is added whether or not a recipe was found.
        items.add(new Text(tr("tooltip.valinorentities.intoxication",
                tr("strength.valinorentities." + drink.strengthKey())), FADED, true));
        return new Page(items, true);
    }

    /** The page facing a brew: the upgrades to refined and masterwork, then the brew's effects and
     *  special lines. */
    private Page upgradePage(DrinkType drink) {
        // The first loop pass covers standard to refined and the second covers refined to
        // masterwork. Each pass adds a heading, then a recipe row or a note, then a gap.
        List<Block> items = new ArrayList<>();
        // These run in parallel with from: stepKey[i] names the step that starts at quality
        // from[i].
        String[] stepKey = {"guide.valinorentities.to_refined", "guide.valinorentities.to_masterwork"};
        Quality[] from = {Quality.STANDARD, Quality.REFINED};
        for (int i = 0; i < 2; i++) {
            items.add(new Text(tr(stepKey[i]), RUBRIC, true));
            // The upgrade is looked up from the drink's item at the lower quality. null means the
            // step has no recipe.
            GuideData.Upgrade up = data.upgradeFrom(BrewingItems.drink(drink, from[i]));
            if (up == null) {
                items.add(new Text(tr("guide.valinorentities.no_upgrade"), FADED, true));
            } else {
                // The brew being upgraded is always the first input. That is what plusAfterFirst
                // sets apart with the plus sprite.
                List<GuideData.Ing> inputs = new ArrayList<>();
                // The input is wrapped without a tag, so hovering it shows the brew's own tooltip.
                inputs.add(new GuideData.Ing(up.input(), null));
                inputs.addAll(up.ingredients());
                // Three inputs with a plus take 119 pixels, just under TEXT_W. A fourth input
                // makes the row wider than the page.
                items.add(new Recipe(inputs, true, up.result()));
            }
            // The first step is followed by a gap of 3 and the second by a gap of 4, before the
            // divider.
            items.add(new Gap(i == 0 ? 3 : 4));
        }
        items.add(new Divider());
        items.add(new Text(tr("guide.valinorentities.virtues"), RUBRIC, true));
        // Only the standard-quality effects are listed, whichever quality the upgrades above lead
        // to.
        items.add(new Effects(drink.effectsFor(Quality.STANDARD)));
        // The drink's special lines each become a GOOD paragraph, wrapped to the page.
        for (class_2561 line : drink.special.guideLines()) {
            items.add(new Text(line, GOOD, false));
        }
        return new Page(items, true);
    }

    // ------------------------------------------------------------------
    // spacing and the quality ladder
    // ------------------------------------------------------------------

    private record Gap(int height) implements Block {
        /**
         * A gap draws nothing and only uses its height, so it spaces blocks apart.
         */
        @Override public void render(class_332 g, int x, int y, int mouseX, int mouseY) {}
    }

    /**
     * Shows a quality level as filled stars, its label in RUBRIC, and a wrapped description below.
     */
    private final class QualityLine implements Block {
        /**
         * The number of filled stars, out of the three drawn.
         */
        private final int n;
        private final class_2561 label;
        private final Text desc;

        QualityLine(int n, class_2561 label, class_2561 description) {
            this.n = n;
            this.label = label;
            desc = new Text(description, FADED, false);
        }

        /**
         * The height is the star line, then the description's own wrapped height, then 2 spacing.
         * A description of two lines gives 9 + 18 + 2 = 29.
         */
        @Override public int height() { return LINE + desc.height() + 2; }

        @Override
        public void render(class_332 g, int x, int y, int mouseX, int mouseY) {
            // three stars: filled up to the level, empty after
            for (int i = 0; i < 3; i++) sprite(g, x + i * 8, y, i < n ? 160 : 168, 208, 7, 7);
            // The label starts at x + 27, after the three 7-pixel stars placed 8 apart, which end
            // at x + 23.
            g.method_51439(field_22793, label, x + 27, y, RUBRIC, false);
            // The description is drawn by its own Text block one LINE down. Its wrap and height
            // come from that block, so the two sizes always match.
            desc.render(g, x, y + LINE, mouseX, mouseY);
        }
    }
}
