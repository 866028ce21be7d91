/* Stand-in for Minecraft's NbtCompound (nbt/NbtCompound): named values; nested compounds, lists, strings and numbers. */
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2487 {
    /**
     * Values are plain Java objects kept in insertion order, while Minecraft's compound holds NBT
     * elements in a hash map.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487() { }

    public Map<String, Object> values() { return values; }
    public Object get(String key) { return values.get(key); }
    public void put(String key, Object value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }

    public void method_10544(String key, long value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_68566(String key, boolean fallback) {
        Object v = values.get(key);
        return v instanceof Boolean b ? b : v instanceof Number n ? n.intValue() != 0 : fallback;
    }
    public java.util.Optional<String> method_10558(String key) { return values.get(key) instanceof String s ? java.util.Optional.of(s) : java.util.Optional.empty(); }
    public int method_68083(String key, int fallback) { return values.get(key) instanceof Number n ? n.intValue() : fallback; }
    public long method_68080(String key, long fallback) { return values.get(key) instanceof Number n ? n.longValue() : fallback; }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }

    /** The value as JSON, for decoding it with a codec. */
    public static JsonElement toJson(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof class_2487 c) {
            JsonObject o = new JsonObject();
            c.values.forEach((k, v) -> o.add(k, toJson(v)));
            return o;
        }
        if (value instanceof List<?> list) {
            JsonArray a = new JsonArray();
            list.forEach(v -> a.add(toJson(v)));
            return a;
        }
        if (value instanceof int[] ints) {
            JsonArray a = new JsonArray();
            for (int i : ints) a.add(i);
            return a;
        }
        if (value instanceof Boolean b) return new JsonPrimitive(b);
        if (value instanceof Number n) return new JsonPrimitive(n);
        return new JsonPrimitive(value.toString());
    }

    /** JSON as NBT values: objects become compounds, arrays lists. */
    public static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            class_2487 c = new class_2487();
            json.getAsJsonObject().entrySet().forEach(e -> c.values.put(e.getKey(), fromJson(e.getValue())));
            return c;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            json.getAsJsonArray().forEach(e -> list.add(fromJson(e)));
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            // Whole numbers without a point come back as int and others as double: 5 gives 5, 5.0
            // gives 5.0, 3000000000 gives a double, so saved longs and floats lose their type,
            // which Minecraft's NBT keeps.
            return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE && !p.getAsString().contains(".") ? (Object) p.getAsInt() : (Object) d;
        }
        return p.getAsString();
    }

    @Override public String toString() { return toJson(this).toString(); }
}
