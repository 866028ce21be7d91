/* Stand-in for Minecraft's TallPlantBlock (block/TallPlantBlock). */
package net.minecraft;

public class class_2320 extends class_2261 {
    protected class_2320() { }
    public class_2320(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_2756> field_10929 = class_2741.field_12533;
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10929); }
    public static void method_10021(class_1936 a0, class_2680 a1, class_2338 a2, int a3) { }
}
