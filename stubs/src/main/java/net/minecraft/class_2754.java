/* Stand-in for Minecraft's EnumProperty (state/property/EnumProperty). */
package net.minecraft;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    protected class_2754() { }
    public class_2754(String name, Class<T> type, java.util.List<T> values) { }
    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) { return null; }
}
