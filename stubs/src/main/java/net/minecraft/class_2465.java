/* Stand-in for Minecraft's PillarBlock (block/PillarBlock). */
package net.minecraft;

public class class_2465 extends class_2248 {
    protected class_2465() { }
    public class_2465(class_4970.class_2251 settings) { }
    public static class_2754<class_2350.class_2351> field_11459 = null;
}
