/* Stand-in for Minecraft's PressurePlateBlock (block/PressurePlateBlock). */
package net.minecraft;

public class class_2440 extends class_2231 {
    protected class_2440() { }
    public class_2440(class_8177 type, class_4970.class_2251 settings) { super(settings); }
}
