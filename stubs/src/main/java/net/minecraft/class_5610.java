/* Stand-in for Minecraft's ModelPartData (client/model/ModelPartData). */
package net.minecraft;

public class class_5610 {
    private final java.util.Map<String, class_5610> children = new java.util.LinkedHashMap<>();
    private class_5603 transform = class_5603.field_27701;
    private java.util.List<class_630.Cuboid> cuboids = java.util.List.of();
    protected class_5610() { }
    /** Adds (or replaces) the named child part. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610();
        if (transform != null) child.transform = transform;
        child.cuboids = builder.cuboids();
        children.put(name, child);
        return child;
    }
    /**
     * Bakes without a texture size, so the parts carry box corners only and no texture
     * coordinates, unlike Minecraft's part baking.
     */
    class_630 bake() {
        java.util.Map<String, class_630> parts = new java.util.LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.bake()));
        class_630 part = new class_630(cuboids, parts);
        part.setDefaultTransform(transform);
        return part;
    }
}
