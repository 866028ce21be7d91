/* Stand-in for Minecraft's AreaEffectCloudEntity (entity/AreaEffectCloudEntity). */
package net.minecraft;

public class class_1295 extends class_1297 {
    protected class_1295() { }
    public class_1295(class_1937 world, double x, double y, double z) { }
    public void method_5595(int a0) { }
    public void method_5596(float a0) { }
    public void method_5603(float a0) { }
    public void method_5604(int a0) { }
    public void method_5607(class_1309 a0) { }
    public void method_5608(class_2394 a0) { }
    public void method_5610(class_1293 a0) { }
}
