/* Stand-in for Minecraft's StructureTemplate (structure/StructureTemplate). */
package net.minecraft;

public class class_3499 {
    protected class_3499() { }
    public static class_2338 method_15171(class_3492 a0, class_2338 a1) { return null; }
    public boolean method_15172(class_5425 a0, class_2338 a1, class_2338 a2, class_3492 a3, class_5819 a4, int a5) { return false; }
}
