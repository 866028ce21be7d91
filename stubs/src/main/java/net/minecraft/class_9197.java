/* Stand-in for Minecraft's VaultBlock (block/VaultBlock): a facing block whose vault opens to its key, once per player. */
package net.minecraft;

public class class_9197 extends class_2237 {
    protected class_9197() { }
    public class_9197(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_48858, class_2350.field_11043).method_11657(field_48857, class_9206.INACTIVE));
    }
    public static class_2754<class_9206> field_48857 = class_2754.method_11850("vault_state", class_9206.class);
    public static class_2754<class_2350> field_48858 = class_2741.field_12481;
    /**
     * Only facing and vault state; the game's vault also has an ominous property.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_48858, field_48857); }
    /**
     * Null while the vault type is unset; the game always creates one.
     */
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return class_2591.field_48859 == null ? null : class_2591.field_48859.method_11032(pos, state); }
    @SuppressWarnings("unchecked")
    @Override public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Null on the client; the game ticks vaults there too, for particles.
        return world.field_9236 ? null : (w, pos, st, be) -> { if (be instanceof Vault vault) vault.tick((class_3218) w, pos, st); };
    }

    /** Its key, used on an active vault by a player it has not yet rewarded: the key is taken and the vault's loot comes out. */
    @Override protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (stack.method_7960() || state.method_11654(field_48857) != class_9206.ACTIVE) return class_1269.field_52423;
        if (!(world instanceof class_3218 server) || !(world.method_8321(pos) instanceof Vault vault)) return class_1269.field_5812;
        if (!stack.method_31574(vault.keyItem()) || vault.rewarded.contains(player.method_5667())) {
            world.method_8396(null, pos, class_3417.field_14639, class_3419.field_15245, 1.0f, 1.0f);
            return class_1269.field_5812;
        }
        stack.method_57008(1, player);
        vault.rewarded.add(player.method_5667());
        vault.method_5431();
        world.method_8652(pos, state.method_11657(field_48857, class_9206.UNLOCKING), 3);
        // All loot spawns at once; the game ejects it item by item through unlocking and ejecting
        // states.
        if (vault.lootTable != null) {
            class_243 top = class_243.method_24953(pos).method_1031(0, 0.8, 0);
            for (class_1799 loot : server.method_8503().method_58576().method_58295(vault.lootTable)
                    .method_51878(new class_8567.class_8568(server).method_51874(class_181.field_24424, top).method_51875(class_173.field_1179))) {
                server.method_8649(new class_1542(server, top.field_1352, top.field_1351, top.field_1350, loot));
            }
        }
        return class_1269.field_5812;
    }

    /**
     * Stand-in for the vault's block entity: its key ("config":{"key_item":{"id":...}}, the trial key when not
     * set), its loot table ("config":{"loot_table":...}), and the players it has rewarded. It is active while a
     * player it has not rewarded is within four blocks.
     */
    public static class Vault extends class_2586 {
        private class_2960 key = class_2960.method_60656("trial_key");
        private class_5321<class_52> lootTable;
        private final java.util.Set<java.util.UUID> rewarded = new java.util.HashSet<>();

        public Vault(class_2338 pos, class_2680 state) { super(class_2591.field_48859, pos, state); }
        public class_1792 keyItem() { return class_7923.field_41178.method_63535(key); }
        public boolean rewarded(class_1657 player) { return rewarded.contains(player.method_5667()); }
        void tick(class_3218 world, class_2338 pos, class_2680 state) {
            boolean near = world.method_8604(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 4.0,
                    e -> class_1301.field_6156.test(e) && !rewarded.contains(e.method_5667())) != null;
            class_9206 now = near ? class_9206.ACTIVE : class_9206.INACTIVE;
            if (state.method_11654(field_48857) != now) world.method_8652(pos, state.method_11657(field_48857, now), 3);
        }
        @Override protected void method_11014(class_11368 view) {
            super.method_11014(view);
            // Only the config is read; rewarded players are not saved or loaded, unlike the game's
            // server data.
            if (view.nbt.get("config") instanceof class_2487 config) {
                if (config.get("key_item") instanceof class_2487 keyItem) keyItem.method_10558("id").map(class_2960::method_12829).ifPresent(id -> key = id);
                config.method_10558("loot_table").map(class_2960::method_12829).ifPresent(id -> lootTable = class_5321.method_29179(class_7924.field_50079, id));
            }
        }
    }
}
