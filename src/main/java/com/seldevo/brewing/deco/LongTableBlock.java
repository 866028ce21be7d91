/*
 * Keeps a table of length by two cells behaving as one piece. Placement checks the whole footprint
 * from the clicked cell's computed origin. On the server it then fills every other cell with its
 * own part and row, and origin() reverses that layout so any cell can find the rest. Afterwards
 * each cell watches only the sides that should hold a sibling and turns to air when one does not,
 * so losing any cell collapses the rest through successive neighbor updates.
 */
package com.seldevo.brewing.deco;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * A long table that occupies {@code length} blocks along its facing and two
 * blocks across it. Every block of the table carries two integer state
 * properties: {@code part} (its position along the facing, starting at 0) and
 * {@code row} (0 or 1 across the facing). From any block the origin can be
 * reconstructed by stepping back {@code part} blocks along the facing and
 * {@code row} blocks along the counter-clockwise side.
 *
 * <p>Length is fixed per subclass; the sizes provided are 4 and 6. A full table
 * of length N contains 2 * N blocks.
 */
public abstract class LongTableBlock extends class_2383 {

    /**
     * Shared by both sizes. Row 0 holds the clicked cell and row 1 lies one step to the
     * counterclockwise side of the facing.
     */
    public static final class_2758 ROW = class_2758.method_11867("row", 0, 1);

    /**
     * Must match the range of the subclass's part property, since parts 0 to length - 1 are
     * written and checked against it.
     */
    public final int length;

    protected LongTableBlock(int length, class_4970.class_2251 settings) {
        super(settings);
        this.length = length;
        // The default state needs part() during construction. That works because each subclass
        // returns a static property, which is already initialized while this constructor runs.
        this.method_9590(this.field_10647.method_11664()
            .method_11657(field_11177, class_2350.field_11034)
            .method_11657(part(), 0)
            .method_11657(ROW, 0));
    }

    protected abstract class_2758 part();

    public int partOf(class_2680 state) {
        return state.method_11654(part());
    }

