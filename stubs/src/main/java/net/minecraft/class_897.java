/* Stand-in for Minecraft's EntityRenderer (client/render/entity/EntityRenderer). */
package net.minecraft;

public class class_897<T extends class_1297, S extends class_10017> {
    protected class_897() { }
    public class_897(class_5617.class_5618 context) { }
    public void method_3936(S state, class_4587 matrices, class_4597 buffers, int light) { }
    public S method_55269() { return null; }
    protected float method_55831(S state) { return 0; }
    public void method_62354(T entity, S state, float tickDelta) { }
}
