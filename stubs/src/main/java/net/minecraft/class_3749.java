/* Stand-in for Minecraft's LanternBlock (block/LanternBlock). */
package net.minecraft;

public class class_3749 extends class_2248 {
    protected class_3749() { }
    public class_3749(class_4970.class_2251 settings) { }
    public class_2746 field_16545;
}
