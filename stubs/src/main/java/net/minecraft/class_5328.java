/* Stand-in for Minecraft's ItemUsage (item/ItemUsage). */
package net.minecraft;

public class class_5328 {
    protected class_5328() { }
    public static class_1799 method_30012(class_1799 a0, class_1657 a1, class_1799 a2) { return null; }
}
