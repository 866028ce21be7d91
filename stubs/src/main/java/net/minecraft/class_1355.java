/* Stand-in for a Minecraft type (class_1355) the mod only names. */
package net.minecraft;

public class class_1355 {
    protected class_1355() { }
    public void method_6277(int a0, class_1352 a1) { }
}
