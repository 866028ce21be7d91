/* Stand-in for Minecraft's BlockSoundGroup (sound/BlockSoundGroup). */
package net.minecraft;

public class class_2498 {
    protected class_2498() { }
    /**
     * Groups here carry no sounds, volume or pitch; Minecraft's hold break, step, place, hit and
     * fall sounds.
     */
    public static class_2498 field_11526 = new class_2498();
    public static class_2498 field_11529 = new class_2498();
    public static class_2498 field_11533 = new class_2498();
    public static class_2498 field_11535 = new class_2498();
    public static class_2498 field_11537 = new class_2498();
    public static class_2498 field_11543 = new class_2498();
    public static class_2498 field_11544 = new class_2498();
    public static class_2498 field_11547 = new class_2498();
    public static class_2498 field_16498 = new class_2498();
    public static class_2498 field_17579 = new class_2498();
    public static class_2498 field_17580 = new class_2498();
    public static class_2498 field_22149 = new class_2498();
    public static class_2498 field_27203 = new class_2498();
    public static class_2498 field_27204 = new class_2498();
    public static class_2498 field_28700 = new class_2498();
    public static class_2498 field_29035 = new class_2498();
    public static class_2498 field_40314 = new class_2498();
    public static class_2498 field_42771 = new class_2498();
    public static class_2498 field_47346 = new class_2498();
    public static class_2498 field_48855 = new class_2498();
}
