/* Stand-in for Minecraft's FacingBlock (block/FacingBlock). */
package net.minecraft;

public class class_2318 extends class_2248 {
    protected class_2318() { }
    public class_2318(class_4970.class_2251 settings) { }
    public class_2754 field_10927;
}
