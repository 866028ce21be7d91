/* Stand-in for Minecraft's ItemScatterer (util/ItemScatterer). */
package net.minecraft;

public class class_1264 {
    protected class_1264() { }
    public static void method_66221(class_2680 state, class_1937 world, class_2338 pos) { }
    public static void method_5449(class_1937 a0, double a1, double a2, double a3, class_1799 a4) { }
}
