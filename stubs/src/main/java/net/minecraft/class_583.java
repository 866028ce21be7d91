/* Stand-in for Minecraft's EntityModel (client/render/entity/model/EntityModel): a model posed from a render state. */
package net.minecraft;

public class class_583<T extends class_10017> extends class_3879 {
    protected class_583() { }
    public class_583(class_630 root) { super(root); }
    public class_583(class_630 root, java.util.function.Function<class_2960, class_1921> layerFactory) { super(root); }
    /** Poses the model for the state: every part starts from its baked pose. */
    public void method_2819(T state) { resetTransforms(); }
}
