/* Stand-in for Minecraft's LootTable (loot/LootTable): pools rolled in turn. */
package net.minecraft;

public class class_52 {
    private final java.util.List<class_55> pools;
    protected class_52() { this(java.util.List.of()); }
    private class_52(java.util.List<class_55> pools) { this.pools = pools; }
    public static class_52.class_53 method_324() { return new class_53(); }
    public java.util.List<class_55> pools() { return pools; }
    /** Rolls every pool with the world's random. */
    public it.unimi.dsi.fastutil.objects.ObjectArrayList<class_1799> method_51878(class_8567 parameters) {
        // Only the pools run here: the table has no functions of its own, and stacks over their
        // max count are not split as in the game.
        it.unimi.dsi.fastutil.objects.ObjectArrayList<class_1799> out = new it.unimi.dsi.fastutil.objects.ObjectArrayList<>();
        class_47 context = new class_47(parameters);
        for (class_55 pool : pools) pool.generate(out::add, context);
        return out;
    }
    public static class class_53 {
        private final java.util.List<class_55> pools = new java.util.ArrayList<>();
        protected class_53() { }
        public class_52.class_53 method_336(class_55.class_56 a0) { pools.add(a0.method_355()); return this; }
        public class_52 method_338() { return new class_52(java.util.List.copyOf(pools)); }
    }
}
