/* Stand-in for Minecraft's CustomModelDataComponent (component/type/CustomModelDataComponent). */
package net.minecraft;

public class class_9280 {
    protected class_9280() { }
    public class_9280(java.util.List<Float> floats, java.util.List<Boolean> flags, java.util.List<String> strings, java.util.List<Integer> colors) { }
}
