/* Stand-in for Minecraft's DispenserBlock (block/DispenserBlock): on a rising redstone signal it dispenses from its nine slots, shooting what is a projectile. */
package net.minecraft;

public class class_2315 extends class_2237 {
    public static final class_2754<class_2350> field_10918 = class_2318.field_10927;
    public static final class_2746 field_10920 = class_2741.field_12522;
    /** The items that fly out as projectiles when dispensed. */
    private static final java.util.Set<class_1792> PROJECTILES = new java.util.HashSet<>();

    protected class_2315() { }
    public class_2315(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10918, class_2350.field_11043).method_11657(field_10920, false));
    }
    /** The item, a projectile item, is shot out of dispensers. */
    public static void method_58681(class_1935 item) { PROJECTILES.add(item.method_8389()); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918, field_10920); }
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new Contents(pos, state); }
    @Override protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 orientation, boolean notify) {
        boolean powered = world.method_49803(pos);
        if (powered && !state.method_11654(field_10920)) {
            world.method_64310(pos, this, 4);
            world.method_8652(pos, state.method_11657(field_10920, true), 2);
        } else if (!powered && state.method_11654(field_10920)) {
            world.method_8652(pos, state.method_11657(field_10920, false), 2);
        }
    }
    /** Dispenses one item of a slot picked at random: a projectile flies out of the face, anything else drops there. */
    @Override protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        if (!(world.method_8321(pos) instanceof Contents contents)) return;
        java.util.List<Integer> filled = new java.util.ArrayList<>();
        for (int i = 0; i < contents.method_5439(); i++) if (!contents.method_5438(i).method_7960()) filled.add(i);
        if (filled.isEmpty()) {
            world.method_20290(1001, pos, 0);
            return;
        }
        class_1799 stack = contents.method_5438(filled.get(random.method_43048(filled.size())));
        class_2350 facing = state.method_11654(field_10918);
        class_243 out = class_243.method_24953(pos).method_1031(facing.method_10148() * 0.7, facing.method_10164() * 0.7, facing.method_10165() * 0.7);
        // Only items registered through method_58681 fly out here; every other item just drops,
        // whereas Minecraft's dispenser also gives many items their own behaviours.
        if (PROJECTILES.contains(stack.method_7909()) && stack.method_7909() instanceof class_9463 item) {
            class_1676 projectile = item.method_58648(world, out, stack, facing);
            if (projectile != null) {
                // Speed 1.1 and spread 6 are fixed here for every projectile; Minecraft takes them
                // from each projectile item's settings.
                projectile.method_7485(facing.method_10148(), facing.method_10164() + 0.1, facing.method_10165(), 1.1f, 6.0f);
                world.method_8649(projectile);
            }
        } else {
            class_1542 dropped = new class_1542(world, out.field_1352, out.field_1351 - 0.15, out.field_1350, stack.method_46651(1));
            world.method_8649(dropped);
        }
        stack.method_7934(1);
        contents.method_5431();
        world.method_20290(1002, pos, 0);
    }

    /** Stand-in for the dispenser's block entity: its nine slots. */
    public static class Contents extends class_2586 implements class_1263 {
        private final class_2371<class_1799> stacks = class_2371.method_10213(9, class_1799.field_8037);
        /**
         * The block entity type is null here, where Minecraft's dispenser block entity has its own
         * type.
         */
        public Contents(class_2338 pos, class_2680 state) { super(null, pos, state); }
        @Override public int method_5439() { return stacks.size(); }
        @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }
        @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
    }
}
