/* Stand-in for Minecraft's SimpleRegistry: entries by id, key, value and raw id, with the tags read for them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2370<T> implements class_7922<T> {
    /** Every registry made, by its key's id: the static ones of Registries and the data-driven ones. */
    static final Map<class_2960, class_2370<?>> ALL = new LinkedHashMap<>();

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<class_6880.class_6883<T>> byRawId = new ArrayList<>();
    final Map<class_6862<T>, List<class_6880.class_6883<T>>> tags = new HashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
        ALL.put(key.method_29177(), this);
    }

    /** The registry for a key, made empty on first use. */
    @SuppressWarnings("unchecked")
    public static <T> class_2370<T> of(class_5321<? extends class_2378<? extends T>> key) {
        class_2370<?> found = ALL.get(key.method_29177());
        return found != null ? (class_2370<T>) found : new class_2370<>((class_5321<? extends class_2378<T>>) key);
    }

    public static <T> class_2370<T> create(String id) {
        return of(class_5321.ofRegistry(class_2960.method_60656(id)));
    }

    public class_5321<? extends class_2378<T>> key() { return key; }
    public static java.util.Collection<class_2370<?>> all() { return ALL.values(); }

    /**
     * Entries can be added at any time here; Minecraft's registry throws once it is frozen.
     */
    public class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        if (byId.containsKey(entryKey.method_29177())) {
            throw new IllegalStateException("Duplicate registration of " + entryKey.method_29177() + " in " + key.method_29177());
        }
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(this, entryKey, value, byRawId.size());
        byId.put(entryKey.method_29177(), ref);
        // A value added under a second id silently takes over here; Minecraft's registry throws
        // for a value already present.
        byValue.put(value, ref);
        byRawId.add(ref);
        return ref;
    }

    public class_6880.class_6883<T> reference(T value) { return byValue.get(value); }

    public Stream<class_6880.class_6883<T>> references() { return byRawId.stream(); }

    public int size() { return byRawId.size(); }

    /** Replaces the entries of a tag, as a data load does. */
    public void setTag(class_6862<T> tag, List<class_6880.class_6883<T>> entries) { tags.put(tag, new ArrayList<>(entries)); }

    public List<class_6880.class_6883<T>> tag(class_6862<T> tag) { return tags.getOrDefault(tag, List.of()); }

    @Override public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().method_29177();
    }
    @Override public boolean method_10250(class_2960 id) { return byId.containsKey(id); }
    @Override public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_63535(id)); }
    @Override public T method_63535(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        return ref == null ? null : ref.comp_349();
    }
    @Override public T method_10200(int index) { return index >= 0 && index < byRawId.size() ? byRawId.get(index).comp_349() : null; }
    @Override public int method_10206(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? -1 : ref.rawId;
    }
    @Override public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) { return Optional.ofNullable(byId.get(entryKey.method_29177())); }
    @Override public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
        return method_46746(entryKey).orElseThrow(() -> new IllegalStateException("Missing " + entryKey.method_29177() + " in " + key.method_29177()));
    }

    @Override public java.util.Iterator<T> iterator() { return byRawId.stream().map(class_6880.class_6883::comp_349).iterator(); }

    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
