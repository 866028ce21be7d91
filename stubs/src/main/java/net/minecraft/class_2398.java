/* Stand-in for Minecraft's ParticleTypes (particle/ParticleTypes). */
package net.minecraft;

public class class_2398 {
    protected class_2398() { }
    public static class_2400 field_11202 = null;
    public static class_2400 field_11203 = null;
    public static class_2400 field_11204 = null;
    public static class_2400 field_11205 = null;
    public static class_2400 field_11207 = null;
    public static class_2400 field_11211 = null;
    public static class_2400 field_11215 = null;
    public static class_2396<class_2388> field_11217 = null;
    public static class_2400 field_11221 = null;
    public static class_2400 field_11223 = null;
    public static class_2400 field_11224 = null;
    public static class_2400 field_11236 = null;
    public static class_2400 field_11237 = null;
    public static class_2400 field_11239 = null;
    public static class_2400 field_11240 = null;
    public static class_2400 field_11241 = null;
    public static class_2400 field_11248 = null;
    public static class_2400 field_11251 = null;
    public static class_2400 field_17430 = null;
    public static class_2400 field_17741 = null;
    public static class_2400 field_17909 = null;
    public static class_2400 field_22246 = null;
    public static class_2400 field_23114 = null;
    public static class_2400 field_23190 = null;
    public static class_2400 field_23956 = null;
    public static class_2400 field_27783 = null;
    public static class_2400 field_28013 = null;
    public static class_2400 field_28479 = null;
    public static class_2400 field_28802 = null;
    public static class_2400 field_28803 = null;
    public static class_2400 field_29644 = null;
    public static class_2400 field_46911 = null;
    public static class_2400 field_55169 = null;
}
