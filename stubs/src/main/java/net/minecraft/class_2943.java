/* Stand-in for Minecraft's TrackedDataHandlerRegistry (entity/data/TrackedDataHandlerRegistry). */
package net.minecraft;

public class class_2943 {
    protected class_2943() { }
    public static class_2941 field_13319 = new class_2941<Byte>() { };
    public static class_2941 field_13323 = new class_2941<Boolean>() { };
    public static class_2941 field_13327 = new class_2941<Integer>() { };
}
