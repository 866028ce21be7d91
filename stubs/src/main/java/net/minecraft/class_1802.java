/* Stand-in for Minecraft's Items (item/Items). */
package net.minecraft;

public class class_1802 {
    protected class_1802() { }
    public static class_1792 field_17528 = null;
    public static class_1792 field_17534 = null;
    public static class_1792 field_20417 = null;
    public static class_1792 field_8077 = null;
    public static class_1792 field_8102 = null;
    public static class_1792 field_8103 = null;
    public static class_1792 field_8107 = null;
    public static class_1792 field_8162 = null;
    public static class_1792 field_8175 = null;
    public static class_1792 field_8187 = null;
    public static class_1792 field_8207 = null;
    public static class_1792 field_8255 = null;
    public static class_1792 field_8264 = null;
    public static class_1792 field_8279 = null;
    public static class_1792 field_8324 = null;
    public static class_1792 field_8367 = null;
    public static class_1792 field_8397 = null;
    public static class_1792 field_8399 = null;
    public static class_1792 field_8428 = null;
    public static class_1792 field_8448 = null;
    public static class_1792 field_8463 = null;
    public static class_1792 field_8469 = null;
    public static class_1792 field_8479 = null;
    public static class_1792 field_8550 = null;
    public static class_1792 field_8572 = null;
    public static class_1792 field_8574 = null;
    public static class_1792 field_8586 = null;
    public static class_1792 field_8600 = null;
    public static class_1792 field_8620 = null;
    public static class_1792 field_8639 = null;
    public static class_1792 field_8687 = null;
    public static class_1792 field_8705 = null;
    public static class_1792 field_8741 = null;
    public static class_1792 field_8745 = null;
    public static class_1792 field_8814 = null;
    public static class_1792 field_8868 = null;
    public static class_1792 field_8884 = null;
}
