/* Stand-in for Minecraft's HandledScreen (client/gui/screen/ingame/HandledScreen). */
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected class_465() { }
    public class_465(T handler, class_1661 inventory, class_2561 title) { }
    public int field_25267;
    public int field_25268;
    public int field_25269;
    public int field_25270;
    public int field_2776;
    public int field_2779;
    public int field_2792;
    public T field_2797;
    public int field_2800;
    public class_2561 field_29347;
    public void method_2380(class_332 a0, int a1, int a2) { }
    protected boolean method_2381(double a0, double a1, int a2, int a3, int a4) { return false; }
    protected void method_2388(class_332 a0, int a1, int a2) { }
    protected void method_2389(class_332 a0, float a1, int a2, int a3) { }
    protected void method_37432() { }
}
