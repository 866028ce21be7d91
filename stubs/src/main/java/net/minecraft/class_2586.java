/* Stand-in for Minecraft's BlockEntity (block/entity/BlockEntity): data kept at a block, saved through views. */
package net.minecraft;

public class class_2586 implements net.fabricmc.fabric.api.attachment.v1.AttachmentTarget {
    private final class_2591<?> type;
    public class_1937 field_11863;
    public boolean field_11865;
    public class_2338 field_11867;
    private class_2680 cachedState;
    private boolean dirty;

    protected class_2586() { this(null, class_2338.field_10980, class_2246.field_10124.method_9564()); }
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> getType() { return type; }
    public void method_31662(class_1937 world) { field_11863 = world; }
    public void setCachedState(class_2680 state) { cachedState = state; }
    public boolean isDirty() { return dirty; }

    public void method_5431() { dirty = true; }
    protected void method_11007(class_11372 view) { }
    public class_2680 method_11010() { return cachedState; }
    public void method_11012() { field_11865 = true; }
    protected void method_11014(class_11368 view) { }
    public boolean method_11015() { return field_11865; }
    public class_2338 method_11016() { return field_11867; }
    /** What clients get of it with the chunk: nothing, unless the block entity says otherwise. */
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); }
    public class_2596<class_2602> method_38235() { return null; }
    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(class_11372.of(nbt));
        return nbt;
    }
    /** Reads the data back, as loading the chunk does. */
    public void read(class_2487 nbt) { method_11014(class_11368.of(nbt)); }
    /** Takes the data an item carries as components, as a placed block item hands them over. */
    public void readComponents(class_1799 stack) { method_57568(new class_9473() { @Override public <T> T method_58694(class_9331<T> type) { return stack.method_58694(type); } }); }
    /** The components this block entity gives an item made from it. */
    public java.util.Map<class_9331<?>, Object> createComponentMap() {
        class_9323.class_9324 builder = new class_9323.class_9324();
        method_57567(builder);
        return builder.values();
    }
    protected void method_57567(class_9323.class_9324 builder) { }
    protected void method_57568(class_9473 components) { }
    public void method_57569(class_11372 view) { }
    public void method_66473(class_2338 pos, class_2680 oldState) { }
    public interface class_9473 {
        default <T> T method_58694(class_9331<T> type) { return null; }
        default <T> T method_58695(class_9331<? extends T> type, T fallback) { T value = method_58694(type); return value != null ? value : fallback; }
    }
}
