/* Stand-in for Minecraft's ModelPart (client/model/ModelPart). */
package net.minecraft;

public class class_630 {
    private final java.util.Map<String, class_630> children;
    public class_630(java.util.Map<String, class_630> children) { this.children = children; }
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
    public boolean field_38456;
    public void method_22698(class_4587 a0, class_4588 a1, int a2, int a3) { }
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
}
