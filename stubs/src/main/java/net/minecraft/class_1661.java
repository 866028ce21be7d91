/* Stand-in for Minecraft's PlayerInventory: 36 main slots (the first 9 the hotbar) and the selected one. */
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    private final class_2371<class_1799> main = class_2371.method_10213(36, class_1799.field_8037);
    public int selectedSlot;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    /** Each tick on the server, every stack held gets its inventory tick: the inventory's, then the off hand's and the armour's with their slots. */
    public void updateItems() {
        if (!(field_7546.method_37908() instanceof class_3218 world)) return;
        for (int i = 0; i < main.size(); i++) {
            class_1799 stack = main.get(i);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, world, field_7546, null);
        }
        // the off hand and the armour, each with its slot
        for (class_1304 slot : new class_1304[] {class_1304.field_6171, class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = field_7546.method_6118(slot);
            if (!stack.method_7960()) stack.method_7909().method_7888(stack, world, field_7546, slot);
        }
    }

    @Override public int method_5439() { return main.size(); }
    @Override public class_1799 method_5438(int slot) { return main.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { main.set(slot, stack); }

    /** Removes up to max items that match from the inventory (all of them for -1); the count removed. */
    public int method_29280(java.util.function.Predicate<class_1799> predicate, int max, class_1263 craftingInventory) {
        int removed = 0;
        for (int i = 0; i < main.size(); i++) {
            class_1799 s = main.get(i);
            if (s.method_7960() || !predicate.test(s)) continue;
            int n = max < 0 ? s.method_7947() : Math.min(max - removed, s.method_7947());
            s.method_7934(n);
            removed += n;
            if (max >= 0 && removed >= max) break;
        }
        return removed;
    }
    /** Merges into matching stacks, then fills empty slots; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            class_1799 in = main.get(i);
            if (!in.method_7960() && class_1799.method_31577(in, stack)) {
                int n = Math.min(in.method_7914() - in.method_7947(), stack.method_7947());
                if (n > 0) {
                    in.method_7933(n);
                    stack.method_7934(n);
                }
            }
        }
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) main.set(i, stack.method_7971(Math.min(stack.method_7914(), stack.method_7947())));
        }
        return stack.method_7960();
    }
    /** Gives the stack, dropping at the player's feet what does not fit. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack) && field_7546.method_37908() instanceof class_3218 world) field_7546.method_5775(world, stack);
    }
    public int count(class_1792 item) {
        int n = 0;
        for (class_1799 s : main) if (s.method_31574(item)) n += s.method_7947();
        return n;
    }
}
