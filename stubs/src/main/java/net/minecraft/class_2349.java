/* Stand-in for Minecraft's FenceGateBlock (block/FenceGateBlock). */
package net.minecraft;

public class class_2349 extends class_2383 {
    protected class_2349() { }
    public class_2349(class_4719 type, class_4970.class_2251 settings) { super(settings); }
}
