/* Stand-in for Minecraft's RegistryEntryList (registry/entry/RegistryEntryList). */
package net.minecraft;

public interface class_6885<T> {
    @SafeVarargs static <T> class_6885.class_6886<T> method_40246(class_6880<T>... entries) { return null; }
    public static class class_6886<T> implements class_6885<T> {
        protected class_6886() { }
    }
}
