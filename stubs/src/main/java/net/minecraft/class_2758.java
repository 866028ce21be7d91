/* Stand-in for Minecraft's IntProperty (state/property/IntProperty). */
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    protected class_2758() { }
    public class_2758(String name, int min, int max) { }
    public static class_2758 method_11867(java.lang.String a0, int a1, int a2) { return null; }
}
