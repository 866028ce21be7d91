/* Stand-in for Minecraft's WriteView (storage/WriteView): writes saved values by key into an NBT compound. */
package net.minecraft;

public class class_11372 {
    protected final class_2487 nbt;

    public class_11372(class_2487 nbt) { this.nbt = nbt; }
    public static class_11372 of(class_2487 nbt) { return new class_11372(nbt); }

    public void method_71462(String key, byte value) { nbt.put(key, value); }
    public void method_71464(String key, float value) { nbt.put(key, value); }
    public void method_71465(String key, int value) { nbt.put(key, value); }
    public void method_71466(String key, long value) { nbt.put(key, value); }
    public void method_71469(String key, String value) { nbt.put(key, value); }
    public void method_71472(String key, boolean value) { nbt.put(key, value); }
    public void method_71473(String key, int[] value) { nbt.put(key, value.clone()); }
    /** A value encoded with its codec; nothing is written for null or what the codec refuses. */
    public <T> void method_71477(String key, com.mojang.serialization.Codec<T> codec, T value) {
        if (value == null) return;
        codec.encodeStart(com.mojang.serialization.JsonOps.INSTANCE, value).result().ifPresent(json -> nbt.put(key, class_2487.fromJson(json)));
    }
    public void method_71478(String key) { nbt.values().remove(key); }
}
