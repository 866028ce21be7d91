/* Stand-in for Minecraft's Block (block/Block). */
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected class_2248() { this(class_4970.class_2251.method_9637()); }
    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }
    protected final class_2689<class_2248, class_2680> field_10647;
    /** Every state of this block, with its properties by name. */
    public class_2689<class_2248, class_2680> stateManager() { return field_10647; }
    private class_2680 defaultState;
    public static boolean method_20044(class_4538 world, class_2338 pos, class_2350 side) { return world.method_8320(pos).method_26206(world, pos, side); }
    /**
     * The side is ignored here; the game places the stack off that face.
     */
    public static void method_36992(class_1937 world, class_2338 pos, class_2350 side, class_1799 stack) { method_9577(world, pos, stack); }
    public void method_9496(class_2680 a0, class_1937 a1, class_2338 a2, class_5819 a3) { }
    /**
     * Gives the block's registry id, shared by every state of it; the game numbers each state
     * apart.
     */
    public static int method_9507(class_2680 state) { return class_7923.field_41175.method_10206(state.method_26204()); }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> a0) { }
    public class_5250 method_9518() { return class_2561.method_43471(method_63499()); }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public void method_9554(class_1937 a0, class_2680 a1, class_2338 a2, class_1297 a3, double a4) { }
    public class_2680 method_9564() { return defaultState; }
    public void method_9567(class_1937 a0, class_2338 a1, class_2680 a2, class_1309 a3, class_1799 a4) { }
    protected class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state, boolean includeData) { return new class_1799(this); }
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }
    /** Drops a stack as an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Drops even with the tile-drops rule off, at the exact centre with no random offset or
        // pickup delay, unlike the game.
        if (world.field_9236 || stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }
    /**
     * What breaking the block drops: its loot table's roll, with the state, block entity and breaker, where the block
     * has a table key and data/<ns>/loot_table/blocks/<id>.json ships; else nothing.
     */
    @SuppressWarnings("unchecked")
    public static java.util.List<class_1799> droppedStacks(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 breaker) {
        java.util.Optional<class_5321<class_52>> key = state.method_26204().method_26162();
        if (key.isEmpty() || !class_9383.LootFiles.ships(key.get().method_29177())) return java.util.List.of();
        class_8567.class_8568 parameters = new class_8567.class_8568(world).method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51874(class_181.field_1224, state);
        if (blockEntity != null) parameters.method_51874(class_181.field_1228, blockEntity);
        if (breaker != null) parameters.method_51874(class_181.field_1226, breaker);
        return world.method_8503().method_58576().method_58295(key.get()).method_51878(parameters.method_51875(class_173.field_1172));
    }
    protected void method_9590(class_2680 state) { defaultState = state; }
    public void method_9591(class_1937 a0, class_2338 a1, class_2680 a2, class_1297 a3) { }
    public class_2680 method_9605(class_1750 a0) { return defaultState; }
}
