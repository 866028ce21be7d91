/* Stand-in for Minecraft's BlockEntityType (block/entity/BlockEntityType). */
package net.minecraft;

public class class_2591<T extends class_2586> implements net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType {
    private final class_2591.class_5559<? extends T> factory;
    private final java.util.Set<class_2248> blocks;
    protected class_2591() { this(null, java.util.Set.of()); }
    public class_2591(class_2591.class_5559<? extends T> factory, java.util.Set<class_2248> blocks) { this.factory = factory; this.blocks = blocks; }
    /** A vanilla type the stand-in has no block entity class for: its factory makes nothing. */
    private static class_2591<?> register(String id, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), new class_2591<class_2586>((pos, state) -> null, new java.util.HashSet<>(java.util.List.of(blocks))));
    }
    public T method_11032(class_2338 pos, class_2680 state) { return factory.create(pos, state); }
    public boolean method_20526(class_2680 state) { return blocks.contains(state.method_26204()); }
    /** Fabric's addSupportedBlock: the type is carried by one more block. */
    @Override public void addSupportedBlock(class_2248 block) { blocks.add(block); }
    public static class_2591 field_47352 = class_2378.method_10230(class_7923.field_41181, class_2960.method_60656("trial_spawner"),
            new class_2591<class_8960.Spawner>(class_8960.Spawner::new, new java.util.HashSet<>()));
    /** The vault's block entity: its key, loot and rewarded players. */
    public static class_2591 field_48859 = class_2378.method_10230(class_7923.field_41181, class_2960.method_60656("vault"),
            new class_2591<class_9197.Vault>(class_9197.Vault::new, new java.util.HashSet<>(java.util.List.of(class_2246.field_48851))));
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
