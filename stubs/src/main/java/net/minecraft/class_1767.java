/* Stand-in for Minecraft's DyeColor (util/DyeColor). */
package net.minecraft;

public enum class_1767 implements class_3542 {
    field_7947, field_7952, field_7963, field_7964;
    public java.lang.String method_7792() { return null; }
    public static class_1767 method_7793(java.lang.String a0, class_1767 a1) { return null; }
}
