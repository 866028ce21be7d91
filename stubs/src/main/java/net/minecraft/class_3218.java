/* Stand-in for Minecraft's ServerWorld (server/world/ServerWorld): the world on the server, ticked by it. */
package net.minecraft;

public class class_3218 extends class_1937 implements class_5281 {
    public class_3218(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key) { super(server, key, false); }
    /** One world tick, then the players told which entities they now see. */
    public void tick() {
        tickWorld();
        skipNightWhenAllSleep();
        updateTracking();
        sendMarked();
    }

    /** Blocks marked for an update; each one's block entity update packet goes out at the end of the tick. */
    private final java.util.Set<class_2338> marked = new java.util.LinkedHashSet<>();
    @Override public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { marked.add(pos.method_10062()); }

    /** The marked block entities' update packets, where they give one, reach the clients of the players in this world. */
    private void sendMarked() {
        if (marked.isEmpty()) return;
        java.util.Set<class_638> clients = new java.util.HashSet<>();
        for (class_3222 p : method_18456()) if (p.client != null && p.client.field_1687 != null && p.client.field_1687.method_27983() == method_27983()) clients.add(p.client.field_1687);
        java.util.List<class_2338> due = java.util.List.copyOf(marked);
        marked.clear();
        for (class_2338 pos : due) {
            class_2586 entity = method_8321(pos);
            if (entity != null && entity.method_38235() instanceof class_2622 packet) for (class_638 client : clients) packet.apply(client);
        }
    }

    /** When every player here has slept long enough, the day starts (time of day to the next multiple of 24000) and they wake. */
    private void skipNightWhenAllSleep() {
        java.util.List<class_3222> players = method_18456();
        if (players.isEmpty()) return;
        for (class_3222 p : players) if (!p.method_7276()) return;
        setTimeOfDay((method_8532() / 24000L + 1) * 24000L);
        for (class_3222 p : players) p.method_18403();
    }

    /** The players each entity is sent to, and the clients that hold a copy of it. */
    private final java.util.Map<class_1297, java.util.Set<class_3222>> trackers = new java.util.HashMap<>();
    private final java.util.Map<class_1297, java.util.Set<class_638>> copies = new java.util.HashMap<>();

    /**
     * As the game's entity tracker: a player starts tracking an entity within its type's tracking range
     * (horizontally, in chunks of 16 blocks) and stops once it is out of range, removed, or the player has
     * left; each start and stop reaches the entity. The clients of the tracking players hold a copy of it,
     * moved to where it now is each tick, and drop it when none of their players tracks it any more.
     */
    private void updateTracking() {
        java.util.Set<class_3222> online = method_8503() == null ? null : new java.util.HashSet<>(method_8503().method_3760().method_14571());
        java.util.Set<class_3222> players = new java.util.LinkedHashSet<>();
        for (class_3222 p : method_18456()) if (online == null || online.contains(p)) players.add(p);
        java.util.Set<class_1297> live = new java.util.HashSet<>(entities());
        for (class_1297 e : java.util.List.copyOf(trackers.keySet())) {
            if (live.contains(e)) continue;
            for (class_3222 p : trackers.remove(e)) e.method_5742(p);
            for (class_638 client : copies.remove(e)) client.removeCopy(e);
        }
        for (class_1297 e : live) {
            if (e instanceof class_3222 || e.method_5864() == null) continue;
            java.util.Set<class_3222> seen = trackers.computeIfAbsent(e, k -> new java.util.LinkedHashSet<>());
            double range = e.method_5864().trackingRange() * 16.0;
            for (class_3222 p : players) {
                double dx = p.method_23317() - e.method_23317(), dz = p.method_23321() - e.method_23321();
                if (dx * dx + dz * dz <= range * range && seen.add(p)) e.method_5837(p);
            }
            for (class_3222 p : java.util.List.copyOf(seen)) {
                if (players.contains(p)) {
                    double dx = p.method_23317() - e.method_23317(), dz = p.method_23321() - e.method_23321();
                    if (dx * dx + dz * dz <= range * range) continue;
                }
                seen.remove(p);
                e.method_5742(p);
            }
            java.util.Set<class_638> showing = new java.util.HashSet<>();
            for (class_3222 p : seen) if (p.client != null && p.client.field_1687 != null) showing.add(p.client.field_1687);
            java.util.Set<class_638> had = copies.getOrDefault(e, java.util.Set.of());
            for (class_638 client : had) if (!showing.contains(client)) client.removeCopy(e);
            for (class_638 client : showing) {
                if (had.contains(client)) client.moveCopy(e);
                else client.addCopy(e);
            }
            copies.put(e, showing);
        }
    }

    /** A status for an entity goes to the clients of the players tracking it (and, as before, to the entity itself). */
    @Override public void method_8421(class_1297 entity, byte status) {
        super.method_8421(entity, status);
        for (class_638 client : copies.getOrDefault(entity, java.util.Set.of())) client.statusOf(entity, status);
    }
    @Override public class_3218 method_8410() { return this; }
    /** Adds the entity, then tells Fabric's ENTITY_LOAD that it is loaded here. */
    @Override public boolean method_8649(class_1297 entity) {
        if (!super.method_8649(entity)) return false;
        net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }
    /** Adds the entity and every entity riding it. */
    @Override public void method_30771(class_1297 entity) {
        method_8649(entity);
        for (class_1297 passenger : entity.method_5736()) method_8649(passenger);
    }
    public class_3485 method_14183() { return class_3485.INSTANCE; }
    public class_6762<class_2248> method_14196() { return (pos, block) -> isTickScheduled(pos, block); }
    public class_1863 method_64577() { return class_1863.INSTANCE; }
    public class_5138 method_27056() { return new class_5138(this); }
    public java.lang.Iterable<class_1297> method_27909() { return entities(); }
    public class_1928 method_64395() { return gameRules(); }
    /** The world spawn: the top of the column at the origin. */
    public class_2338 method_43126() { return method_8598(class_2902.class_2903.field_13194, class_2338.field_10980); }
    @SuppressWarnings("unchecked")
    @Override public java.util.List<class_3222> method_18456() {
        java.util.List<class_3222> players = new java.util.ArrayList<>();
        for (class_1657 p : super.method_18456()) if (p instanceof class_3222 sp) players.add(sp);
        return players;
    }
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        emitted.add("particle " + particle + " x" + count + " " + class_2338.method_49637(x, y, z).method_23854());
        return count;
    }
}
