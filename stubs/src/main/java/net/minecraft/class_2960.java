/* Stand-in for Minecraft's Identifier (util/Identifier). */
package net.minecraft;

public class class_2960 {
    protected class_2960() { }
    public class_2960(String namespace, String path) { }
    public static com.mojang.serialization.Codec field_25139 = null;
    public static class_2960 method_12829(java.lang.String a0) { return null; }
    public java.lang.String method_12832() { return null; }
    public java.lang.String method_12836() { return null; }
    public static class_2960 method_60654(java.lang.String a0) { return null; }
    public static class_2960 method_60655(java.lang.String a0, java.lang.String a1) { return null; }
    public static class_2960 method_60656(java.lang.String a0) { return null; }
}
