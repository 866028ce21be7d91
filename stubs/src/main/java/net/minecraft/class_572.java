/* Stand-in for Minecraft's BipedEntityModel (client/render/entity/model/BipedEntityModel). */
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    protected class_572() { }
    public class_572(class_630 root) { super(root); }
    public void method_17087(T state) { }
    @Override public void method_2819(T state) { method_17087(state); }
    public class_630 field_27433;
    public class_630 field_3391;
    public class_630 field_3392;
    public class_630 field_3397;
    public class_630 field_3398;
    public class_630 field_3401;
    public void method_2805(boolean a0) { }
    public static class_5609 method_32011(class_5605 a0, float a1) { return null; }
    public void method_64254(class_572 a0) { }
    public enum class_573 {
        field_3403;
    }
}
