/* Stand-in for Minecraft's BossBar (entity/boss/BossBar). */
package net.minecraft;

public class class_1259 {
    protected class_1259() { }
    public class_1259(java.util.UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) { }
    public class_1259 method_5406(boolean a0) { return null; }
    public void method_5408(float a0) { }
    public void method_5413(class_2561 a0) { }
    public void method_5416(class_1259.class_1260 a0) { }
    public enum class_1260 {
        field_5780, field_5782, field_5783, field_5784, field_5785;
    }
    public enum class_1261 {
        field_5791, field_5795;
    }
}
