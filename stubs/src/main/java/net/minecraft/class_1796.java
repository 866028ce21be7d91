/* Stand-in for a Minecraft type (class_1796) the mod only names. */
package net.minecraft;

public class class_1796 {
    protected class_1796() { }
    public void method_62835(class_1799 a0, int a1) { }
    public boolean method_7904(class_1799 a0) { return false; }
}
