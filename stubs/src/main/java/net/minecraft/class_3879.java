/* Stand-in for Minecraft's Model (client/model/Model): a tree of model parts under one root. */
package net.minecraft;

public class class_3879 {
    protected class_630 root;
    protected class_3879() { }
    protected class_3879(class_630 root) { this.root = root; }
    /** Draws the whole tree from its root. */
    public void method_60879(class_4587 matrices, class_4588 consumer, int light, int overlay) {
        if (root != null) root.method_22698(matrices, consumer, light, overlay);
    }
    public class_630 method_63512() { return root; }
    /** Every part back to its baked pose. */
    public void resetTransforms() { if (root != null) root.method_32088().forEach(class_630::resetTransform); }
}
