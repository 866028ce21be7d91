/* Stand-in for Minecraft's ToolMaterial (item/ToolMaterial). */
package net.minecraft;

public class class_9886 {
    protected class_9886() { }
    public static class_9886 field_52587 = new class_9886();
    public static class_9886 field_52590 = new class_9886();
}
