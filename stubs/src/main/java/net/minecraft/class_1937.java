/* Stand-in for Minecraft's World (world/World). */
package net.minecraft;

public class class_1937 implements class_1936, class_8235 {
    protected class_1937() { this(null, null, false); }
    protected class_1937(net.minecraft.server.MinecraftServer server, class_5321<class_1937> key, boolean isClient) {
        this.server = server;
        this.registryKey = key;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.create();
    }
    private final net.minecraft.server.MinecraftServer server;
    private final class_5321<class_1937> registryKey;
    @Override public net.minecraft.server.MinecraftServer method_8503() { return server; }
    public class_5819 field_9229;
    public boolean field_9236;
    public class_5321<class_1937> method_27983() { return registryKey; }

    // ---- the world's state, kept plainly in maps
    private final java.util.Map<Long, class_2680> blocks = new java.util.HashMap<>();
    private final java.util.Map<Long, class_2586> blockEntities = new java.util.LinkedHashMap<>();
    private final java.util.Map<Long, class_6880<class_1959>> biomes = new java.util.HashMap<>();
    private final java.util.List<class_1297> entities = new java.util.ArrayList<>();
    private final java.util.List<ScheduledTick> scheduledTicks = new java.util.ArrayList<>();
    private final class_1928 gameRules = new class_1928();
    private class_1267 difficulty = class_1267.NORMAL;
    private long time;
    private long timeOfDay;
    private int updateDepth;
    /** What the world emitted, for whoever watches: sounds, particles, world and game events, in order. */
    public final java.util.List<String> emitted = new java.util.ArrayList<>();

    record ScheduledTick(class_2338 pos, Object type, long due) { }

    /**
     * Every world here spans heights -64 to 319, where the game takes its bottom and height from
     * the dimension type.
     */
    public static final int BOTTOM_Y = -64;
    public static final int HEIGHT = 384;

