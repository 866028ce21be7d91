/* Stand-in for Minecraft's WoodType (block/WoodType). */
package net.minecraft;

public class class_4719 {
    protected class_4719() { }
    public static class_4719 field_21676 = null;
    public static class_4719 field_21680 = null;
}
