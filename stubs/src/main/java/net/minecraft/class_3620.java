/* Stand-in for Minecraft's MapColor (block/MapColor). */
package net.minecraft;

public class class_3620 {
    protected class_3620() { }
    public static class_3620 field_15977 = null;
    public static class_3620 field_15981 = null;
    public static class_3620 field_15984 = null;
    public static class_3620 field_15986 = null;
    public static class_3620 field_15987 = null;
    public static class_3620 field_15992 = null;
    public static class_3620 field_15993 = null;
    public static class_3620 field_15994 = null;
    public static class_3620 field_15995 = null;
    public static class_3620 field_15996 = null;
    public static class_3620 field_15999 = null;
    public static class_3620 field_16000 = null;
    public static class_3620 field_16003 = null;
    public static class_3620 field_16004 = null;
    public static class_3620 field_16005 = null;
    public static class_3620 field_16008 = null;
    public static class_3620 field_16009 = null;
    public static class_3620 field_16010 = null;
    public static class_3620 field_16013 = null;
    public static class_3620 field_16020 = null;
    public static class_3620 field_16022 = null;
    public static class_3620 field_16023 = null;
    public static class_3620 field_16024 = null;
    public static class_3620 field_16025 = null;
    public static class_3620 field_16026 = null;
    public static class_3620 field_16030 = null;
}
