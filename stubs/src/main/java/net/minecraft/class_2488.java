/* Stand-in for Minecraft's SnowBlock (block/SnowBlock). */
package net.minecraft;

public class class_2488 extends class_2248 {
    protected class_2488() { }
    public class_2488(class_4970.class_2251 settings) { }
    public static class_2758 field_11518 = null;
}
