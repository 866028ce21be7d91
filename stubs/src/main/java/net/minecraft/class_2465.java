/* Stand-in for Minecraft's PillarBlock (block/PillarBlock). */
package net.minecraft;

public class class_2465 extends class_2248 {
    protected class_2465() { }
    public class_2465(class_4970.class_2251 settings) { super(settings); }
    public static class_2754<class_2350.class_2351> field_11459 = class_2754.method_11850("axis", class_2350.class_2351.class);
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11459); }
}
