/* Stand-in for Minecraft's ConditionalLootFunction (loot/function/ConditionalLootFunction). */
package net.minecraft;

public class class_120 implements class_117 {
    protected final java.util.List<class_5341> conditions;
    protected class_120() { this(java.util.List.of()); }
    public class_120(java.util.List<class_5341> conditions) { this.conditions = conditions; }
    protected class_1799 method_522(class_1799 a0, class_47 a1) { return a0; }
    /** Runs the function when every condition holds. */
    @Override public class_1799 apply(class_1799 stack, class_47 context) {
        for (class_5341 c : conditions) if (!c.test(context)) return stack;
        return method_522(stack, context);
    }
    /** The conditions part of a loot function's codec; conditions have no codec here, so it reads the empty list. */
    protected static <T extends class_120> com.mojang.datafixers.Products.P1<com.mojang.serialization.codecs.RecordCodecBuilder.Mu<T>, java.util.List<class_5341>> method_53344(com.mojang.serialization.codecs.RecordCodecBuilder.Instance<T> instance) {
        return instance.group(com.mojang.serialization.codecs.RecordCodecBuilder.<T, java.util.List<class_5341>>of(fn -> fn.conditions, com.mojang.serialization.MapCodec.unit(java.util.List.of())));
    }
    /** Builds a function from a factory of conditions to function. */
    public static class class_121 implements class_117.class_118 {
        private final java.util.function.Function<java.util.List<class_5341>, class_117> factory;
        protected class_121() { this(c -> new class_120(c)); }
        public class_121(java.util.function.Function<java.util.List<class_5341>, class_117> factory) { this.factory = factory; }
        @Override public class_117 method_515() { return factory.apply(java.util.List.of()); }
    }
}
