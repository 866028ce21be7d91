/* Stand-in for Minecraft's ModelPart (client/model/ModelPart). */
package net.minecraft;

public class class_630 {
    private final java.util.List<Cuboid> cuboids;
    private final java.util.Map<String, class_630> children;
    public class_630(java.util.Map<String, class_630> children) { this(java.util.List.of(), children); }
    /** A visible part with its own boxes and its named children. */
    public class_630(java.util.List<Cuboid> cuboids, java.util.Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
        field_3665 = true;
        field_37938 = field_37939 = field_37940 = 1.0f;
    }
    /** The pose the part was baked with, which it goes back to on reset. */
    public void setDefaultTransform(class_5603 transform) {
        defaultTransform = transform;
        resetTransform();
    }
    /** Back to the baked pivot and rotation, at scale 1. */
    public void resetTransform() {
        field_3657 = defaultTransform.pivotX;
        field_3656 = defaultTransform.pivotY;
        field_3655 = defaultTransform.pivotZ;
        field_3654 = defaultTransform.pitch;
        field_3675 = defaultTransform.yaw;
        field_3674 = defaultTransform.roll;
        field_37938 = field_37939 = field_37940 = 1.0f;
    }
    protected class_630() { this(java.util.Map.of()); }
    public float field_3654;
    public float field_3655;
    public float field_3656;
    public float field_3657;
    public boolean field_3665;
    public float field_3674;
    public float field_3675;
    public float field_37938;
    public float field_37939;
    public float field_37940;
    private class_5603 defaultTransform = class_5603.field_27701;
    public boolean field_38456;
    /**
     * Draws the part into the consumer, moved to its pivot, turned and scaled: its own boxes (unless
     * hidden), then its children. An invisible part draws nothing, and nothing is drawn without a consumer.
     */
    public void method_22698(class_4587 matrices, class_4588 consumer, int light, int overlay) {
        if (!field_3665 || consumer == null || (cuboids.isEmpty() && children.isEmpty())) return;
        matrices.method_22903();
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        matrices.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        matrices.method_22905(field_37938, field_37939, field_37940);
        if (!field_38456) {
            for (Cuboid cuboid : cuboids) cuboid.draw(matrices.matrix(), consumer, light, overlay);
        }
        for (class_630 child : children.values()) child.method_22698(matrices, consumer, light, overlay);
        matrices.method_22909();
    }
    /** Takes the other part's pivot, rotation and scale. */
    public void copyTransform(class_630 other) {
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_37938 = other.field_37938;
        field_37939 = other.field_37939;
        field_37940 = other.field_37940;
    }
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }
    /** This part and every part below it. */
    public java.util.List<class_630> method_32088() {
        java.util.List<class_630> all = new java.util.ArrayList<>();
        all.add(this);
        for (class_630 child : children.values()) all.addAll(child.method_32088());
        return all;
    }
    /** A box in model units (sixteenths of a block), already grown by its dilation. */
    public record Cuboid(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        /** Its six faces, four corners each, placed by the matrix. */
        void draw(org.joml.Matrix4f matrix, class_4588 consumer, int light, int overlay) {
            float[] xs = {minX, maxX}, ys = {minY, maxY}, zs = {minZ, maxZ};
            int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
            for (int[] face : faces) {
                for (int corner : face) {
                    org.joml.Vector3f p = matrix.transformPosition(xs[corner >> 2 & 1] / 16.0F, ys[corner >> 1 & 1] / 16.0F,
                            zs[corner & 1] / 16.0F, new org.joml.Vector3f());
                    consumer.vertex(p.x, p.y, p.z, light, overlay);
                }
            }
        }
    }
}
