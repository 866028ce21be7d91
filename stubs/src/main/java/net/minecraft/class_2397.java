/* Stand-in for Minecraft's LeavesBlock (block/LeavesBlock). */
package net.minecraft;

public class class_2397 extends class_2248 {
    protected class_2397() { }
    public class_2397(class_4970.class_2251 settings) { super(settings); }
    public static class_2758 field_11199 = class_2758.method_11867("distance", 1, 7);
    public static class_2746 field_11200 = class_2746.method_11825("persistent");
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11199, field_11200); }
}
