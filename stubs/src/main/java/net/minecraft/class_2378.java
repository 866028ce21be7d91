/* Stand-in for Minecraft's Registry (registry/Registry): the look-ups the mod uses, served by class_2370. */
package net.minecraft;

public interface class_2378<T> extends class_2359<T>, class_7225.class_7226<T> {
    class_2960 method_10221(T value);
    boolean method_10250(class_2960 id);
    java.util.Optional<T> method_17966(class_2960 id);
    T method_63535(class_2960 id);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(((class_2370<V>) registry).key(), id), entry);
    }
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2370<V>) registry).add(key, entry);
        return entry;
    }
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return ((class_2370<T>) registry).add(class_5321.method_29179(((class_2370<T>) registry).key(), id), entry);
    }
    default com.mojang.serialization.Codec<T> method_39673() {
        // An unknown id decodes to null here, where Minecraft's registry codec reports an error.
        return class_2960.field_25139.xmap(this::method_63535, this::method_10221);
    }
}
