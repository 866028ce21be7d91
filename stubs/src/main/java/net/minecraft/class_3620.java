/* Stand-in for Minecraft's MapColor (block/MapColor). */
package net.minecraft;

/**
 * Each color here is an empty instance with no id and no color value, so the fields differ only by
 * identity, unlike Minecraft's MapColor, whose final constants each hold both.
 */
public class class_3620 {
    protected class_3620() { }
    public static class_3620 field_15977 = new class_3620();
    public static class_3620 field_15981 = new class_3620();
    public static class_3620 field_15984 = new class_3620();
    public static class_3620 field_15986 = new class_3620();
    public static class_3620 field_15987 = new class_3620();
    public static class_3620 field_15992 = new class_3620();
    public static class_3620 field_15993 = new class_3620();
    public static class_3620 field_15994 = new class_3620();
    public static class_3620 field_15995 = new class_3620();
    public static class_3620 field_15996 = new class_3620();
    public static class_3620 field_15999 = new class_3620();
    public static class_3620 field_16000 = new class_3620();
    public static class_3620 field_16003 = new class_3620();
    public static class_3620 field_16004 = new class_3620();
    public static class_3620 field_16005 = new class_3620();
    public static class_3620 field_16008 = new class_3620();
    public static class_3620 field_16009 = new class_3620();
    public static class_3620 field_16010 = new class_3620();
    public static class_3620 field_16013 = new class_3620();
    public static class_3620 field_16020 = new class_3620();
    public static class_3620 field_16022 = new class_3620();
    public static class_3620 field_16023 = new class_3620();
    public static class_3620 field_16024 = new class_3620();
    public static class_3620 field_16025 = new class_3620();
    public static class_3620 field_16026 = new class_3620();
    public static class_3620 field_16030 = new class_3620();
}
