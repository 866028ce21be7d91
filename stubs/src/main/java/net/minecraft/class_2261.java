/* Stand-in for Minecraft's PlantBlock (block/PlantBlock). */
package net.minecraft;

public class class_2261 extends class_2248 {
    protected class_2261() { }
    public class_2261(class_4970.class_2251 settings) { super(settings); }
    protected boolean method_9695(class_2680 a0, class_1922 a1, class_2338 a2) { return false; }
}
