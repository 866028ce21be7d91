/* Stand-in for Minecraft's BlockEntityType (block/entity/BlockEntityType). */
package net.minecraft;

public class class_2591<T extends class_2586> {
    private final class_2591.class_5559<? extends T> factory;
    private final java.util.Set<class_2248> blocks;
    protected class_2591() { this(null, java.util.Set.of()); }
    public class_2591(class_2591.class_5559<? extends T> factory, java.util.Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }
    public T method_11032(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }
    public static class_2591 field_47352 = null;
    public static class_2591 field_48859 = null;
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
