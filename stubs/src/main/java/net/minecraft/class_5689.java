/* Stand-in for Minecraft's PointedDripstoneBlock (block/PointedDripstoneBlock). */
package net.minecraft;

public class class_5689 extends class_2248 {
    protected class_5689() { }
    public class_5689(class_4970.class_2251 settings) { }
    public static class_2754<class_2350> field_28050 = null;
}
