/* Stand-in for Minecraft's Identifier (util/Identifier): a namespace and a path, "minecraft" by default. */
package net.minecraft;

import java.util.Objects;

public class class_2960 implements Comparable<class_2960> {
    /**
     * Bad strings throw here, while Minecraft's codec gives a DataResult error instead.
     */
    public static final com.mojang.serialization.Codec<class_2960> field_25139 =
            com.mojang.serialization.Codec.STRING.xmap(class_2960::method_60654, class_2960::toString);

    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9_./-]+")) {
            // Minecraft throws InvalidIdentifierException instead.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String s, String pattern) { return s != null && !s.isEmpty() && s.matches(pattern); }

    /** Parses "namespace:path" or returns null when it is not a valid identifier. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    public String method_12832() { return path; }
    public String method_12836() { return namespace; }
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }
    @Override public int hashCode() { return Objects.hash(namespace, path); }
    @Override public String toString() { return namespace + ":" + path; }
    /**
     * Orders by namespace first, while Minecraft compares the path first and then the namespace.
     */
    @Override public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
}
