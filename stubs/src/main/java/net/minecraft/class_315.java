/* Stand-in for a Minecraft type (class_315) the mod only names. */
package net.minecraft;

public class class_315 {
    protected class_315() { }
    public boolean field_1842;
    public class_7172 method_42565() { return null; }
}