    // ---- blocks
    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos.method_10063());
        // Positions outside the height limits give plain air here, where the game gives void air.
        return state != null ? state : class_2246.field_10124.method_9564();
    }
    @Override public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }
    public java.util.Collection<class_2586> blockEntities() { return blockEntities.values(); }
    public java.util.Map<Long, class_2680> blocks() { return blocks; }

    /**
     * Sets a state: the old block's replaced hook and block entity go when the block changes, the new
     * block's entity is made and its added hook runs; flag 1 updates the neighbours, and unless flag 16
     * the neighbours re-check their own states against this one.
     */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        long key = pos.method_10063();
        if (state.method_26215()) blocks.remove(key); else blocks.put(key, state);
        boolean changed = old.method_26204() != state.method_26204();
        if (changed) {
            class_2586 oldEntity = blockEntities.remove(key);
            if (oldEntity != null && this instanceof class_3218) oldEntity.method_66473(pos, old);
            if (oldEntity != null) oldEntity.method_11012();
            if (this instanceof class_3218 server) old.method_26204().method_66388(old, server, pos, false);
        }
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(key)) {
            class_2586 entity = provider.method_10123(pos, state);
            if (entity != null) {
                entity.method_31662(this);
                blockEntities.put(key, entity);
            }
        } else if (!changed && blockEntities.containsKey(key)) {
            blockEntities.get(key).setCachedState(state);
        }
        // Runs on client worlds too here, where the game calls the added hook on the server only.
        state.method_26204().method_9615(state, this, pos, old, (flags & 1) != 0);
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        if (updateDepth < 512) {
            updateDepth++;
            try {
                if ((flags & 1) != 0) {
                    for (class_2350 dir : class_2350.values()) {
                        class_2338 n = pos.method_10093(dir);
                        class_2680 ns = method_8320(n);
                        ns.method_26204().method_9612(ns, this, n, state.method_26204(), null, false);
                    }
                }
                if ((flags & 16) == 0) {
                    for (class_2350 dir : class_2350.values()) {
                        class_2338 n = pos.method_10093(dir);
                        class_2680 ns = method_8320(n);
                        class_2680 updated = ns.method_26204().method_9559(ns, this, this, n, dir.method_10153(), pos, state, field_9229);
                        // A neighbour that gives way breaks, with its drops, as the game replaces it.
                        if (updated != ns && updated.method_26215()) method_8651(n, true, null);
                        else if (updated != ns) method_8652(n, updated, flags & ~1);
                    }
                }
            } finally {
                updateDepth--;
            }
        }
        return true;
    }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    /**
     * Always reports true here, and a block holding fluid stays as it is, where the game puts the
     * fluid's own block in its place and reports whether the state changed.
     */
    @Override public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, method_8316(pos).method_15769() ? class_2246.field_10124.method_9564() : method_8320(pos), 3 | (move ? 64 : 0)) || true; }
    @Override public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }
    /** Breaks a block: its item dropped when asked (unless the block drops nothing), then air in its place. */
    @Override public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_20290(2001, pos, class_2248.method_9507(state));
        if (drop && this instanceof class_3218 server) {
            for (class_1799 stack : class_2248.droppedStacks(state, server, pos, method_8321(pos), breaker)) class_2248.method_9577(this, pos, stack);
        }
        // Air replaces the block here even where it held a fluid, which the game would leave
        // behind.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
    /**
     * Does nothing here; the game passes the change to its listeners so clients resync.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }
    public boolean method_8477(class_2338 pos) { return !method_31606(pos); }
    /**
     * Every chunk and area counts as loaded here.
     */
    @Override public boolean method_22340(class_2338 pos) { return true; }
    @Override public boolean method_33597(int minX, int minZ, int maxX, int maxZ) { return true; }
    @Override public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    /** Whether a neighbour gives the block redstone power (weak power toward it from any side). */
    public boolean method_49803(class_2338 pos) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 n = pos.method_10093(dir);
            // Only a neighbour's own weak power counts here; the game also counts strong power
            // reaching a solid neighbour.
            if (method_8320(n).method_26195(this, n, dir) > 0) return true;
        }
        return false;
    }
    /** True when no block with a collision shape overlaps the box. */
    @Override public boolean method_8587(class_1297 entity, class_238 box) {
        for (class_2338 pos : class_2338.method_10097(class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
                class_2338.method_49637(box.field_1320 - 1.0E-7, box.field_1325 - 1.0E-7, box.field_1324 - 1.0E-7))) {
            for (class_238 part : method_8320(pos).method_26220(this, pos).method_1090()) {
                if (part.method_996(pos).intersects(box)) return false;
            }
        }
        return true;
    }

    // ---- height, light, biomes
    @Override public int method_31607() { return BOTTOM_Y; }
    @Override public int method_31605() { return HEIGHT; }
    @Override public int method_31600() { return BOTTOM_Y + HEIGHT - 1; }
    @Override public boolean method_31606(class_2338 pos) { return pos.method_10264() < BOTTOM_Y || pos.method_10264() > method_31600(); }
    /** One above the highest non-air block of the column, or the bottom when it is empty. */
    @Override public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = BOTTOM_Y;
        for (long key : blocks.keySet()) {
            class_2338 p = class_2338.method_10092(key);
            if (p.method_10263() == x && p.method_10260() == z) top = Math.max(top, p.method_10264() + 1);
        }
        return top;
    }
    @Override public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) { return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260()); }
    @Override public boolean method_8311(class_2338 pos) { return pos.method_10264() >= method_8624(class_2902.class_2903.field_13194, pos.method_10263(), pos.method_10260()); }
    /** Light: 15 under open sky, else the brightest block light reaching it (its luminance less the distance). */
    @Override public int method_22339(class_2338 pos) { return method_22335(pos, 0); }
    /**
     * Light here passes through every block, sky and block light mixed, and falls by one per step
     * of coordinate distance, so a luminance-14 block two steps off gives 12; the game's light
     * engine is stopped by opaque blocks.
     */
    @Override public int method_22335(class_2338 pos, int ambientDarkness) {
        int light = method_8311(pos) ? 15 - ambientDarkness : 0;
        for (java.util.Map.Entry<Long, class_2680> e : blocks.entrySet()) {
            int lum = e.getValue().luminance();
            if (lum <= light) continue;
            class_2338 p = class_2338.method_10092(e.getKey());
            int d = Math.abs(p.method_10263() - pos.method_10263()) + Math.abs(p.method_10264() - pos.method_10264()) + Math.abs(p.method_10260() - pos.method_10260());
            light = Math.max(light, lum - d);
        }
        return Math.max(0, light);
    }
    @Override public class_6880<class_1959> method_23753(class_2338 pos) {
        // Biomes are kept per column here, ignoring height, where the game's biomes also vary with
        // height.
        class_6880<class_1959> biome = biomes.get(new class_2338(pos.method_10263(), 0, pos.method_10260()).method_10063());
        return biome != null ? biome : class_1959.entry(class_1972.DEFAULT);
    }
    public void setBiome(class_2338 pos, class_5321<class_1959> key) { biomes.put(new class_2338(pos.method_10263(), 0, pos.method_10260()).method_10063(), class_1959.entry(key)); }
    @Override public class_2874 method_8597() { return new class_2874(false); }
    @Override public boolean method_8608() { return field_9236; }

    // ---- entities
    @Override public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        entity.onAddedToWorld(this);
        return true;
    }
    public java.util.List<class_1297> entities() { return java.util.List.copyOf(entities); }
    @Override public java.util.List<? extends class_1657> method_18456() {
        java.util.List<class_1657> players = new java.util.ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) players.add(p);
        return players;
    }
    @Override public <T extends class_1297> java.util.List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> predicate) {
        java.util.List<T> found = new java.util.ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
    @Override public <T extends class_1297> java.util.List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> !e.method_7325()); }
    @Override public java.util.List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }
    @Override public class_1657 method_8604(double x, double y, double z, double maxDistance, java.util.function.Predicate<class_1297> predicate) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (predicate != null && !predicate.test(p)) continue;
            double sq = p.method_19538().method_1028(x, y, z);
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }
    @Override public class_1657 method_18460(class_1297 entity, double maxDistance) { return method_8604(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, null); }
    public class_1297 method_66347(java.util.UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    // ---- ticks, time, rules
    @Override public void method_64310(class_2338 pos, class_2248 block, int delay) { schedule(pos, block, delay); }
    @Override public void method_64312(class_2338 pos, class_3611 fluid, int delay) { schedule(pos, fluid, delay); }
    private void schedule(class_2338 pos, Object type, int delay) {
        for (ScheduledTick t : scheduledTicks) if (t.pos().equals(pos) && t.type() == type) return;
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), type, time + delay));
    }
    public boolean isTickScheduled(class_2338 pos, Object type) {
        for (ScheduledTick t : scheduledTicks) if (t.pos().equals(pos) && t.type() == type) return true;
        return false;
    }

    /** One tick: time, due scheduled ticks, random ticks, block-entity tickers, then every entity. */
    public void tickWorld() {
        time++;
        // Advances every tick here; the game stops it while the daylight-cycle rule is off.
        timeOfDay++;
        java.util.List<ScheduledTick> due = new java.util.ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.due() <= time) due.add(t);
        scheduledTicks.removeAll(due);
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            // Only block ticks run here: due fluid ticks, and all due ticks on a non-server world,
            // are dropped unrun.
            if (t.type() instanceof class_2248 block && state.method_27852(block) && this instanceof class_3218 server) block.method_9588(state, server, t.pos(), field_9229);
        }
        if (this instanceof class_3218 server) {
            for (java.util.Map.Entry<Long, class_2680> e : new java.util.ArrayList<>(blocks.entrySet())) {
                // A fixed chance per block per tick here, not read from the game's random tick
                // speed rule.
                if (e.getValue().randomlyTicks() && field_9229.method_43048(4096) < 3) e.getValue().method_26199(server, class_2338.method_10092(e.getKey()), field_9229);
            }
        }
        for (class_2586 be : new java.util.ArrayList<>(blockEntities.values())) tickBlockEntity(be);
        for (class_1297 e : new java.util.ArrayList<>(entities)) if (!e.method_31481() && !e.method_5765()) e.tickRiding();
        entities.removeIf(class_1297::method_31481);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(class_2586 be) {
        if (be.method_11015()) return;
        class_2680 state = be.method_11010();
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558 ticker = provider.method_31645(this, state, be.getType());
            if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
        }
    }

    public long method_8510() { return time; }
    /** Moves the game time on, as a long wait would; the server's worlds share one game time, so all move alike. */
    public void setTime(long value) {
        long by = value - time;
        if (server == null) time = value;
        else for (class_1937 world : server.method_3738()) world.time += by;
    }
    public long method_8532() { return timeOfDay; }
    public void setTimeOfDay(long value) { timeOfDay = value; }
    public class_1928 gameRules() { return gameRules; }
    @Override public class_1267 method_8407() { return difficulty; }
    public void setDifficulty(class_1267 value) { difficulty = value; }
    @Override public class_5819 method_8409() { return field_9229; }
    @Override public class_1266 method_8404(class_2338 pos) { return new class_1266(difficulty); }
    public class_8109 method_48963() { return new class_8109(); }
    public class_9895 method_61269() { return class_9895.INSTANCE; }
    /**
     * Handled by the entity at once here, where a server world sends the status to the clients
     * that track the entity.
     */
    public void method_8421(class_1297 entity, byte status) { entity.method_5711(status); }

    // ---- what the world emits, recorded
    private void emit(String what) { emitted.add(what); }
    private static String id(class_3414 sound) { return sound == null ? "null" : String.valueOf(sound.id()); }
    /**
     * Sounds, particles and events are only recorded as text here; volume, pitch, category and the
     * excluded player are ignored.
     */
    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { emit("sound " + id(sound) + " " + pos.method_23854()); }
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { emit("sound " + id(sound) + " " + class_2338.method_49637(x, y, z).method_23854()); }
    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { emit("sound " + id(sound) + " " + entity.method_24515().method_23854()); }
    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { emit("sound " + id(sound) + " " + pos.method_23854()); }
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) { emit("sound " + id(sound) + " " + class_2338.method_49637(x, y, z).method_23854()); }
    @Override public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { emit("particle " + particle + " " + class_2338.method_49637(x, y, z).method_23854()); }
    public void method_17452(class_2394 particle, boolean force, double x, double y, double z, double vx, double vy, double vz) { method_8406(particle, x, y, z, vx, vy, vz); }
    @Override public void method_20290(int event, class_2338 pos, int data) { emit("event " + event + " " + pos.method_23854()); }
    @Override public void method_8444(class_1657 player, int event, class_2338 pos, int data) { method_20290(event, pos, data); }
    @Override public void method_33596(class_1297 entity, class_6880<class_5712> event, class_2338 pos) { emit("game_event " + event.method_40230().map(k -> k.method_29177().toString()).orElse("?") + " " + pos.method_23854()); }
}
