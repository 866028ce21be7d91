/* Stand-in for a Minecraft type (class_1702) the mod only names. */
package net.minecraft;

public class class_1702 {
    protected class_1702() { }
    public void method_7580(int a0) { }
    public void method_7581(float a0) { }
    public void method_7585(int a0, float a1) { }
    public int method_7586() { return 0; }
}
