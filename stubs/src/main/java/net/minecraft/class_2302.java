/* Stand-in for Minecraft's CropBlock (block/CropBlock). */
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    protected class_2302() { }
    public class_2302(class_4970.class_2251 settings) { super(settings); }
    protected class_1935 method_9832() { return null; }
}
