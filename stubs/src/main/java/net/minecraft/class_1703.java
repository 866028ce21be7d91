/* Stand-in for Minecraft's ScreenHandler (screen/ScreenHandler). */
package net.minecraft;

public class class_1703 {
    protected class_1703() { }
    public class_1703(class_3917<?> type, int syncId) { }
    public final class_2371<class_1735> field_7761 = new class_2371<>(new java.util.ArrayList<>());
    public int field_7763;
    public void method_17359(class_1263 a0, int a1) { }
    public void method_17360(class_3913 a0) { }
    public void method_17361(class_3913 a0, int a1) { }
    public class_1799 method_34255() { return null; }
    public void method_7595(class_1657 a0) { }
    public boolean method_7597(class_1657 a0) { return false; }
    public class_1799 method_7601(class_1657 a0, int a1) { return null; }
    public boolean method_7604(class_1657 a0, int a1) { return false; }
    public static int method_7608(class_2586 a0) { return 0; }
    public class_1735 method_7611(int a0) { return null; }
    public boolean method_7616(class_1799 a0, int a1, int a2, boolean a3) { return false; }
    public class_1735 method_7621(class_1735 a0) { field_7761.add(a0); return a0; }
}
