/* Stand-in for Minecraft's RegistryKeys (registry/RegistryKeys). */
package net.minecraft;

public class class_7924 {
    protected class_7924() { }
    public static class_5321 field_41197 = null;
    public static class_5321<class_2378<class_1937>> field_41223 = null;
    public static class_5321<class_2378<class_1959>> field_41236 = null;
    public static class_5321<class_2378<class_2975<?, ?>>> field_41239 = null;
    public static class_5321<class_2378<class_6796>> field_41245 = null;
    public static class_5321<class_2378<class_3195>> field_41246 = null;
    public static class_5321 field_41252 = null;
    public static class_5321 field_41254 = null;
    public static class_5321 field_41265 = null;
    public static class_5321 field_41266 = null;
    public static class_5321 field_42534 = null;
    public static class_5321<class_2378<class_1761>> field_44688 = null;
    public static class_5321 field_50079 = null;
}
