/* Stand-in for Minecraft's ModelPartBuilder (client/model/ModelPartBuilder). */
package net.minecraft;

public class class_5606 {
    protected class_5606() { }
    public class_5606 method_32096() { return this; }
    public class_5606 method_32097(float a0, float a1, float a2, float a3, float a4, float a5) { return this; }
    public class_5606 method_32098(float a0, float a1, float a2, float a3, float a4, float a5, class_5605 a6) { return this; }
    public class_5606 method_32101(int a0, int a1) { return this; }
    public class_5606 method_32106(boolean a0) { return this; }
    public static class_5606 method_32108() { return new class_5606(); }
}
