/* Stand-in for a Minecraft type (class_3609) the mod only names. */
package net.minecraft;

public class class_3609 extends class_3611 {
    protected class_3609() { }
    public class_3610 method_15729(boolean a0) { return null; }
}
