/* Stand-in for Minecraft's Inventories (inventory/Inventories): a list of stacks saved under "Items", copied. */
package net.minecraft;

public class class_1262 {
    protected class_1262() { }
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) { method_5427(view, stacks, true); }
    public static void method_5427(class_11372 view, class_2371<class_1799> stacks, boolean setIfEmpty) {
        if (!setIfEmpty && stacks.stream().allMatch(class_1799::method_7960)) return;
        // Every slot is copied, empty ones too, and read back by list position; the game saves
        // filled stacks with their slot numbers.
        java.util.List<class_1799> copies = new java.util.ArrayList<>();
        for (class_1799 stack : stacks) copies.add(stack.method_7972());
        view.nbt.put("Items", copies);
    }
    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        if (view.nbt.get("Items") instanceof java.util.List<?> saved) {
            for (int i = 0; i < saved.size() && i < stacks.size(); i++) stacks.set(i, ((class_1799) saved.get(i)).method_7972());
        }
    }
}
