/* Stand-in for Minecraft's StatusEffect (entity/effect/StatusEffect). */
package net.minecraft;

public class class_1291 {
    protected class_1291() { }
    public class_1291(class_4081 category, int color) { }
    public class_1291(class_4081 category, int color, class_2394 particleEffect) { }
    public class_4081 method_18792() { return null; }
    public boolean method_5552(int a0, int a1) { return false; }
    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) { modifiers.add(new class_1322(id, amount, operation)); return this; }
    private final java.util.List<class_1322> modifiers = new java.util.ArrayList<>();
    public java.lang.String method_5567() { return null; }
    public boolean method_5572(class_3218 a0, class_1309 a1, int a2) { return false; }
    public boolean method_5573() { return false; }
}
