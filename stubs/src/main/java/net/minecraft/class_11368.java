/* Stand-in for Minecraft's ReadView (storage/ReadView): reads saved values by key from an NBT compound. */
package net.minecraft;

/**
 * A class wrapping one compound here; in Minecraft ReadView is an interface.
 */
public class class_11368 {
    protected final class_2487 nbt;

    public class_11368(class_2487 nbt) { this.nbt = nbt; }
    public static class_11368 of(class_2487 nbt) { return new class_11368(nbt); }

    public byte method_71421(String key, byte fallback) { return nbt.get(key) instanceof Number n ? n.byteValue() : fallback; }
    public float method_71423(String key, float fallback) { return nbt.get(key) instanceof Number n ? n.floatValue() : fallback; }
    public int method_71424(String key, int fallback) { return nbt.method_68083(key, fallback); }
    public long method_71425(String key, long fallback) { return nbt.method_68080(key, fallback); }
    /** A value decoded with its codec; empty when absent or not decodable. */
    public <T> java.util.Optional<T> method_71426(String key, com.mojang.serialization.Codec<T> codec) {
        if (!nbt.contains(key)) return java.util.Optional.empty();
        // The value is decoded from a JSON copy, whereas Minecraft's view parses the NBT element
        // directly with its own ops.
        return codec.parse(com.mojang.serialization.JsonOps.INSTANCE, class_2487.toJson(nbt.get(key))).result();
    }
    public String method_71428(String key, String fallback) { return nbt.method_10558(key).orElse(fallback); }
    public boolean method_71433(String key, boolean fallback) { return nbt.method_68566(key, fallback); }
    public java.util.Optional<String> method_71441(String key) { return nbt.method_10558(key); }
    public java.util.Optional<int[]> method_71442(String key) {
        Object v = nbt.get(key);
        if (v instanceof int[] ints) return java.util.Optional.of(ints);
        // A list of numbers is also read as an int array here; Minecraft's view gives empty for
        // anything but an int array tag.
        if (v instanceof java.util.List<?> list) return java.util.Optional.of(list.stream().mapToInt(o -> ((Number) o).intValue()).toArray());
        return java.util.Optional.empty();
    }
}
