/*
 * Keeps a spice store's dose count and the remaining freshness of its stalest dose, and moves that
 * pair between the block, saved data and dropped items. add and take change the count and mark the
 * entity dirty, while capacity comes from the SpiceContainer block in the current state. A store
 * loaded with no doses is restocked from its block's fill level. Breaking a store that doesn't
 * keep contents spills every dose, and the component hooks carry count and freshness onto the
 * dropped item and back.
 */
package com.seldevo.harad;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_9323;
import net.minecraft.class_9473;

/**
 * The counter inside a {@link SpiceStoreBlock}: how many doses it holds, and
 * how many fresh ticks its stalest dose has left.
 * A store loaded with {@code count == 0} is stocked to match the fill its block shows.
 */
public class SpiceStoreBlockEntity extends class_2586 {
    /**
     * Doses held; add keeps it at or below capacity().
     */
    private int count;
    /**
     * Ticks of freshness left for the stalest dose; it stays as it was when count drops to zero
     * and is replaced by the next add into an empty store.
     */
    private long freshLeft;

    public SpiceStoreBlockEntity(class_2338 pos, class_2680 state) {
        super(HaradSpices.STORE_ENTITY, pos, state);
    }

    public int count() {
        return count;
    }

    public long freshLeft() {
        return freshLeft;
    }

    /** Doses this store holds once topped up. */
    public int capacity() {
        class_2680 state = method_11010();
        // Zero when the current block isn't a SpiceContainer, so add then accepts nothing.
        return state.method_26204() instanceof SpiceContainer jar ? jar.capacity(state) : 0;
    }

    /**
     * Stores as much of {@code offer} as fits.
     *
     * @return the number accepted
     */
    public int add(class_1799 offer, long time) {
        // Example: capacity 16, count 10 and an offer of 8 give room 6, so 6 are accepted; offer
        // itself isn't shrunk here, so callers remove the returned number from it.
        int room = capacity() - count;
        int accepted = Math.min(offer.method_7947(), room);
        if (accepted <= 0) {
            return 0;
        }
        long incoming = SpiceItem.remaining(offer, time);
        // Arriving doses mix with what's in the jar, so the whole jar is only
        // as fresh as its oldest bit
        freshLeft = count == 0 ? incoming : Math.min(freshLeft, incoming);
        count += accepted;
        this.method_5431();
        return accepted;
    }

    /** Tops the store up with fresh doses. */
    public void fillFresh() {
        count = capacity();
        // Freshness resets to the full HaradSpices.freshTicks() whatever it was before.
        freshLeft = HaradSpices.freshTicks();
        this.method_5431();
    }

    /** Hands out up to {@code amount} doses as one stack, or an empty stack if bare. */
    public class_1799 take(class_1792 item, int amount, long time) {
        // Asking for more than is held hands out only what's left; the stack carries freshLeft,
        // which the store keeps for later takes.
        int taken = Math.min(amount, count);
        if (taken <= 0) {
            return class_1799.field_8037;
        }
        count -= taken;
        this.method_5431();
        return SpiceItem.withFreshness(item, taken, time, freshLeft);
    }

    public void set(int count, long freshLeft) {
        // Negative counts clamp to zero; count isn't limited to capacity here.
        this.count = Math.max(0, count);
        this.freshLeft = freshLeft;
        this.method_5431();
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        view.method_71465("Count", count);
        view.method_71466("FreshLeft", freshLeft);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // Missing keys read as zero doses and full freshness.
        count = view.method_71424("Count", 0);
        freshLeft = view.method_71425("FreshLeft", HaradSpices.freshTicks());
        if (count <= 0) {
            // An empty store is stocked to match the fill its block shows
            stockAsShown();
        }
    }

    /** Rolls a stock within the range matching the block's fill level, seeded by position. */
    private void stockAsShown() {
        class_2680 state = this.method_11010();
        if (!(state.method_26204() instanceof SpiceContainer jar) || jar.spice() == null) {
            return;
        }
        int capacity = jar.capacity(state);
        // Blocks without the FILL property are treated as full, at level 4.
        int fill = state.method_28498(SpiceStoreBlock.FILL) ? state.method_11654(SpiceStoreBlock.FILL) : 4;
        if (fill <= 0) {
            return;
        }
        // Fill splits capacity into quarters: with capacity 16 and fill 2, low is 5 and high is 8,
        // so the stock lands in 5..8.
        int low = capacity * (fill - 1) / 4 + 1;
        int high = capacity * fill / 4;
        // The seed comes only from the position, so the same store rolls the same stock on every
        // load.
        long seed = this.method_11016().method_10063() * 0x9E3779B97F4A7C15L >>> 17;
        count = low + (int) Math.floorMod(seed, (long) (high - low + 1));
        freshLeft = HaradSpices.freshTicks();
        this.method_5431();
    }

    @Override
    protected void method_57567(class_9323.class_9324 builder) {
        super.method_57567(builder);
        // Empty stores add no STORE component, so their item shows no stock.
        if (count > 0) {
            builder.method_57840(HaradSpices.STORE, new SpiceStore(count, freshLeft));
        }
    }

    @Override
    protected void method_57568(class_9473 components) {
        super.method_57568(components);
        SpiceStore stored = components.method_58694(HaradSpices.STORE);
        if (stored != null) {
            // When the component is absent, the fields keep their current values.
            count = stored.count();
            freshLeft = stored.freshLeft();
        }
    }

    @Override
    public void method_57569(class_11372 view) {
        super.method_57569(view);
        // Drops the saved Count and FreshLeft keys from the copied data, leaving the STORE
        // component as the item's only record of the stock.
        view.method_71478("Count");
        view.method_71478("FreshLeft");
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 oldState) {
        super.method_66473(pos, oldState);
        // Only the server spills, and only non-empty stores.
        if (this.field_11863 == null || this.field_11863.method_8608() || count <= 0) {
            return;
        }
        // Stores that keep their contents don't spill them
        if (oldState.method_26204() instanceof SpiceContainer jar && !jar.keepsContents() && jar.spice() != null) {
            class_1792 item = HaradSpices.SPICE_ITEMS.get(jar.spice());
            long now = this.field_11863.method_8510();
            // Each pass takes up to 64 doses, so the loop ends once count reaches zero; 100 doses
            // drop as 64, then 36.
            while (count > 0) {
                class_2248.method_9577(this.field_11863, pos, take(item, Math.min(64, count), now));
            }
        }
    }
}
