/* Stand-in for Minecraft's MatrixStack (client/util/math/MatrixStack). */
package net.minecraft;

public class class_4587 {
    protected class_4587() { }
    public void method_22903() { }
    public void method_22905(float a0, float a1, float a2) { }
    public void method_22907(org.joml.Quaternionf a0) { }
    public void method_22909() { }
    public void method_46416(float a0, float a1, float a2) { }
}
