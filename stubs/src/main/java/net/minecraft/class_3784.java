/* Stand-in for a Minecraft type (class_3784) the mod only names. */
package net.minecraft;

public class class_3784 {
    protected class_3784() { }
    public class_3785.class_3786 method_16624() { return null; }
}
