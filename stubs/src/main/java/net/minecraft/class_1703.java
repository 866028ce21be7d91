/* Stand-in for Minecraft's ScreenHandler (screen/ScreenHandler). */
package net.minecraft;

public class class_1703 {
    private final class_3917<?> type;
    private final java.util.List<class_3913> properties = new java.util.ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;
    public final class_2371<class_1735> field_7761 = new class_2371<>(new java.util.ArrayList<>());
    public int field_7763;

    protected class_1703() { this(null, 0); }
    public class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> type() { return type; }
    public static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
    }
    public void method_17360(class_3913 delegate) { properties.add(delegate); }
    public static void method_17361(class_3913 delegate, int expected) {
        if (delegate.method_17389() < expected) throw new IllegalArgumentException("Container data count " + delegate.method_17389() + " is smaller than expected " + expected);
    }
    public class_1799 method_34255() { return cursorStack; }
    public void setCursorStack(class_1799 stack) { cursorStack = stack; }
    /**
     * Does nothing here, while Minecraft's closing hands the cursor stack back to the player or
     * drops it.
     */
    public void method_7595(class_1657 player) { }
    /**
     * Always true here, while in Minecraft this check is abstract and each menu decides who may
     * use it.
     */
    public boolean method_7597(class_1657 player) { return true; }
    /**
     * Gives an empty stack here, while Minecraft leaves the quick move abstract for each menu to
     * define.
     */
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
    public boolean method_7604(class_1657 player, int id) { return false; }
    public static int method_7608(class_2586 entity) { return entity instanceof class_1263 inv ? calculate(inv) : 0; }
    private static int calculate(class_1263 inv) {
        float fill = 0;
        int used = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (!s.method_7960()) {
                fill += s.method_7947() / (float) s.method_7914();
                used++;
            }
        }
        return inv.method_5439() == 0 ? 0 : (int) Math.floor(fill / inv.method_5439() * 14.0f) + (used > 0 ? 1 : 0);
    }
    public class_1735 method_7611(int index) { return field_7761.get(index); }
    /** Moves the stack into the slots from start (inclusive) to end (exclusive), merging first; true when any moved. */
    public boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                int i = fromLast ? end - 1 - k : start + k;
                class_1735 slot = field_7761.get(i);
                class_1799 in = slot.method_7677();
                if (pass == 0 && !in.method_7960() && class_1799.method_31577(in, stack)) {
                    int room = Math.min(slot.method_7675(), in.method_7914()) - in.method_7947();
                    int n = Math.min(room, stack.method_7947());
                    if (n > 0) {
                        in.method_7933(n);
                        stack.method_7934(n);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && in.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(Math.min(slot.method_7675(), stack.method_7947())));
                    moved = true;
                }
            }
        }
        return moved;
    }
    public class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }
    /**
     * A click on a slot, as the server runs it: a shift click quick-moves until nothing more moves; a plain click
     * (button 0 all, 1 one or half) takes up, puts down, merges or swaps with the cursor, as far as the slot accepts.
     */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        // An index outside the slots is ignored here, where Minecraft drops the cursor stack on a
        // click outside the menu.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        // Only the shift click is told apart here; any other action falls through to the plain
        // click, while Minecraft also handles swaps, throws, clones and drags.
        if (action == class_1713.field_7794) {
            class_1799 moved;
            do {
                moved = method_7601(player, slotIndex);
            } while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved));
            return;
        }
        class_1799 cursor = cursorStack;
        class_1799 in = slot.method_7677();
        // The items have their say first: the carried one on the slot's stack, then the slot's one on what is carried.
        class_5536 click = button == 0 ? class_5536.field_27013 : class_5536.field_27014;
        if (cursor.method_7909().method_31565(cursor, slot, click, player)
                || in.method_7909().method_31566(in, cursor, slot, click, player, new class_5630() { })) {
            if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
            return;
        }
        if (in.method_7960()) {
            if (cursor.method_7960() || !slot.method_7680(cursor)) return;
            int n = Math.min(button == 0 ? cursor.method_7947() : 1, Math.min(slot.method_7675(), cursor.method_7914()));
            slot.method_53512(cursor.method_7971(n));
        } else if (cursor.method_7960()) {
            class_1799 taken = in.method_7971(button == 0 ? in.method_7947() : (in.method_7947() + 1) / 2);
            if (in.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
            slot.method_7667(player, taken);
            cursorStack = taken;
        } else if (slot.method_7680(cursor)) {
            if (class_1799.method_31577(in, cursor)) {
                int n = Math.min(button == 0 ? cursor.method_7947() : 1, Math.min(slot.method_7675(), in.method_7914()) - in.method_7947());
                if (n > 0) {
                    in.method_7933(n);
                    cursor.method_7934(n);
                    slot.method_7668();
                }
            } else if (cursor.method_7947() <= Math.min(slot.method_7675(), cursor.method_7914())) {
                slot.method_53512(cursor);
                cursorStack = in;
            }
        }
        if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
    }
    public java.util.List<class_3913> properties() { return properties; }
}
