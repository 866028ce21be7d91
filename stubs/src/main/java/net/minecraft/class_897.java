/* Stand-in for Minecraft's EntityRenderer (client/render/entity/EntityRenderer). */
package net.minecraft;

public class class_897<T extends class_1297, S extends class_10017> {
    protected class_897() { }
    public class_897(class_5617.class_5618 context) { }
    public void method_3936(class_10017 a0, class_4587 a1, class_4597 a2, int a3) { }
    public class_10017 method_55269() { return null; }
    protected float method_55831(class_10017 a0) { return 0; }
    public void method_62354(class_1297 a0, class_10017 a1, float a2) { }
}
