/* Stand-in for Minecraft's Properties (state/property/Properties). */
package net.minecraft;

/**
 * Only these properties exist here, while Minecraft's class holds many more. None of these fields
 * is final, so code can reassign them, unlike Minecraft's constants.
 */
public class class_2741 {
    protected class_2741() { }
    public static class_2754<class_2350> field_12481 = class_2754.of("facing", class_2350.class, java.util.List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static class_2746 field_12487 = class_2746.method_11825("east");
    public static class_2746 field_12489 = class_2746.method_11825("north");
    public static class_2758 field_12497 = class_2758.method_11867("age", 0, 3);
    public static class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static class_2746 field_12484 = class_2746.method_11825("powered");
    public static class_2746 field_12522 = class_2746.method_11825("triggered");
    public static class_2746 field_12527 = class_2746.method_11825("west");
    public static class_2754<class_2350.class_2351> field_12529 = class_2754.of("axis", class_2350.class_2351.class, java.util.List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
    public static class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static class_2754<class_2771> field_12485 = class_2754.method_11850("type", class_2771.class);
    public static class_2746 field_12537 = class_2746.method_11825("open");
    public static class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static class_2746 field_12540 = class_2746.method_11825("south");
    public static class_2746 field_12548 = class_2746.method_11825("lit");
}
