/* Stand-in for Minecraft's TextCodecs (text/TextCodecs): text read from a string or a {"text"} / {"translate"} object. */
package net.minecraft;

public class class_8824 {
    protected class_8824() { }
    /** Text written as a plain string, or read from an object's "text" (or "translate" key); its style is not kept. */
    public static final com.mojang.serialization.Codec<class_2561> field_46597 = new com.mojang.serialization.Codec<>() {
        @Override public <T> com.mojang.serialization.DataResult<T> encode(class_2561 input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            return com.mojang.serialization.DataResult.success(ops.createString(input.getString()));
        }
        @Override public <T> com.mojang.serialization.DataResult<com.mojang.datafixers.util.Pair<class_2561, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            java.util.Optional<String> plain = ops.getStringValue(input).result();
            if (plain.isPresent()) return com.mojang.serialization.DataResult.success(com.mojang.datafixers.util.Pair.of(class_2561.method_43470(plain.get()), ops.empty()));
            return ops.getMapValues(input).flatMap(entries -> {
                java.util.Map<String, T> map = new java.util.HashMap<>();
                entries.forEach(pair -> ops.getStringValue(pair.getFirst()).result().ifPresent(key -> map.put(key, pair.getSecond())));
                if (map.containsKey("text")) return ops.getStringValue(map.get("text")).map(t -> com.mojang.datafixers.util.Pair.<class_2561, T>of(class_2561.method_43470(t), ops.empty()));
                if (map.containsKey("translate")) return ops.getStringValue(map.get("translate")).map(t -> com.mojang.datafixers.util.Pair.<class_2561, T>of(class_2561.method_43471(t), ops.empty()));
                return com.mojang.serialization.DataResult.error(() -> "Not a text: " + input);
            });
        }
    };
}
