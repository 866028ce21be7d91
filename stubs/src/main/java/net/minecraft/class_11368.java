/* Stand-in for Minecraft's ReadView (storage/ReadView): reads saved values by key from a plain map. */
package net.minecraft;

public class class_11368 {
    protected final java.util.Map<String, Object> values;
    public class_11368(java.util.Map<String, Object> values) { this.values = values; }
    private <T> T get(String key, Class<T> type, T fallback) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : fallback;
    }
    public byte method_71421(String key, byte fallback) { return get(key, Byte.class, fallback); }
    public float method_71423(String key, float fallback) { return get(key, Float.class, fallback); }
    public int method_71424(String key, int fallback) { return get(key, Integer.class, fallback); }
    public long method_71425(String key, long fallback) { return get(key, Long.class, fallback); }
    @SuppressWarnings("unchecked")
    public <T> java.util.Optional<T> method_71426(String key, com.mojang.serialization.Codec<T> codec) { return java.util.Optional.ofNullable((T) values.get(key)); }
    public String method_71428(String key, String fallback) { return get(key, String.class, fallback); }
    public boolean method_71433(String key, boolean fallback) { return get(key, Boolean.class, fallback); }
    public java.util.Optional<String> method_71441(String key) { return java.util.Optional.ofNullable(get(key, String.class, null)); }
    public java.util.Optional<int[]> method_71442(String key) { return java.util.Optional.ofNullable(get(key, int[].class, null)); }
}
