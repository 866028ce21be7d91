/* Stand-in for Minecraft's RegistryEntryList (registry/entry/RegistryEntryList): a fixed list of entries. */
package net.minecraft;

import java.util.List;

public interface class_6885<T> {
    List<class_6880<T>> entries();

    @SafeVarargs static <T> class_6885.class_6886<T> method_40246(class_6880<T>... entries) { return new class_6886<>(List.of(entries)); }

    public static class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        protected class_6886(List<class_6880<T>> entries) { this.entries = entries; }
        @Override public List<class_6880<T>> entries() { return entries; }
    }
}
