/* Stand-in for Minecraft's StairsBlock (block/StairsBlock). */
package net.minecraft;

public class class_2510 extends class_2248 {
    protected class_2510() { }
    public class_2510(class_2680 baseState, class_4970.class_2251 settings) { super(settings); }
}
