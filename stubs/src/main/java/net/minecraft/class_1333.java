/* Stand-in for a Minecraft type (class_1333) the mod only names. */
package net.minecraft;

public class class_1333 {
    protected class_1333() { }
    public void method_6226(class_1297 a0, float a1, float a2) { }
}
