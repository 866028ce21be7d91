/* Stand-in for Minecraft's NoPenaltyTargeting (entity/ai/NoPenaltyTargeting). */
package net.minecraft;

public class class_5532 {
    protected class_5532() { }
    public static class_243 method_31511(class_1314 a0, int a1, int a2, class_243 a3) { return null; }
}
