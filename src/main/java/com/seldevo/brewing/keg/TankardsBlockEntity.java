/*
 * Stores a stack of up to four cups on a TankardsBlock, each slot either empty (null) or holding a
 * DrinkItem. The player actions add, pourFromJug, pourInto and takeLast edit the list and play a
 * sound, then call changed(). changed() saves the entity and copies the slot count and a
 * filled-slot bitmask into the block state so the model matches. The list is saved as a Count plus
 * one Drink<i> registry id per slot and read back the same way, and the update packet and initial
 * chunk data reuse that saved form. color() gives each slot's liquid colour, and type() takes the
 * cup kind from the block.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.drink.DrinkItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/** Holds up to four tankards. {@link TankardsBlock#FULL} mirrors which are filled so the model
 *  follows. */
public class TankardsBlockEntity extends class_2586 {
    public static final int MAX = 4;

    /** A null entry is an empty tankard. */
    private final List<class_1792> tankards = new ArrayList<>();

    public TankardsBlockEntity(class_2338 pos, class_2680 state) {
        super(Kegs.TANKARDS_ENTITY, pos, state);
    }

    public int count() { return tankards.size(); }
    public boolean hasEmpty() { return tankards.contains(null); }
    /**
     * Falls back to TANKARD when the block is not a TankardsBlock, so stackFor and add still have
     * cup items to use.
     */
    public CupType type() {
        return method_11010().method_26204() instanceof TankardsBlock t ? t.type : CupType.TANKARD;
    }

    public int color(int index) {
        // Out-of-range indices, empty slots and non-drink items all get the same default colour.
        if (index < 0 || index >= tankards.size()) return 0xD9A441;
        return tankards.get(index) instanceof DrinkItem drink ? drink.type.liquidColor() : 0xD9A441;
    }

    @Override
    protected void method_11007(class_11372 out) {
        super.method_11007(out);
        out.method_71465("Count", tankards.size());
        for (int i = 0; i < tankards.size(); i++) {
            class_1792 item = tankards.get(i);
            // An empty slot is written as an empty string so that slot indices stay in step with
            // Count.
            out.method_71469("Drink" + i, item == null ? "" : class_7923.field_41178.method_10221(item).toString());
        }
    }

    @Override
    protected void method_11014(class_11368 in) {
        super.method_11014(in);
        tankards.clear();
        // Clamped to MAX so that a saved Count above four cannot overfill the list; a missing
        // Count gives 0 and an empty stack.
        int n = Math.min(MAX, in.method_71424("Count", 0));
        for (int i = 0; i < n; i++) {
            class_2960 id = class_2960.method_12829(in.method_71428("Drink" + i, ""));
            class_1792 item = id == null ? null : class_7923.field_41178.method_17966(id).orElse(null);
            // An id that does not resolve, or resolves to something other than a DrinkItem,
            // becomes an empty tankard instead of failing the load.
            tankards.add(item instanceof DrinkItem ? item : null);
        }
        if (field_11863 != null && field_11863.method_8608()) {
            // On the side where method_8608 holds, this notifies the world of the block so the
            // newly read contents are shown.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 8);
        }
    }

    @Override public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override public class_2487 method_16887(class_7225.class_7874 lookup) { return method_38244(lookup); }

    private void changed() {
        method_5431();
        if (field_11863 == null || field_11863.method_8608()) return;
        int mask = 0;
        for (int i = 0; i < tankards.size(); i++) {
            // Example: slots [ale, null, mead] give mask 0b101 = 5.
            if (tankards.get(i) != null) mask |= 1 << i;
        }
        class_2680 state = method_11010();
        // The count is floored at 1, because takeLast removes the block rather than calling this
        // with an empty list.
        class_2680 withCount = state.method_11657(TankardsBlock.TANKARDS, Math.max(1, tankards.size()));
        class_2680 withFull = withCount.method_11657(TankardsBlock.FULL, mask);
        // method_11657 returns the same state object when the values are unchanged, so the world
        // is written only when the count or the mask moved.
        if (withFull != state) field_11863.method_8652(field_11867, withFull, 3);
        // Runs even when the state is unchanged, so a change of drink that leaves the mask alone
        // still reaches the client.
        field_11863.method_8413(field_11867, withFull, withFull, 2);
    }

