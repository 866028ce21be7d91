/* Stand-in for Minecraft's BlockSetType (block/BlockSetType). */
package net.minecraft;

public class class_8177 {
    protected class_8177() { }
    public static class_8177 field_42821 = null;
    public static class_8177 field_42823 = null;
    public static class_8177 field_42828 = null;
}
