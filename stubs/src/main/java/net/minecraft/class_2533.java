/* Stand-in for Minecraft's TrapdoorBlock (block/TrapdoorBlock). */
package net.minecraft;

public class class_2533 extends class_2383 {
    protected class_2533() { }
    public class_2533(class_8177 type, class_4970.class_2251 settings) { super(settings); }
    public static class_2746 field_11631 = class_2741.field_12537;
    /**
     * Minecraft also adds facing, half, powered, waterlogged.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11631); }
}
