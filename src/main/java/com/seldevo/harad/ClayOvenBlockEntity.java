/*
 * Holds up to four items that bake independently and, once done, pops each one out as a dropped
 * item in front of the oven, with a sound. put fills the first empty slot and resets that slot's
 * counters. serverTick advances every occupied slot and ejects the ones that are finished, turning
 * each into its recipe result when a recipe matches. The items, baked and needs arrays are
 * parallel by slot index, and saving and loading keep them in step. When the oven is removed,
 * whatever is still inside is dropped.
 */
package com.seldevo.harad;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3956;
import net.minecraft.class_9696;

/** Four slots; each bakes its item independently and ejects the result toward the oven's facing. */
public class ClayOvenBlockEntity extends class_2586 {
    /**
     * A slot is free exactly when its stack is empty; baked and needs are only read for occupied
     * slots, so stale counters in an empty slot do no harm.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
    private final int[] baked = new int[4];
    private final int[] needs = new int[4];

    public ClayOvenBlockEntity(class_2338 pos, class_2680 state) {
        super(HaradDecor.OVEN_ENTITY, pos, state);
    }

    /** Moves one item of the stack into the first free slot; it bakes for at least 20 ticks. */
    public boolean put(class_1799 stack, int time, class_1657 player) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) {
                items.set(i, stack.method_60504(1, player));
                baked[i] = 0;
                // The bake time is clamped to a minimum of 20 ticks: a time of 5, 0 or a negative
                // value becomes 20, while 100 stays 100.
                needs[i] = Math.max(20, time);
                method_5431();
                return true;
            }
        }
        // When all four slots are full, the stack is left untouched and the caller learns the item
        // was refused.
        return false;
    }

    void serverTick(class_3218 level, class_2338 pos, class_2680 state) {
        boolean changed = false;
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (stack.method_7960()) continue;
            // Any occupied slot counts as a change because its counter moves every tick, not only
            // when an item finishes.
            changed = true;
            // The counter is incremented before the check, so with needs 20 the item leaves on the
            // 20th tick after insertion.
            if (++baked[i] >= needs[i]) {
                var input = new class_9696(stack);
                // Items without a matching recipe come out unchanged.
                class_1799 result = level.method_64577()
                        .method_8132(class_3956.field_17549, input, level)
                        .map(recipe -> recipe.comp_1933().method_59998(input, level.method_30349()))
                        .orElse(stack);
                // Emptying the slot lets put reuse it; baked and needs keep their old values until
                // the next put resets them.
                items.set(i, class_1799.field_8037);
                class_2350 up = state.method_11654(ClayOvenBlock.field_11177);
                // The item spawns 0.7 blocks from the centre toward the facing and 0.2 above the
                // base. Facing east (x 1, z 0), for example, places it at x + 1.2 with a velocity
                // of 0.08 east and 0.10 upward.
                level.method_8649(new class_1542(
                        level,
                        pos.method_10263() + 0.5 + up.method_10148() * 0.7,
                        pos.method_10264() + 0.2,
                        pos.method_10260() + 0.5 + up.method_10165() * 0.7,
                        result,
                        up.method_10148() * 0.08,
                        0.10,
                        up.method_10165() * 0.08));
                level.method_8396(null, pos, class_3417.field_17483, class_3419.field_15245, 1.0f, 1.2f);
            }
        }
        if (changed) method_5431();
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5427(output, items, true);
        // The arrays are written as clones, so later ticks that change baked and needs cannot
        // alter data that has already been handed over.
        output.method_71473("Baked", baked.clone());
        output.method_71473("Needs", needs.clone());
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        for (int i = 0; i < items.size(); i++) {
            // Every slot is cleared first, so no item from before the load stays in a slot the
            // saved data doesn't fill.
            items.set(i, class_1799.field_8037);
        }
        class_1262.method_5429(input, items);
        // At most four entries are copied. A shorter saved array leaves the remaining counters as
        // they were, and a missing key leaves the whole array unchanged.
        input.method_71442("Baked").ifPresent(value -> System.arraycopy(value, 0, baked, 0, Math.min(value.length, 4)));
        input.method_71442("Needs").ifPresent(value -> System.arraycopy(value, 0, needs, 0, Math.min(value.length, 4)));
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        super.method_66473(pos, state);
        // Without a level there is nowhere to drop items, so the slots are left as they are.
        if (field_11863 == null) return;
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                // Copies are dropped, and the list is then cleared so the same items can't be
                // dropped a second time.
                class_2248.method_9577(field_11863, pos, stack.method_7972());
            }
        }
        items.clear();
    }
}
