/* Stand-in for Minecraft's CustomModelDataComponent (component/type/CustomModelDataComponent): values an item model reads (floats, flags, strings, colours). */
package net.minecraft;

public record class_9280(java.util.List<Float> floats, java.util.List<Boolean> flags, java.util.List<String> strings, java.util.List<Integer> colors) {
}
