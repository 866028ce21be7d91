/* Stand-in for Minecraft's SetCountLootFunction (loot/function/SetCountLootFunction). */
package net.minecraft;

public class class_141 extends class_120 {
    private final class_5658 count;
    protected class_141() { this(java.util.List.of(), class_44.method_32448(1)); }
    private class_141(java.util.List<class_5341> conditions, class_5658 count) { super(conditions); this.count = count; }
    public static class_120.class_121 method_621(class_5658 a0) { return new class_120.class_121(c -> new class_141(c, a0)); }
    /** The stack's count becomes a number drawn from the provider. */
    @Override protected class_1799 method_522(class_1799 stack, class_47 context) {
        stack.method_7939(Math.max(0, count.sampleInt(context.random())));
        return stack;
    }
}
