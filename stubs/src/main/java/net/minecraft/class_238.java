/* Stand-in for Minecraft's Box (util/math/Box). */
package net.minecraft;

public class class_238 {
    protected class_238() { }
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) { }
    public class_238(class_2338 pos) { }
    public class_238(class_243 a, class_243 b) { }
    public double field_1320;
    public double field_1321;
    public double field_1322;
    public double field_1323;
    public double field_1324;
    public double field_1325;
    public class_238 method_1009(double a0, double a1, double a2) { return null; }
    public class_238 method_1014(double a0) { return null; }
    public class_238 method_989(double a0, double a1, double a2) { return null; }
    public class_238 method_996(class_2338 a0) { return null; }
    public class_238 method_997(class_243 a0) { return null; }
}
