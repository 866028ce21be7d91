/* Stand-in for Minecraft's ItemGroups (item/ItemGroups). */
package net.minecraft;

public class class_7706 {
    protected class_7706() { }
    public static class_5321 field_40202 = null;
    public static class_5321 field_41060 = null;
    public static class_5321 field_41061 = null;
}
