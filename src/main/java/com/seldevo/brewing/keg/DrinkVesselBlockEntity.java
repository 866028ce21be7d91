/*
 * Holds one drink item and a serving count, fills from held drinks, serves into empty cups or
 * glass bottles, saves and loads the pair, and mirrors it into the block's LEVEL and GLOW
 * properties. Empty always means a null drink with zero servings. Each mutator restores that rule
 * and then calls changed(), which marks the entity dirty, updates the block state on the server
 * and pushes the new data to clients. Subclasses supply only capacity() and the id used in message
 * keys, and blocks route item clicks through the static useItemOn.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.drink.DrinkItem;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * Shared logic for blocks that hold servings of a single drink.
 *
 * Storage is one drink item plus a serving count.
 */
public abstract class DrinkVesselBlockEntity extends class_2586 {
    /** Fill level, 0-8. */
    public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 8);

    /** The drink contained, or null while empty. */
    protected class_1792 drink;
    /** Servings remaining. 0 means empty. */
    protected int servings;

    protected DrinkVesselBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** Servings the vessel holds when full. */
    protected abstract int capacity();
    /** Identifies this vessel in its messages, eg. {@code "glass_jug"}. */
    protected abstract String vesselId();

    public class_1792 drink() { return drink; }
    public int servings() { return servings; }
    /**
     * Either half alone counts as empty, so a leftover drink with zero servings never shows as
     * contents.
     */
    public boolean isEmpty() { return drink == null || servings <= 0; }

    /** RGB tint of the contents. */
    public int color() {
        return drink instanceof DrinkItem d ? d.type.liquidColor() : 0xD9A441;
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // Nothing is written when the vessel is empty, so loading finds no Drink entry and lands
        // back on empty.
        if (!isEmpty()) {
            view.method_71469("Drink", class_7923.field_41178.method_10221(drink).toString());
            view.method_71465("Servings", servings);
        }
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        servings = view.method_71424("Servings", 0);
        // A missing, unparsable or unregistered id leaves drink null, which the check below turns
        // into empty.
        class_2960 id = class_2960.method_12829(view.method_71428("Drink", ""));
        drink = id == null ? null : class_7923.field_41178.method_17966(id).orElse(null);
        // Normalises half-valid data, such as a drink with 0 servings, so the empty rule holds
        // after a load.
        if (drink == null || servings <= 0) {
            drink = null;
            servings = 0;
        }
        // On the client, loaded data comes from the server's update packet, so this forces a
        // re-render even when the block state did not change.
        if (field_11863 != null && field_11863.method_8608()) {
            // Redraw whatever renders the contents.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 8);
        }
    }

    /**
     * Clients receive an update packet carrying the same data that method_11007 writes, supplied
     * through method_16887 and method_38244.
     */
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887(class_7225.class_7874 registries) {
        return method_38244(registries);
    }

    /** Call after the contents change so the block state and clients follow. */
    protected void changed() {
        method_5431();
        if (field_11863 != null && !field_11863.method_8608()) {
            class_2680 state = method_11010();
            class_2680 next = state;
            if (state.method_28498(LEVEL)) {
                // Level is servings scaled to eight and rounded up, then clamped to 1..8 while
                // anything is inside, so a nearly empty vessel still shows liquid. For example,
                // capacity 6 with 1 serving gives ceil(1.33) = 2, and 6 servings give 8. Max(1,
                // capacity) keeps a zero capacity from dividing by zero.
                int level = isEmpty() ? 0 : Math.max(1, Math.min(8,
                        (int) Math.ceil(servings * 8.0 / Math.max(1, capacity()))));
                next = next.method_11657(LEVEL, level);
            }
            // Glow tracks the drink.
            if (state.method_28498(GlassJugBlock.GLOW)) {
                // Only a DrinkItem whose type glows sets it, so emptying the vessel clears the
                // glow.
                next = next.method_11657(GlassJugBlock.GLOW,
                        drink instanceof DrinkItem d && d.type.glows());
            }
            // The state is written only when a property changed, but the listener update runs
            // every time so clients reload the contents even when the level stays the same.
            if (next != state) field_11863.method_8652(field_11867, next, 3);
            field_11863.method_8413(field_11867, next, next, 2);
        }
    }

    /** Set the contents, clamped to the vessel's capacity. */
    public void fill(class_1792 drink, int servings) {
        this.drink = drink;
        // Clamped to 0..capacity: filling a 4-serving vessel with 10 stores 4, and a count of 0 or
        // below empties it and drops the drink reference.
        this.servings = Math.max(0, Math.min(capacity(), servings));
        if (this.servings == 0) this.drink = null;
        changed();
    }

    public void clear() {
        drink = null;
        servings = 0;
        changed();
    }

    /**
     * A held drink is poured in; an empty cup or glass bottle takes a serving
     * out. Anything else falls through to the empty-hand interaction.
     */
    public static class_1269 useItemOn(class_1799 stack, class_1937 world, class_2338 pos, class_1657 player) {
        if (!(world.method_8321(pos) instanceof DrinkVesselBlockEntity keg)) return class_1269.field_5811;

        // Holding a drink fills the vessel.
        if (stack.method_7909() instanceof DrinkItem) {
            if (!world.method_8608()) keg.pour(player, stack);
            return class_1269.field_5812;
        }

        // An empty cup or glass bottle takes a serving.
        if (CupType.ofEmpty(stack) != null || stack.method_31574(class_1802.field_8469)) {
            if (!world.method_8608()) keg.serve(player, stack);
            return class_1269.field_5812;
        }

        // field_52423 hands the click on to the block's empty-hand handler, which for the jug
        // describes the contents.
        return class_1269.field_52423;
    }

    /** Pour the held drink in; sneaking pours as much of the stack as fits. */
    public void pour(class_1657 player, class_1799 bottle) {
        if (!(bottle.method_7909() instanceof DrinkItem)) return;
        // One drink per vessel: a different drink is refused with a message naming what is inside,
        // while an empty vessel accepts any drink.
        if (!isEmpty() && drink != bottle.method_7909()) {
            say(player, class_2561.method_43469(key("other"), contentsName()));
            return;
        }

        int room = capacity() - servings;
        if (room <= 0) {
            say(player, class_2561.method_43471(key("full")));
            return;
        }

        // Example: with room 3 and a stack of 5, sneaking pours 3 and returns 3 glass bottles,
        // while not sneaking pours 1 and returns 1.
        int poured = player.method_5715() ? Math.min(room, bottle.method_7947()) : 1;
        drink = bottle.method_7909();
        servings += poured;

        // Creative players keep their stack and get no bottles back.
        if (!player.method_31549().field_7477) {
            bottle.method_7934(poured);
            give(player, new class_1799(class_1802.field_8469, poured));
        }

        playSound(class_3417.field_14826);
        changed();
        describe(player);
    }

    /**
     * Fill an empty cup or glass bottle with one serving. Other items are
     * filtered out by useItemOn before this is called.
     */
    public void serve(class_1657 player, class_1799 receptacle) {
        if (isEmpty()) {
            describe(player);
            return;
        }

        CupType output = CupType.ofEmpty(receptacle);
        class_1799 produced = output != null ? FullTankardItem.of(output, drink) : new class_1799(drink);

        // A receptacle that is neither an empty cup nor a glass bottle leaves the vessel untouched
        // and the built stack unused.
        if (output == null && !receptacle.method_31574(class_1802.field_8469)) return;

        // Saved before the decrement, because the last serving nulls drink and the final message
        // still needs its name.
        class_1792 served = drink;
        servings--;
        if (servings <= 0) {
            drink = null;
            servings = 0;
        }

        // Creative players keep the receptacle but still receive the filled one.
        if (!player.method_31549().field_7477) receptacle.method_7934(1);
        give(player, produced);
        playSound(class_3417.field_14779);
        changed();

        if (isEmpty()) {
            say(player, class_2561.method_43469(key("last"), new class_1799(served).method_7964()));
        } else {
            describe(player);
        }
    }

    public void describe(class_1657 player) {
        say(player, isEmpty()
                ? class_2561.method_43471(key("empty"))
                : class_2561.method_43469(key("contents"), servings, capacity(), contentsName()));
    }

    /** Drop whatever is inside as item stacks. */
    public void spill() {
        // Servings drop in stacks no larger than the drink's max count, so 20 servings of a drink
        // that stacks to 16 drop as 16 then 4.
        if (field_11863 == null || isEmpty()) return;
        int remaining = servings;
        int per = new class_1799(drink).method_7914();
        while (remaining > 0) {
            int count = Math.min(per, remaining);
            class_1264.method_5449(field_11863, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                    field_11867.method_10260() + 0.5, new class_1799(drink, count));
            remaining -= count;
        }
        // Clears with method_5431 alone, so the LEVEL and GLOW state and the client update that
        // changed() performs are not triggered here.
        drink = null;
        servings = 0;
        method_5431();
    }

    protected class_2561 contentsName() {
        class_2561 name = new class_1799(drink).method_7964();
        if (drink instanceof DrinkItem d) {
            return class_2561.method_43469("message.valinorentities.keg.drink",
                    name, class_2561.method_43471("quality.valinorentities." + d.quality.key()));
        }
        return name;
    }

    private String key(String suffix) { return "message.valinorentities." + vesselId() + "." + suffix; }

    private static void say(class_1657 player, class_2561 text) {
        // The text is copied before styling, and true sends it as the action-bar overlay rather
        // than as a chat line.
        player.method_7353(text.method_27661().method_27692(class_124.field_1065), true);
    }

    private void playSound(class_3414 sound) {
        // A null player argument plays the sound to every nearby player, including the user.
        if (field_11863 != null) field_11863.method_8396(null, field_11867, sound, class_3419.field_15245, 0.8f, 1.0f);
    }

    protected static void give(class_1657 player, class_1799 stack) {
        player.method_31548().method_7394(stack);
        if (!stack.method_7960()) player.method_7328(stack, false);
    }
}
