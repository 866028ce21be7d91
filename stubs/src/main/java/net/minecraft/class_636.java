/* Stand-in for a Minecraft type (class_636) the mod only names. */
package net.minecraft;

public class class_636 {
    protected class_636() { }
    public void method_2900(int a0, int a1) { }
}
