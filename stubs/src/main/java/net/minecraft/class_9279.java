/* Stand-in for Minecraft's NbtComponent (component/type/NbtComponent): a stack's custom data, kept as a copy. */
package net.minecraft;

public class class_9279 {
    private final class_2487 nbt;

    protected class_9279() { this(new class_2487()); }
    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    /**
     * Shallow: nested tags stay shared, where the game copies deeply.
     */
    private static class_2487 copy(class_2487 from) {
        class_2487 to = new class_2487();
        to.values().putAll(from.values());
        return to;
    }
    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(copy(nbt)); }
    public class_2487 method_57461() { return copy(nbt); }

    @Override public boolean equals(Object o) { return o instanceof class_9279 other && nbt.values().equals(other.nbt.values()); }
    @Override public int hashCode() { return nbt.values().hashCode(); }
}
