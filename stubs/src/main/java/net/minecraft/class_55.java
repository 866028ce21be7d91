/* Stand-in for Minecraft's LootPool (loot/LootPool): rolls picking weighted entries, when its conditions hold. */
package net.minecraft;

public class class_55 {
    private final class_5658 rolls;
    private final java.util.List<class_79> entries;
    private final java.util.List<class_5341> conditions;

    protected class_55() { this(class_44.method_32448(1), java.util.List.of(), java.util.List.of()); }
    private class_55(class_5658 rolls, java.util.List<class_79> entries, java.util.List<class_5341> conditions) {
        this.rolls = rolls;
        this.entries = entries;
        this.conditions = conditions;
    }
    public static class_55.class_56 method_347() { return new class_56(); }
    public java.util.List<class_79> entries() { return entries; }
    /** Each roll picks one entry by weight and adds what it drops. */
    public void generate(java.util.function.Consumer<class_1799> out, class_47 context) {
        for (class_5341 c : conditions) if (!c.test(context)) return;
        int total = 0;
        for (class_79 e : entries) total += Math.max(0, e.weight());
        if (total <= 0) return;
        // Only the pool's rolls: no bonus rolls by luck and no pool functions, which the game's
        // pool has.
        int n = rolls.sampleInt(context.random());
        for (int i = 0; i < n; i++) {
            // Draws even for one entry; the game takes a lone entry without drawing.
            int pick = context.random().method_43048(total);
            for (class_79 e : entries) {
                pick -= Math.max(0, e.weight());
                if (pick < 0) { e.generate(out, context); break; }
            }
        }
    }
    public static class class_56 {
        private class_5658 rolls = class_44.method_32448(1);
        private final java.util.List<class_79> entries = new java.util.ArrayList<>();
        private final java.util.List<class_5341> conditions = new java.util.ArrayList<>();
        protected class_56() { }
        public class_55.class_56 method_351(class_79.class_80 a0) { entries.add(a0.build()); return this; }
        public class_55.class_56 method_352(class_5658 a0) { rolls = a0; return this; }
        public class_55.class_56 method_356(class_5341.class_210 condition) { conditions.add(condition.build()); return this; }
        public class_55 method_355() { return new class_55(rolls, java.util.List.copyOf(entries), java.util.List.copyOf(conditions)); }
    }
}
