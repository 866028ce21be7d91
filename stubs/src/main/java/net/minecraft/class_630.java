/* Stand-in for Minecraft's ModelPart (client/model/ModelPart). */
package net.minecraft;

public class class_630 {
    protected class_630() { }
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
    public class_630 method_32086(java.lang.String a0) { return null; }
    public java.util.List<class_630> method_32088() { return null; }
}
