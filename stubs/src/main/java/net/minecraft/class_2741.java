/* Stand-in for Minecraft's Properties (state/property/Properties). */
package net.minecraft;

public class class_2741 {
    protected class_2741() { }
    public static class_2754<class_2350> field_12481 = null;
    public static class_2746 field_12487 = null;
    public static class_2746 field_12489 = null;
    public static class_2758 field_12497 = null;
    public static class_2746 field_12508 = null;
    public static class_2746 field_12522 = null;
    public static class_2746 field_12527 = null;
    public static class_2754<class_2350.class_2351> field_12529 = null;
    public static class_2754<class_2756> field_12533 = null;
    public static class_2746 field_12537 = null;
    public static class_2758 field_12538 = null;
    public static class_2746 field_12540 = null;
    public static class_2746 field_12548 = null;
}
