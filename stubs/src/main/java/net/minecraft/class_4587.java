/* Stand-in for Minecraft's MatrixStack (client/util/math/MatrixStack): a stack of transforms, with the scale of each kept apart. */
package net.minecraft;

public class class_4587 {
    private final java.util.ArrayDeque<float[]> scales = new java.util.ArrayDeque<>();
    private final java.util.ArrayDeque<org.joml.Matrix4f> matrices = new java.util.ArrayDeque<>();

    public class_4587() {
        scales.push(new float[] {1, 1, 1});
        matrices.push(new org.joml.Matrix4f());
    }
    public void method_22903() {
        scales.push(scales.peek().clone());
        matrices.push(new org.joml.Matrix4f(matrices.peek()));
    }
    public void method_22905(float x, float y, float z) {
        float[] top = scales.peek();
        top[0] *= x;
        top[1] *= y;
        top[2] *= z;
        matrices.peek().scale(x, y, z);
    }
    public void method_22907(org.joml.Quaternionf rotation) { matrices.peek().rotate(rotation); }
    public void method_22909() {
        scales.pop();
        matrices.pop();
    }
    public void method_46416(float x, float y, float z) { matrices.peek().translate(x, y, z); }
    /** The scale of the top entry, per axis. */
    public float[] scale() { return scales.peek().clone(); }
    /** The top entry's transform. */
    public org.joml.Matrix4f matrix() { return matrices.peek(); }
}
