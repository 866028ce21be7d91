/* Stand-in for Minecraft's StatusEffects (entity/effect/StatusEffects). */
package net.minecraft;

public class class_1294 {
    protected class_1294() { }
    public static class_6880<class_1291> field_38092 = null;
    public static class_6880<class_1291> field_5898 = null;
    public static class_6880<class_1291> field_5899 = null;
    public static class_6880<class_1291> field_5900 = null;
    public static class_6880<class_1291> field_5902 = null;
    public static class_6880<class_1291> field_5903 = null;
    public static class_6880<class_1291> field_5904 = null;
    public static class_6880<class_1291> field_5905 = null;
    public static class_6880<class_1291> field_5906 = null;
    public static class_6880<class_1291> field_5907 = null;
    public static class_6880<class_1291> field_5909 = null;
    public static class_6880<class_1291> field_5910 = null;
    public static class_6880<class_1291> field_5911 = null;
    public static class_6880<class_1291> field_5912 = null;
    public static class_6880<class_1291> field_5913 = null;
    public static class_6880<class_1291> field_5914 = null;
    public static class_6880<class_1291> field_5916 = null;
    public static class_6880<class_1291> field_5917 = null;
    public static class_6880<class_1291> field_5918 = null;
    public static class_6880<class_1291> field_5919 = null;
    public static class_6880<class_1291> field_5920 = null;
    public static class_6880<class_1291> field_5922 = null;
    public static class_6880<class_1291> field_5923 = null;
    public static class_6880<class_1291> field_5924 = null;
    public static class_6880<class_1291> field_5925 = null;
    public static class_6880<class_1291> field_5926 = null;
}
