/* Stand-in for Minecraft's WriteView (storage/WriteView): writes saved values by key into a plain map. */
package net.minecraft;

public class class_11372 {
    protected final java.util.Map<String, Object> values;
    public class_11372(java.util.Map<String, Object> values) { this.values = values; }
    public void method_71462(String key, byte value) { values.put(key, value); }
    public void method_71464(String key, float value) { values.put(key, value); }
    public void method_71465(String key, int value) { values.put(key, value); }
    public void method_71466(String key, long value) { values.put(key, value); }
    public void method_71469(String key, String value) { values.put(key, value); }
    public void method_71472(String key, boolean value) { values.put(key, value); }
    public void method_71473(String key, int[] value) { values.put(key, value); }
    public <T> void method_71477(String key, com.mojang.serialization.Codec<T> codec, T value) { if (value != null) values.put(key, value); }
    public void method_71478(String key) { values.remove(key); }
}