    /** Places a tankard on top, empty or carrying a drink. */
    public void add(class_1657 player, class_1799 stack) {
        if (tankards.size() >= MAX) return;
        CupType mine = type();
        DrinkItem drink = null;
        // Only this cup type's full or empty item is accepted; any other stack is ignored.
        if (stack.method_31574(mine.full())) {
            drink = FullTankardItem.drinkOf(stack);
        } else if (!stack.method_31574(mine.empty())) {
            return;
        }
        tankards.add(drink);
        // Players with the field_7477 ability flag keep their stack.
        if (!player.method_31549().field_7477) stack.method_7934(1);
        playSound(mine.placeSound, 1.2f);
        changed();
    }

    /** Fills the next empty tankard from a jug. */
    public void pourFromJug(class_1657 player, class_1268 hand, class_1799 jug) {
        JugContents jugContents = jug.method_58694(Kegs.JUG_CONTENTS);
        if (jugContents == null || jugContents.servings() <= 0 || !(jugContents.drink() instanceof DrinkItem drink)) return;
        // Fills the lowest empty slot, not the top one.
        int slot = tankards.indexOf(null);
        if (slot < 0) return;
        tankards.set(slot, drink);
        int remaining = jugContents.servings() - 1;
        if (!player.method_31549().field_7477) {
            // Example: a jug with 3 servings comes back with 2, and a jug with 1 serving becomes
            // an empty glass jug.
            class_1799 left = remaining > 0 ? GlassJugItem.withContents(drink, remaining) : new class_1799(Kegs.GLASS_JUG_ITEM);
            // A single jug is swapped in the hand. From a stack, one jug is removed and the
            // changed jug is given separately, because it no longer stacks with the others.
            if (jug.method_7947() == 1) {
                player.method_6122(hand, left);
            } else {
                jug.method_7934(1);
                DrinkVesselBlockEntity.give(player, left);
            }
        }
        playSound(class_3417.field_14826, 1f);
        changed();
    }

    /** Fills the next empty tankard from a held drink, giving back a glass bottle. */
    public void pourInto(class_1657 player, class_1799 jug) {
        int slot = tankards.indexOf(null);
        // Only a held DrinkItem pours; the slot check comes first, so nothing is taken when every
        // tankard is full.
        if (slot < 0 || !(jug.method_7909() instanceof DrinkItem drink)) return;
        tankards.set(slot, drink);
        if (!player.method_31549().field_7477) {
            jug.method_7934(1);
            DrinkVesselBlockEntity.give(player, new class_1799(class_1802.field_8469));
        }
        playSound(class_3417.field_14826, 1f);
        changed();
    }

    /** Takes the top tankard off; the block is removed once none are left. */
    public void takeLast(class_1657 player) {
        if (tankards.isEmpty() || field_11863 == null) return;
        // The removed tankard keeps its drink and comes back as a full cup item through stackFor.
        DrinkVesselBlockEntity.give(player, stackFor(tankards.remove(tankards.size() - 1)));
        playSound(class_3417.field_15197, 1f);
        // When the last tankard goes, the block is removed instead of calling changed(), whose
        // count of at least 1 would not fit an empty stack.
        if (tankards.isEmpty()) {
            method_5431();
            field_11863.method_8650(field_11867, false);
        } else {
            changed();
        }
    }

    public void dropAll() {
        if (field_11863 == null) return;
        // Drops one item per slot at the block position, empty cups included.
        for (class_1792 item : tankards) class_2248.method_9577(field_11863, field_11867, stackFor(item));
        tankards.clear();
        method_5431();
    }

    private class_1799 stackFor(class_1792 drink) {
        CupType mine = type();
        // An empty slot gives this cup type's empty item; a filled slot gives the full cup
        // carrying that drink.
        return drink == null ? new class_1799(mine.empty()) : FullTankardItem.of(mine, drink);
    }

    private void playSound(class_3414 sound, float pitch) {
        if (field_11863 != null) {
            field_11863.method_8396(null, field_11867, sound, class_3419.field_15245, 0.8f, pitch);
        }
    }
}
