/* Stand-in for Minecraft's ConditionalLootFunction (loot/function/ConditionalLootFunction). */
package net.minecraft;

public class class_120 {
    protected class_120() { }
    public class_120(java.util.List<class_5341> conditions) { }
    protected class_1799 method_522(class_1799 a0, class_47 a1) { return null; }
    public com.mojang.datafixers.Products.P1 method_53344(com.mojang.serialization.codecs.RecordCodecBuilder.Instance a0) { return null; }
    public static class class_121 {
        protected class_121() { }
    }
}
