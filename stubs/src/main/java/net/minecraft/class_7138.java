/* Stand-in for a Minecraft type (class_7138) the mod only names. */
package net.minecraft;

public class class_7138 {
    protected class_7138() { }
    public class_6544.class_6552 method_42371() { return null; }
}
