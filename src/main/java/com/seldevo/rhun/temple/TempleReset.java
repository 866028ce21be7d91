/*
 * Puts a temple's mechanisms back to their starting state once players have been in it and then
 * stayed away for a configured time. On the server, a block entity at the Heart checks every 100
 * ticks for any non-spectating player in three boxes measured from its position. It records the
 * last time it saw one and whether the temple has been visited since the last reset, and saves
 * both with the block. When a visited temple has stood empty long enough, reset walks every block
 * of the same boxes and asks resetState for each mechanism's starting state. It also rebuilds one
 * vanilla block to renew its block entity and asks other mods' structure managers to respawn their
 * entities.
 */
package com.seldevo.rhun.temple;

import com.seldevo.BalrogConfig;
import com.seldevo.SeldeVo;
import com.mojang.serialization.MapCodec;

import java.lang.reflect.Method;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2533;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9197;

import org.jetbrains.annotations.Nullable;

/**
 * A temple left empty for long enough winds back to how it was found:
 * the Heart keeps time, and a sweep of the temple returns its mechanisms
 * to their starting state.
 */

public final class TempleReset {
    private TempleReset() {}

    /** The three regions the Heart watches, as offsets from the Heart. */
    static class_238[] boxes(class_2338 pos) {
        // Example: a Heart at (0, 64, 0) gives x0 = -27, z0 = -30 and y = 76, so the first box
        // spans x -27..28, y -8..107 and z -30..25. The second box lies directly below it, and the
        // third continues south from z 57.
        int x0 = pos.method_10263() - 27, z0 = pos.method_10260() - 30;
        int y = pos.method_10264() + 12;
        return new class_238[]{
                new class_238(x0, y - 84, z0,        x0 + 55, y + 31, z0 + 55),
                new class_238(x0, y - 101, z0,       x0 + 80, y - 84, z0 + 87),
                new class_238(x0, y - 120, z0 + 87,  x0 + 80, y - 68, z0 + 157)};
    }

