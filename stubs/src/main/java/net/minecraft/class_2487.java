/* Stand-in for Minecraft's NbtCompound (nbt/NbtCompound). */
package net.minecraft;

public class class_2487 {
    private final java.util.Map<java.lang.String, Object> values = new java.util.HashMap<>();
    public class_2487() { }
    public void method_10544(java.lang.String a0, long a1) { values.put(a0, a1); }
    public void method_10556(java.lang.String a0, boolean a1) { values.put(a0, a1); }
    public boolean method_68566(java.lang.String key, boolean fallback) { return values.get(key) instanceof java.lang.Boolean b ? b : fallback; }
    public java.util.Optional<java.lang.String> method_10558(java.lang.String key) { return values.get(key) instanceof java.lang.String s ? java.util.Optional.of(s) : java.util.Optional.empty(); }
    public int method_68083(java.lang.String key, int fallback) { return values.get(key) instanceof java.lang.Number n ? n.intValue() : fallback; }
    public long method_68080(java.lang.String key, long fallback) { return values.get(key) instanceof java.lang.Number n ? n.longValue() : fallback; }
    public void method_10569(java.lang.String a0, int a1) { values.put(a0, a1); }
    public void method_10582(java.lang.String a0, java.lang.String a1) { values.put(a0, a1); }
}
