/* Stand-in for Minecraft's WallBlock (block/WallBlock). */
package net.minecraft;

public class class_2544 extends class_2248 {
    protected class_2544() { }
    public class_2544(class_4970.class_2251 settings) { super(settings); }
}
