/* Stand-in for Minecraft's MoveControl (entity/ai/control/MoveControl). */
package net.minecraft;

public class class_1335 {
    protected class_1335() { }
    public class_1335(class_1308 entity) { }
    public double field_6367;
    public double field_6369;
    public double field_6370;
    public class_1308 field_6371;
    public double field_6372;
    public class_1335.class_1336 field_6374;
    public void method_6239(double a0, double a1, double a2, double a3) { }
    public void method_6240() { }
    public void method_6243(float a0, float a1) { }
    public enum class_1336 {
        field_6377, field_6378;
    }
}
