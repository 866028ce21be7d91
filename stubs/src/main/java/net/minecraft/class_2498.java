/* Stand-in for Minecraft's BlockSoundGroup (sound/BlockSoundGroup). */
package net.minecraft;

public class class_2498 {
    protected class_2498() { }
    public static class_2498 field_11526 = null;
    public static class_2498 field_11529 = null;
    public static class_2498 field_11533 = null;
    public static class_2498 field_11535 = null;
    public static class_2498 field_11537 = null;
    public static class_2498 field_11543 = null;
    public static class_2498 field_11544 = null;
    public static class_2498 field_11547 = null;
    public static class_2498 field_16498 = null;
    public static class_2498 field_17579 = null;
    public static class_2498 field_17580 = null;
    public static class_2498 field_22149 = null;
    public static class_2498 field_27203 = null;
    public static class_2498 field_27204 = null;
    public static class_2498 field_28700 = null;
    public static class_2498 field_29035 = null;
    public static class_2498 field_40314 = null;
    public static class_2498 field_42771 = null;
    public static class_2498 field_47346 = null;
    public static class_2498 field_48855 = null;
}
