/* Stand-in for Minecraft's Inventories (inventory/Inventories). */
package net.minecraft;

public class class_1262 {
    protected class_1262() { }
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) { method_5427(view, stacks, true); }
    public static void method_5427(class_11372 view, class_2371<class_1799> stacks, boolean setIfEmpty) {
        if (setIfEmpty || stacks.stream().anyMatch(stack -> !stack.method_7960())) view.values.put("Items", new java.util.ArrayList<>(stacks));
    }
    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        if (view.values.get("Items") instanceof java.util.List<?> saved) {
            for (int i = 0; i < saved.size() && i < stacks.size(); i++) stacks.set(i, (class_1799) saved.get(i));
        }
    }
}
