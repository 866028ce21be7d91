/* Stand-in for Minecraft's LeavesBlock (block/LeavesBlock). */
package net.minecraft;

public class class_2397 extends class_2248 {
    protected class_2397() { }
    public class_2397(class_4970.class_2251 settings) { }
    public static class_2758 field_11199 = null;
    public static class_2746 field_11200 = null;
}
