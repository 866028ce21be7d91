/* Stand-in for Minecraft's PointedDripstoneBlock (block/PointedDripstoneBlock). */
package net.minecraft;

public class class_5689 extends class_2248 {
    protected class_5689() { }
    public class_5689(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_2350> field_28050 = class_2754.of("vertical_direction", class_2350.class, java.util.List.of(class_2350.field_11036, class_2350.field_11033));
    /**
     * Adds only the vertical direction; Minecraft's dripstone also has thickness and waterlogged
     * properties.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_28050); }
}
