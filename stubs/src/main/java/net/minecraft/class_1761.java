/* Stand-in for Minecraft's ItemGroup (item/ItemGroup). */
package net.minecraft;

public class class_1761 {
    protected class_2561 displayName;
    protected java.util.function.Supplier<class_1799> icon;
    protected class_1761.class_7914 entryCollector;
    protected class_1761() { }
    public class_2561 displayName() { return displayName; }
    public class_1799 icon() { return icon == null ? class_1799.field_8037 : icon.get(); }
    /** Builds the group's entries as the creative inventory does: its own collector, then Fabric's event for its key. */
    public java.util.List<class_1799> entries() {
        // Rebuilt at each call, unlike Minecraft's, which returns stacks cached at its last
        // update.
        net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries out = new net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries();
        if (entryCollector != null) entryCollector.accept(new class_8128(class_5455.INSTANCE), out);
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id != null) net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(out);
        return out.getDisplayStacks();
    }
    public interface class_7704 {
        void method_45417(class_1799 stack, class_1761.class_7705 visibility);
        default void method_45420(class_1799 a0) { method_45417(a0, class_1761.class_7705.field_40191); }
        default void method_45421(class_1935 a0) { method_45420(new class_1799(a0)); }
    }
    /**
     * One value; Minecraft's has three.
     */
    public enum class_7705 {
        field_40191
    }
    public enum class_7915 {
    }
    public static class class_7913 {
        private final class_1761 group = new class_1761();
        /**
         * Drops row and column, which Minecraft's group keeps to place its tab.
         */
        public class_7913(class_1761.class_7915 row, int column) { }
        public class_1761.class_7913 method_47317(class_1761.class_7914 a0) { group.entryCollector = a0; return this; }
        public class_1761.class_7913 method_47320(java.util.function.Supplier<class_1799> icon) { group.icon = icon; return this; }
        public class_1761.class_7913 method_47321(class_2561 a0) { group.displayName = a0; return this; }
        public class_1761 method_47324() { return group; }
    }
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }
    public record class_8128(class_7225.class_7874 comp_1253) {
    }
}
