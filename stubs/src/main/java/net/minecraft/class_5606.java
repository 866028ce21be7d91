/* Stand-in for Minecraft's ModelPartBuilder (client/model/ModelPartBuilder): the boxes of one part, grown by their dilation. */
package net.minecraft;

public class class_5606 {
    private final java.util.List<class_630.Cuboid> cuboids = new java.util.ArrayList<>();
    protected class_5606() { }
    public class_5606 method_32096() { return this; }
    public class_5606 method_32097(float x, float y, float z, float width, float height, float depth) {
        return method_32098(x, y, z, width, height, depth, class_5605.field_27715);
    }
    public class_5606 method_32098(float x, float y, float z, float width, float height, float depth, class_5605 dilation) {
        cuboids.add(new class_630.Cuboid(x - dilation.radiusX, y - dilation.radiusY, z - dilation.radiusZ,
                x + width + dilation.radiusX, y + height + dilation.radiusY, z + depth + dilation.radiusZ));
        return this;
    }
    /**
     * The texture offset here and mirror flag below are ignored; the game's builder applies them
     * to later boxes.
     */
    public class_5606 method_32101(int a0, int a1) { return this; }
    public class_5606 method_32106(boolean a0) { return this; }
    public static class_5606 method_32108() { return new class_5606(); }
    /** The boxes added so far. */
    java.util.List<class_630.Cuboid> cuboids() { return java.util.List.copyOf(cuboids); }
}
