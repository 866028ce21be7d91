/* Stand-in for Minecraft's BlockBox (util/math/BlockBox). */
package net.minecraft;

public class class_3341 {
    protected class_3341() { }
    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { }
    public class_3341(class_2338 pos) { }
    public boolean method_14657(class_3341 a0) { return false; }
    public class_3341 method_35410(int a0) { return null; }
    public int method_35415() { return 0; }
    public int method_35416() { return 0; }
    public int method_35417() { return 0; }
    public int method_35418() { return 0; }
    public int method_35420() { return 0; }
    public boolean method_47593(int a0, int a1, int a2) { return false; }
}
