/* Stand-in for a Minecraft type (class_10799) the mod only names. */
package net.minecraft;

public class class_10799 {
    protected class_10799() { }
    public static Object field_56883 = null;
}
