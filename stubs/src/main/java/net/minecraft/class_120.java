/* Stand-in for Minecraft's ConditionalLootFunction (loot/function/ConditionalLootFunction). */
package net.minecraft;

public class class_120 implements class_117 {
    protected final java.util.List<class_5341> conditions;
    protected class_120() { this(java.util.List.of()); }
    public class_120(java.util.List<class_5341> conditions) { this.conditions = conditions; }
    protected class_1799 method_522(class_1799 a0, class_47 a1) { return null; }
    /** The conditions part of a loot function's codec; conditions have no codec here, so it reads the empty list. */
    protected static <T extends class_120> com.mojang.datafixers.Products.P1<com.mojang.serialization.codecs.RecordCodecBuilder.Mu<T>, java.util.List<class_5341>> method_53344(com.mojang.serialization.codecs.RecordCodecBuilder.Instance<T> instance) {
        return instance.group(com.mojang.serialization.codecs.RecordCodecBuilder.<T, java.util.List<class_5341>>of(fn -> fn.conditions, com.mojang.serialization.MapCodec.unit(java.util.List.of())));
    }
    public static class class_121 implements class_117.class_118 {
        protected class_121() { }
    }
}
