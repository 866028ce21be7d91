/* Stand-in for Minecraft's FeatureRenderer (client/render/entity/feature/FeatureRenderer). */
package net.minecraft;

public class class_3887<S extends class_10017, M extends class_583<? super S>> {
    protected class_3887() { }
    public class_3887(class_3883<S, M> context) { }
    public class_583 method_17165() { return null; }
    public void method_4199(class_4587 a0, class_4597 a1, int a2, class_10017 a3, float a4, float a5) { }
}
