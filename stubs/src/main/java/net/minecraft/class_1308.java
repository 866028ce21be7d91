/* Stand-in for Minecraft's MobEntity (entity/mob/MobEntity). */
package net.minecraft;

public class class_1308 extends class_1309 implements class_9817, class_8152, class_9460 {
    protected class_1308() { }
    public class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }
    public class_1355 field_6185;
    public int field_6194;
    public class_1355 field_6201;
    public class_1335 field_6207;
    public boolean method_17326() { return false; }
    public void method_18408(class_2338 a0, int a1) { }
    public void method_19540(boolean a0) { }
    protected boolean method_23734() { return false; }
    public static class_5132.class_5133 method_26828() { return new class_5132.class_5133(); }
    public class_1799 method_56676() { return null; }
    public void method_56678(class_1799 a0) { }
    public void method_5930(float a0) { }
    public class_1408 method_5942() { return null; }
    public class_1315 method_5943(class_5425 a0, class_1266 a1, class_3730 a2, class_1315 a3) { return null; }
    public void method_5952(boolean a0) { }
    protected void method_5958(class_3218 a0) { }
    protected void method_5959() { }
    public class_1335 method_5962() { return null; }
    protected void method_5964(class_5819 a0, class_1266 a1) { }
    public int method_5970() { return 0; }
    public void method_5971() { }
    public boolean method_5974(double a0) { return false; }
    public int method_5978() { return 0; }
    public boolean method_5979(class_1936 a0, class_3730 a1) { return false; }
    public void method_5980(class_1309 a0) { }
    public class_1333 method_5988() { return null; }
    public class_1269 method_5992(class_1657 a0, class_1268 a1) { return null; }
    public class_1334 method_5993() { return null; }
    protected class_3414 method_5994() { return null; }
    public boolean method_6510() { return false; }
}
