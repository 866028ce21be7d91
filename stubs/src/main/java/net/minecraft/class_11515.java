/* Stand-in for a Minecraft type (class_11515) the mod only names. */
package net.minecraft;

public class class_11515 {
    protected class_11515() { }
    public static Object field_60924 = null;
    public static Object field_60925 = null;
    public static Object field_60926 = null;
}