    /**
     * Compute the canonical origin block position (part=0, row=0) for a
     * placed long table block at {@code pos} given its state.
     */
    public class_2338 origin(class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(field_11177);
        // Example: facing east, part 2, row 1 at (10, 64, 5). Stepping back two along east gives
        // (8, 64, 5), and stepping -1 toward north, the counterclockwise side, gives the origin
        // (8, 64, 6).
        class_2338 origin = pos.method_10079(facing, -partOf(state));
        origin = origin.method_10079(facing.method_10160(), -state.method_11654(ROW));
        return origin;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Rotating the player's facing clockwise makes the table run to the player's right, with
        // row 1 lying in the player's facing direction.
        class_2350 facing = ctx.method_8042().method_10170();
        // When method_8046 holds, the clicked cell becomes the last part and the table grows
        // backward. With length 4, part 3 puts the origin three cells against the facing.
        int part = ctx.method_8046() ? (length - 1) : 0;
        class_2680 state = this.method_9564()
            .method_11657(field_11177, facing)
            .method_11657(part(), part);

        class_1937 world = ctx.method_8045();
        class_2338 clickedPos = ctx.method_8037();
        class_2338 origin = origin(clickedPos, state);

        // Verify the whole footprint is free.
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < 2; j++) {
                class_2338 p = origin.method_10079(facing, i).method_10079(facing.method_10160(), j);
                // The clicked cell is skipped because the placement context has already decided it
                // can be replaced.
                if (p.equals(clickedPos)) continue;
                // One cell outside the height range, or holding a block this context cannot
                // replace, rejects the whole table by returning null.
                if (world.method_31606(p) || !world.method_8320(p).method_26166(ctx)) {
                    // Tell the player why the table could not be placed.
                    class_1657 player = ctx.method_8036();
                    // The message is sent only from the server so it appears once, while the null
                    // result rejects the placement on either side.
                    if (player != null && !world.method_8608()) {
                        player.method_7353(
                            class_2561.method_43469("message.valinorentities.long_table.no_room", length),
                            true
                        );
                    }
                    return null;
                }
            }
        }
        return state;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        if (world.method_8608()) return;
        class_2350 facing = state.method_11654(field_11177);
        class_2338 origin = origin(pos, state);
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < 2; j++) {
                // Same loop order and offsets as the footprint check, so exactly the verified
                // cells are written.
                class_2338 p = origin.method_10079(facing, i).method_10079(facing.method_10160(), j);
                if (p.equals(pos)) continue;
                // Each cell keeps the placed facing with part i and row j. For length 4 this
                // writes the other seven of eight cells.
                class_2680 placedState = state
                    .method_11657(part(), i)
                    .method_11657(ROW, j);
                // Each write makes neighbors check only the side facing it, which now holds a
                // matching cell, so the half-built table does not collapse midway.
                world.method_8652(p, placedState, 3);
            }
        }
    }

    /**
     * @return whether {@code neighbor}, found one step in {@code direction}
     * from a block with {@code state}, is the matching block of the same
     * table: a step along the facing increases the part, a step against it
     * decreases the part, and a sideways step toggles the row.
     */
    private boolean isCoherentNeighbor(class_2680 state, class_2350 direction, class_2680 neighbor) {
        class_2350 facing = state.method_11654(field_11177);
        int expectedPart = partOf(state);
        int expectedRow = state.method_11654(ROW);
        // Example: part 2, row 0 expects part 3, row 0 ahead, part 1, row 0 behind, and part 2,
        // row 1 to the side.
        if (direction == facing) {
            expectedPart += 1;
        } else if (direction == facing.method_10153()) {
            expectedPart -= 1;
        } else {
            expectedRow = 1 - expectedRow;
        }
        // The neighbor must be this exact block, so a Four never links with a Six.
        if (!neighbor.method_27852(this)) return false;
        if (neighbor.method_11654(field_11177) != facing) return false;
        if (partOf(neighbor) != expectedPart) return false;
        if (neighbor.method_11654(ROW) != expectedRow) return false;
        return true;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView,
                                     class_2338 pos, class_2350 direction, class_2338 neighborPos,
                                     class_2680 neighborState, class_5819 random) {
        class_2350 facing = state.method_11654(field_11177);
        int part = partOf(state);
        int row = state.method_11654(ROW);
        // The table breaks when a side that should hold another block of the same table no longer does.
        if ((direction == facing && part < length - 1)
            || (direction == facing.method_10153() && part > 0)
            || (direction == facing.method_10160() && row == 0)
            || (direction == facing.method_10170() && row == 1)) {
            // Only sides that must hold a sibling are checked. The last part skips its front, part
            // 0 skips its back, each row checks only the side toward the other row, and up and
            // down are never checked.
            if (!isCoherentNeighbor(state, direction, neighborState)) {
                // Turning to air breaks the check of this cell's own siblings, so one missing cell
                // clears the table cell by cell.
                return class_2246.field_10124.method_9564();
            }
        }
        return super.method_9559(state, world, tickView, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // On the server, when player.method_66324() holds, the origin cell is cleared here
        // directly with its own world event.
        if (!world.method_8608() && player.method_66324()) {
            class_2338 origin = origin(pos, state);
            class_2680 originState = world.method_8320(origin);
            // Clears only a real origin: this block at part 0 and row 0. Breaking the origin
            // itself skips this and leaves it to super.
            if (!origin.equals(pos) && originState.method_27852(this) && partOf(originState) == 0
                    && originState.method_11654(ROW) == 0) {
                world.method_8652(origin, class_2246.field_10124.method_9564(), 35);
                world.method_8444(player, 2001, origin, class_2248.method_9507(originState));
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only the facing changes. Part and row stay, so each cell still finds its origin by the
        // same steps from the new facing.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        class_2680 mirrored = state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
        return mirror == class_2415.field_11302 ? mirrored : mirrored.method_11657(ROW, 1 - mirrored.method_11654(ROW));
    }

    /** Length-4 long table. */
    public static class Four extends LongTableBlock {
        /**
         * Range 0 to 3, matching the length 4 passed to the base constructor.
         */
        public static final class_2758 PART = class_2758.method_11867("part", 0, 3);
        /**
         * Built by method_53969 on first request and then cached per instance.
         */
        private MapCodec<LongTableBlock.Four> codec;

        public Four(class_4970.class_2251 settings) {
            super(4, settings);
        }

        @Override
        protected class_2758 part() {
            return PART;
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) {
            b.method_11667(field_11177, PART, ROW);
        }

        @Override
        protected MapCodec<? extends class_2383> method_53969() {
            if (codec == null) {
                codec = method_54094(Four::new);
            }
            return codec;
        }
    }

    /** Length-6 long table. */
    public static class Six extends LongTableBlock {
        /**
         * Range 0 to 5, matching the length 6.
         */
        public static final class_2758 PART = class_2758.method_11867("part", 0, 5);
        private MapCodec<LongTableBlock.Six> codec;

        public Six(class_4970.class_2251 settings) {
            super(6, settings);
        }

        @Override
        protected class_2758 part() {
            return PART;
        }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) {
            b.method_11667(field_11177, PART, ROW);
        }

        @Override
        protected MapCodec<? extends class_2383> method_53969() {
            if (codec == null) {
                codec = method_54094(Six::new);
            }
            return codec;
        }
    }
}
