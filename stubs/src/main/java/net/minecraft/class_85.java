/* Stand-in for Minecraft's LeafEntry (loot/entry/LeafEntry): an entry with a weight and functions on what it drops. */
package net.minecraft;

public class class_85 extends class_79 {
    private final int weight;
    private final java.util.List<class_117> functions;
    private final java.util.function.Supplier<class_1799> stack;

    protected class_85() { this(1, java.util.List.of(), () -> class_1799.field_8037); }
    protected class_85(int weight, java.util.List<class_117> functions, java.util.function.Supplier<class_1799> stack) {
        this.weight = weight;
        this.functions = functions;
        this.stack = stack;
    }
    /**
     * Fixed at the set weight, whereas the game's entries add quality times the roll's luck and
     * floor the sum at zero.
     */
    @Override public int weight() { return weight; }
    @Override public void generate(java.util.function.Consumer<class_1799> out, class_47 context) {
        class_1799 s = stack.get();
        for (class_117 f : functions) s = f.apply(s, context);
        if (!s.method_7960()) out.accept(s);
    }
    public static class class_86 extends class_79.class_80 {
        private final java.util.function.Supplier<class_1799> stack;
        private int weight = 1;
        private final java.util.List<class_117> functions = new java.util.ArrayList<>();
        protected class_86() { this(() -> class_1799.field_8037); }
        public class_86(java.util.function.Supplier<class_1799> stack) { this.stack = stack; }
        public class_85.class_86 method_437(int a0) { weight = a0; return this; }
        public class_85.class_86 method_438(class_117.class_118 a0) { functions.add(a0.method_515()); return this; }
        @Override public class_79 build() { return new class_85(weight, java.util.List.copyOf(functions), stack); }
    }
}