    /** The block at the temple's heart; its block entity keeps watch over the temple. */
    public static class TempleHeartBlock extends class_2237 {
        public static final MapCodec<TempleHeartBlock> CODEC = method_54094(TempleHeartBlock::new);
        public TempleHeartBlock(class_4970.class_2251 s) { super(s); }
        @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }
        @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
        @Override @Nullable public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new TempleHeartEntity(pos, state);
        }
        @Override @Nullable public <T extends class_2586> class_5558<T> method_31645(
                class_1937 level, class_2680 state, class_2591<T> type) {
            // The client gets no ticker; the server ticker is returned only when the requested
            // type matches the Heart's entity type.
            return level.field_9236 ? null
                    : method_31618(type, TempleMechanisms.TEMPLE_HEART_ENTITY,
                    (l, p, s, be) -> TempleHeartEntity.serverTick(l, p, s, be));
        }
    }

    public static class TempleHeartEntity extends class_2586 {
        private long lastSeen;
        private boolean visited;

        public TempleHeartEntity(class_2338 pos, class_2680 state) {
            super(TempleMechanisms.TEMPLE_HEART_ENTITY, pos, state);
        }

        static void serverTick(class_1937 level, class_2338 pos, class_2680 state, TempleHeartEntity be) {
            // Everything below runs only on a server level, and only on game ticks divisible by
            // 100.
            if (!(level instanceof class_3218 sl) || level.method_8510() % 100 != 0) return;
            long now = level.method_8510();
            boolean occupied = false;
            for (class_238 b : boxes(pos))
                occupied |= !sl.method_8390(class_1657.class, b, p -> !p.method_7325()).isEmpty();
            // Every occupied check refreshes lastSeen, sets visited and marks the entity changed
            // so the latest time is saved.
            if (occupied) { be.lastSeen = now; be.visited = true; be.method_5431(); return; }
            // Nobody inside: reset once the configured time has passed since the last visit.
            if (be.visited && now - be.lastSeen >= BalrogConfig.get().templeResetMinutes * 1200L) {
                // The test above turns minutes into ticks at 1200 per minute; a setting of 30
                // needs 36000 empty ticks, measured in steps of 100.
                TempleReset.reset(sl, pos);
                // Clearing visited means no further reset happens until a player has entered
                // again.
                be.visited = false;
                be.method_5431();
            }
        }

        @Override protected void method_11007(class_11372 out) {
            super.method_11007(out);
            out.method_71466("LastSeen", lastSeen);
            out.method_71472("Visited", visited);
        }
        @Override protected void method_11014(class_11368 in) {
            super.method_11014(in);
            // A Heart saved without these keys loads as unvisited, so it never resets before a
            // player has been seen.
            lastSeen = in.method_71425("LastSeen", 0L);
            visited = in.method_71433("Visited", false);
        }
    }

    /** Wind the workings back. The Heart and the rooms remain; only the mechanisms return. */
    static void reset(class_3218 level, class_2338 pos) {
        int changed = 0;
        // The same boxes are swept as are watched, but each maximum is reduced by one because the
        // position iteration includes both ends.
        for (class_238 b : boxes(pos))
        for (class_2338 p : class_2338.method_10094((int) b.field_1323, (int) b.field_1322, (int) b.field_1321,
                (int) b.field_1320 - 1, (int) b.field_1325 - 1, (int) b.field_1324 - 1)) {
            // Positions the level rejects here are skipped, so parts of the temple outside them
            // keep their current state.
            if (!level.method_8477(p)) continue;
            class_2680 state = level.method_8320(p);
            // A fixed copy of the position is passed because the iterated position object is
            // reused between steps.
            class_2680 out = resetState(level, p.method_10062(), state);
            // Block states are shared instances, so a mechanism already at its starting state is
            // not written again or counted.
            if (out != null && out != state) { level.method_8652(p, out, 3); changed++; }
            // Replace the block with a fresh one so its block entity starts over, keeping its facing.
            if (state.method_27852(class_2246.field_48851)) {
                // Placing the empty block first removes the old block entity, so the second
                // placement creates a new one.
                level.method_8652(p, class_2246.field_10124.method_9564(), 18);
                level.method_8652(p, class_2246.field_48851.method_9564()
                        .method_11657(class_9197.field_48858, state.method_11654(class_9197.field_48858)), 3);
                changed++;
            }
            // Structure managers from another mod respawn their entities, reached by reflection.
            class_2586 be = level.method_8321(p);
            // The class is matched by name only, so this works without a compile-time link to the
            // other mod.
            if (be != null && be.getClass().getName().endsWith("StructureManagerBlockEntity"))
                respawnCult(be);
        }
        SeldeVo.LOGGER.info("A Blue Wizard temple at {} stood empty and reset ({} blocks)",
                pos.method_23854(), changed);
    }

    /** The reset state of a mechanism, or null to leave the block alone. */
    @Nullable private static class_2680 resetState(class_3218 level, class_2338 p, class_2680 s) {
        class_2248 b = s.method_26204();
        // This checks only the block's own one-block box, so a player standing elsewhere in the
        // temple does not block seals, floors, bridges or the door from resetting.
        boolean empty = level.method_18467(class_1657.class, new class_238(p)).isEmpty();
        // Candles whose CLUE property is set keep their lit state; all other King's candles go
        // out.
        if (b == TempleMechanisms.KINGS_CANDLE && !s.method_11654(TemplePuzzles.KingsCandleBlock.CLUE))
            return s.method_11657(TemplePuzzles.KingsCandleBlock.LIT, false);
        if (b == TempleMechanisms.STAR_RECEIVER)
            return s.method_11657(TemplePuzzles.StarReceiverBlock.LIT, false);
        // Each reset gives the lens a new random horizontal facing, so the puzzle does not begin
        // from a known arrangement.
        if (b == TempleMechanisms.STAR_LENS)
            return s.method_11657(TemplePuzzles.Facing.FACING,
                    class_2350.class_2353.field_11062.method_10183(level.field_9229));
        if (b == TempleMechanisms.RUNE_LOCK) return s.method_11657(TemplePuzzles.RuneLockBlock.LOCKED, true);
        if (b == TempleMechanisms.ORRERY_PEDESTAL)
            return s.method_11657(TemplePuzzles.OrreryPedestalBlock.SOLVED, false)
                    .method_11657(TemplePuzzles.OrreryPedestalBlock.COOLDOWN, false);
        // Rings that set reports as placed are turned to face the opposite way; all other rings
        // are left alone.
        if (b == TempleMechanisms.ORRERY_RING && TemplePuzzles.OrreryRingBlock.set(s))
            return s.method_11657(TemplePuzzles.Facing.FACING, s.method_11654(TemplePuzzles.Facing.FACING).method_10153());
        if (b == TempleMechanisms.SEAL && empty)
            return s.method_11657(TempleTraps.SealBlock.OPEN, false);
        if (b == TempleMechanisms.PORTCULLIS)
            return s.method_11657(TempleTraps.PortcullisBlock.OPEN, true);
        if (b == TempleMechanisms.AMBUSH_RUNE)
            return s.method_11657(TempleTraps.AmbushRuneBlock.ARMED, true).method_11657(TempleTraps.AmbushRuneBlock.LIFTING, false);
        if (b == TempleMechanisms.DART_TRIGGER)
            return s.method_11657(TempleTraps.DartTriggerBlock.ARMED, true);
        // Crumbling floors and tilting bridges come back whole only when no player stands in them.
        if ((b == TempleMechanisms.CRUMBLING || b == TempleMechanisms.TILTING_BRIDGE) && empty)
            return s.method_11657(TempleTraps.CrumblingBlock.CRUMBLED, false).method_11657(TempleTraps.CrumblingBlock.DOOMED, false);
        if (b == class_2246.field_10246 && s.method_11654(class_2533.field_11631) && empty)
            return s.method_11657(class_2533.field_11631, false); // close the door when no player stands in it
        if (b == TempleMechanisms.STEAM_GRATE)
            return s.method_11657(TempleTraps.SteamGrateBlock.VENTING, false);
        // Any block not listed above gets null and is left untouched by reset.
        return null;
    }

    /** Optional dependency: the structure manager's respawnAllEntities is reached by
     *  reflection, looked up once. */
    private static Method respawn;
    private static boolean looked;
    private static void respawnCult(class_2586 be) {
        // The lookup runs only once, on the first manager reached. If it fails, it is never tried
        // again and later managers are skipped.
        if (!looked) { looked = true;
            try { respawn = be.getClass().getMethod("respawnAllEntities"); }
            catch (ReflectiveOperationException e) {
                SeldeVo.LOGGER.warn("Middle-earth structure managers could not be reached; the temple's cult will come back on its own time: {}", e.toString());
            } }
        if (respawn == null) return;
        // A failed call is ignored, so one manager's error does not stop the sweep.
        try { respawn.invoke(be); } catch (ReflectiveOperationException ignored) {}
    }
}
