/* Stand-in for Minecraft's TrapdoorBlock (block/TrapdoorBlock). */
package net.minecraft;

public class class_2533 extends class_2383 {
    protected class_2533() { }
    public class_2533(class_8177 type, class_4970.class_2251 settings) { }
    public static class_2746 field_11631 = null;
}
