/* Stand-in for a Minecraft type (class_7471) the mod only names. */
package net.minecraft;

public class class_7471 {
    protected class_7471() { }
    public java.lang.String method_44862() { return null; }
}
