/* Stand-in for Minecraft's TrialSpawnerBlock (block/TrialSpawnerBlock): a block whose spawner brings out its mob while players are near. */
package net.minecraft;

public class class_8960 extends class_2237 {
    protected class_8960() { }
    public class_8960(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_47349, class_8967.WAITING_FOR_PLAYERS));
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_47349); }
    public static class_2754<class_8967> field_47349 = class_2754.method_11850("trial_spawner_state", class_8967.class);
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new Spawner(pos, state); }
    @SuppressWarnings("unchecked")
    @Override public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.field_9236 ? null : (w, pos, st, be) -> { if (be instanceof Spawner spawner) spawner.tick((class_3218) w); };
    }

    /**
     * Stand-in for the trial spawner's block entity: the kind of mob it spawns (set by a spawn egg, or read
     * from "spawn_data":{"entity":{"id":...}}), brought out one at a time every 40 ticks while a player is
     * within 14 blocks, at most two alive and six in all.
     */
    public static class Spawner extends class_2586 {
        private class_1299<?> entity;
        private final java.util.List<class_1297> spawned = new java.util.ArrayList<>();
        private int total;
        private int cooldown;

        public Spawner(class_2338 pos, class_2680 state) { super(class_2591.field_47352, pos, state); }
        public class_1299<?> entity() { return entity; }
        public void setEntityType(class_1299<?> type) {
            entity = type;
            total = 0;
            method_5431();
        }
        void tick(class_3218 world) {
            spawned.removeIf(e -> !e.method_5805());
            if (entity == null || --cooldown > 0 || total >= 6 || spawned.size() >= 2) return;
            class_2338 pos = method_11016();
            if (world.method_8604(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 14, class_1301.field_6156) == null) return;
            class_5819 random = world.field_9229;
            class_2338 at = pos.method_10069(random.method_43048(5) - 2, 0, random.method_43048(5) - 2);
            if (at.equals(pos)) at = at.method_10084();
            class_1297 mob = entity.method_47821(world, at, class_3730.field_47245);
            cooldown = 40;
            if (mob == null) return;
            spawned.add(mob);
            total++;
        }
        @Override protected void method_11007(class_11372 view) {
            super.method_11007(view);
            if (entity != null) view.method_71469("SpawnEntity", String.valueOf(class_7923.field_41177.method_10221(entity)));
        }
        @Override protected void method_11014(class_11368 view) {
            super.method_11014(view);
            view.method_71441("SpawnEntity").map(class_2960::method_12829).flatMap(class_7923.field_41177::method_17966).ifPresent(t -> entity = t);
        }
    }
}
