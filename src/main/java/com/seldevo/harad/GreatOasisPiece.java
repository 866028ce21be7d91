/*
 * Generates one oasis as a single structure piece, in two steps. First a seeded Layout grid sorts
 * every column of the footprint into pool, pond, rill, islet, ruin rows, land or outside, and
 * gives each a surface height. Then method_14931 reshapes the terrain, places the ruin template
 * and adds plants, trees and beasts for whichever chunk is being generated. All randomness comes
 * from the five int fields and the seed, so every chunk rebuilds an identical layout and the work
 * joins up across chunk borders. The terrain pass fills a per-chunk TOP array that the plant, tree
 * and beast passes then read, so it must run first.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;
import com.seldevo.harad.mumak.HaradMobs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3730;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6625;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * One great oasis: a wavy-rimmed lake with side ponds, an optional islet, a
 * half-flooded ruin on its shore and the planting around it. Built as a single
 * structure piece, procedural from one seed.
 *
 * Everything is derived from the piece data (centre, radius, water level, top,
 * seed), never stored blocks: {@link #layout()} reproduces the same terrain,
 * scatter positions and ruin origin on every rebuild.
 */
public class GreatOasisPiece extends class_3443 {
    /**
     * Template id looked up in method_14931. If the lookup finds nothing, the ruin blocks are
     * skipped, but the footprint rows set by Layout are still carved into the terrain.
     */
    static final class_2960 RUIN = SeldeVo.id("harad/oasis_ruin");

    /**
     * Ruin template footprint along x and z, the number of its z rows that stand
     * in water, and how far below the water level it is placed.
     */
    static final int RUIN_W = 23;
    /**
     * Together with RUIN_W, these fix the template-space pivot at (11, 0, 7): the middle of x, on
     * the first dry row.
     */
    static final int RUIN_D = 17;
    static final int RUIN_SHORE = 7;
    static final int RUIN_Y = -4;
    /** The configured feature grown at fig positions. */
    static final class_5321<class_2975<?, ?>> FIG_TREE = class_5321.method_29179(class_7924.field_41239,
            SeldeVo.id("fig_tree"));

    // Terrain kinds, derived purely from the seed by layout().
    static final byte OUT = 0, LAND = 1, POOL = 2, POND = 3, RILL = 4, ISLET = 5;
    /**
     * RUIN_FRONT counts as water in isWater. RUIN_BACK counts neither as water nor as LAND, so
     * columnHeight never blends it and the scatter never lands on it.
     */
    static final byte RUIN_FRONT = 6, RUIN_BACK = 7;
    /** Land columns within this normalised radius keep their own height; beyond it they blend into the natural terrain. */
    static final double R_IN = 0.80;

    /**
     * These and seed are the whole persisted state. They are written and read back under matching
     * keys, and Layout is rebuilt from them alone.
     */
    final int cx, cz, radius, water, top;
    final long seed;

    /**
     * Built on first use by layout() and reused for every later chunk this same piece object
     * generates.
     */
    private Layout layout;

    GreatOasisPiece(int cx, int cz, int radius, int water, int top, long seed) {
        // The box reaches three columns past the radius, the same span as the Layout grid. It runs
        // from 12 below the water to 24 above the higher of top and water, which leaves room for
        // the deepest basin and the trees.
        super(GreatOasisStructure.PIECE, 0, new class_3341(cx - radius - 3, water - 12, cz - radius - 3,
                cx + radius + 3, Math.max(top, water) + 24, cz + radius + 3));
        this.cx = cx;
        this.cz = cz;
        this.radius = radius;
        this.water = water;
        this.top = top;
        this.seed = seed;
    }

    /**
     * Rebuilds a saved piece. The second argument of each read is the value used when the key is
     * absent, so missing data gives radius 40, water and top 64, and seed 0.
     */
    GreatOasisPiece(class_2487 nbt) {
        super(GreatOasisStructure.PIECE, nbt);
        this.cx = nbt.method_68083("cx", 0);
        this.cz = nbt.method_68083("cz", 0);
        this.radius = nbt.method_68083("radius", 40);
        this.water = nbt.method_68083("water", 64);
        this.top = nbt.method_68083("top", 64);
        this.seed = nbt.method_68080("seed", 0L);
    }

    /**
     * Writes the same six keys the NBT constructor reads. Renaming one on either side alone would
     * silently fall back to the defaults.
     */
    @Override
    protected void method_14943(class_6625 context, class_2487 nbt) {
        nbt.method_10569("cx", cx);
        nbt.method_10569("cz", cz);
        nbt.method_10569("radius", radius);
        nbt.method_10569("water", water);
        nbt.method_10569("top", top);
        nbt.method_10544("seed", seed);
    }

    // --- Seeded value noise (deterministic from the piece seed) ---

    private static long mix(long z) {
        // Scrambles the bits of a 64-bit value in three xor-shift and multiply rounds, so lattice
        // points that differ by one bit get unrelated outputs.
        z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
        z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
        return z ^ (z >>> 33);
    }

    /** Deterministic double in [0,1) for an integer lattice point. */
    double rand01(int x, int y, int salt) {
        // Each coordinate and the salt is spread by its own odd multiplier before xoring into the
        // seed. Distinct salts therefore give independent random fields over the same lattice.
        long h = seed ^ ((long) x * 0x9E3779B97F4A7C15L) ^ ((long) y * 0xC2B2AE3D27D4EB4FL)
                ^ ((long) salt * 0x165667919E3779B9L);
        // Keeps the top 53 bits and scales them by 2^-53, so the result fills [0,1) with double
        // precision and never reaches 1.
        return (mix(h) >>> 11) * 0x1.0p-53;
    }

    /** Smooth value noise in [0,1) at scale {@code s} blocks. */
    double noise(double x, double z, double s, int salt) {
        // Bilinear interpolation of rand01 between the four lattice corners around the point.
        // Dividing by s spaces the corners s blocks apart.
        x /= s;
        z /= s;
        int x0 = (int) Math.floor(x), z0 = (int) Math.floor(z);
        double tx = x - x0, tz = z - z0;
        // The weights t*t*(3-2t) ease in and out, so the noise has no visible creases at lattice
        // lines. For example, t=0.25 weights the far corner 0.156 instead of 0.25.
        tx = tx * tx * (3 - 2 * tx);
        tz = tz * tz * (3 - 2 * tz);
        double v00 = rand01(x0, z0, salt), v10 = rand01(x0 + 1, z0, salt);
        double v01 = rand01(x0, z0 + 1, salt), v11 = rand01(x0 + 1, z0 + 1, salt);
        // Being a weighted mean of values in [0,1), the result also stays in [0,1). The thresholds
        // callers compare it to, such as 0.68, are therefore fractions of that range.
        return (v00 * (1 - tx) + v10 * tx) * (1 - tz) + (v01 * (1 - tx) + v11 * tx) * tz;
    }

    /** The seeded layout: per column-index classes/heights and the scatter positions. */
    final class Layout {
        /**
         * Grid origin and side length. Column (x, z) sits at index (x-gx0)*size + (z-gz0), the
         * layout that index() and all the loops use.
         */
        final int gx0, gz0, size;
        final byte[] kind;
        final short[] height;       // surface Y per column
        final int[] distSq;         // squared distance to nearest water (999 when none in reach)
        final float[] rOuter;       // radius normalised to the wavy rim (>= 1 = outside)
        final boolean[] nearRuin;   // columns scatter keeps clear of
        /**
         * Both start at placeholder values, and the constructor always overwrites them before
         * returning.
         */
        class_2338 ruinOrigin = class_2338.field_10980;
        class_2470 ruinRot = class_2470.field_11467;
        class_3341 ruinBox;
        final List<int[]> palms = new ArrayList<>();
        final List<int[]> scrubs = new ArrayList<>();
        final List<int[]> figs = new ArrayList<>();
        /**
         * Each entry is {x, z} in world columns, except beasts, which hold four values.
         */
        final List<int[]> beasts = new ArrayList<>();   // {x, z, type (1 = mumak), yaw}

        Layout() {
            // Every draw from rng happens in a fixed order, independent of terrain results until
            // the beast loop. Adding, removing or reordering a draw above that loop changes every
            // oasis already generated from the same seed. Per-column values use rand01 instead, so
            // they do not consume rng.
            Random rng = new Random(seed);
            this.gx0 = cx - radius - 3;
            this.gz0 = cz - radius - 3;
            // size = 2*radius+7 spans cx-radius-3 to cx+radius+3 inclusive. For radius 40 that is
            // 87 columns.
            this.size = 2 * radius + 7;
            int n = size * size;
            kind = new byte[n];
            height = new short[n];
            distSq = new int[n];
            rOuter = new float[n];
            nearRuin = new boolean[n];

            // --- Centres (drawn up front so the rng order is stable) ---
            double oph0 = rng.nextDouble() * 6.283, oph1 = rng.nextDouble() * 6.283,
                    oph2 = rng.nextDouble() * 6.283;
            // Pool centre, nudged off the oasis centre.
            double tilt = rng.nextDouble() * 6.283;
            // The pool centre moves up to 8% of the radius in a random direction; for radius 40,
            // at most 3.2 blocks.
            double tiltR = rng.nextDouble() * 0.08 * radius;
            double pcx = cx + 0.5 + tiltR * Math.cos(tilt);
            double pcz = cz + 0.5 + tiltR * Math.sin(tilt);
            // Pool base radius is 38–43% of the oasis radius, before poolRadius adds its wobble of
            // up to about ±31%.
            double baseR = radius * (0.38 + 0.05 * rng.nextDouble());
            double[] php = {rng.nextDouble() * 6.283, rng.nextDouble() * 6.283, rng.nextDouble() * 6.283};
            // Direction from the pool to the ruin; the islet lies roughly opposite.
            double ridge = rng.nextDouble() * 6.283;
            // About 55% of oases get an islet. Its angle sits opposite the ruin direction, give or
            // take one radian, and its radius is 2 to 3.2 blocks.
            boolean wantIsle = rng.nextDouble() < 0.55;
            double islAng = ridge + Math.PI + (rng.nextDouble() - 0.5) * 2.0;
            // The islet centre lies 22–37% of the base radius from the pool centre, so it always
            // falls inside the pool's unwobbled radius.
            double islDs = baseR * (0.22 + 0.15 * rng.nextDouble());
            double icx = pcx + islDs * Math.cos(islAng), icz = pcz + islDs * Math.sin(islAng);
            double islR = 2.0 + 1.2 * rng.nextDouble();
            // Side ponds fanned out on the far side from the ruin direction.
            int rills = 3 + rng.nextInt(3);
            List<double[]> channels = new ArrayList<>();
            // Pond angles fan over 220 degrees, starting 70 degrees past the ruin direction. For 3
            // ponds, the first sits near ridge+106.7 degrees, jittered by up to ±22 degrees.
            for (int r = 0; r < rills; r++) {
                double baseAng = ridge + Math.toRadians(70)
                        + Math.toRadians(220) * (r + 0.5 + (rng.nextDouble() - 0.5) * 0.6) / rills;
                double rw = 2.0 + 1.4 * rng.nextDouble();
                // Walk outward until the pond stays three blocks clear of the pool.
                for (double t = radius * (0.58 + 0.06 * rng.nextDouble()); t <= radius * 0.70; t++) {
                    double pcxT = cx + 0.5 + t * Math.cos(baseAng);
                    double pczT = cz + 0.5 + t * Math.sin(baseAng);
                    double aT = Math.atan2(pczT - pcz, pcxT - pcx);
                    if (Math.hypot(pcxT - pcx, pczT - pcz)
                            - poolRadius(baseR, php, aT) - rw >= 3) {
                        channels.add(new double[]{pcxT, pczT, rw});
                        break;
                    }
                }
            }
            // The outlet needs at least one pond, because it always runs from channels.get(0). The
            // nextDouble is only drawn when channels is non-empty, which shifts later draws.
            boolean wantOutlet = !channels.isEmpty() && rng.nextDouble() < 0.6;

            // --- Terrain pass over the whole footprint ---
            for (int ix = 0; ix < size; ix++) {
                for (int iz = 0; iz < size; iz++) {
                    int i = ix * size + iz;
                    double wx = gx0 + ix + 0.5, wz = gz0 + iz + 0.5;
                    double vx = wx - (cx + 0.5), vz = wz - (cz + 0.5);
                    double ang = Math.atan2(vz, vx);
                    // The rim radius wobbles by up to ±17% with angle. Columns with r >= 1 stay
                    // OUT: kind 0 with height never set.
                    double rimR = radius * (1.0 + 0.08 * Math.sin(ang * 2 + oph0)
                            + 0.06 * Math.sin(ang * 3 + oph1) + 0.03 * Math.sin(ang * 5 + oph2));
                    // r is distance over the local rim radius, not over radius. A column 36 blocks
                    // out where the rim has swelled to 44 therefore gets r≈0.82.
                    double r = Math.hypot(vx, vz) / rimR;
                    rOuter[i] = (float) r;
                    if (r >= 1.0) continue; // OUT: untouched natural terrain
                    kind[i] = LAND;

                    double dLake = Math.hypot(wx - pcx, wz - pcz);
                    double poolR = poolRadius(baseR, php, Math.atan2(wz - pcz, wx - pcx));
                    double dIsl = Math.hypot(wx - icx, wz - icz);
                    // The islet is tested before the pool, so it cuts a dry patch out of the water
                    // where the two overlap.
                    if (wantIsle && dIsl < islR) {
                        kind[i] = ISLET;
                        // The islet's middle stands one above the water; its rim is level with it.
                        height[i] = (short) (water + (Math.hypot(wx - icx, wz - icz) < islR - 1.2 ? 1 : 0));
                        continue;
                    }
                    if (dLake < poolR) {
                        kind[i] = POOL;
                        double t = dLake / poolR;
                        // The basin deepens toward the centre.
                        height[i] = (short) (water - 1 - (int) Math.round(5 * Math.pow(1 - t, 0.8)));
                        continue;
                    }
                    // There is no break, so where ponds overlap the last one in the list sets the
                    // depth. The inner half of each pond is 2 deep, the rest 1.
                    for (double[] ch : channels) {
                        double dChan = Math.hypot(wx - ch[0], wz - ch[1]);
                        if (dChan < ch[2]) {
                            kind[i] = POND;
                            height[i] = (short) (water - (dChan < ch[2] * 0.5 ? 2 : 1));
                        }
                    }
                    // A rill from the first pond to the pool centre.
                    if (kind[i] == LAND && wantOutlet) {
                        double[] oc = channels.get(0);
                        // Only columns still LAND after the pond test can become rill, so the rill
                        // never deepens a pond or pool column.
                        if (segmentDist(wx, wz, oc[0], oc[1], pcx, pcz) < 0.8) {
                            kind[i] = RILL;
                            height[i] = (short) (water - 1);
                        }
                    }
                }
            }

            // --- Ruin placement: walk along the ridge from the pool centre to the
            // first column that is neither pool nor islet. ---
            double fx = pcx, fz = pcz;
            // Steps half a block out from the pool centre. If every sample up to radius is pool or
            // islet, fx and fz are left at the last sample, so the ruin is always placed.
            for (double d = 0; d < radius; d += 0.5) {
                fx = pcx + d * Math.cos(ridge);
                fz = pcz + d * Math.sin(ridge);
                byte k0 = kindAt((int) Math.floor(fx), (int) Math.floor(fz));
                if (k0 == POOL || k0 == ISLET) continue;
                break;
            }
            int fix = (int) Math.floor(fx), fiz = (int) Math.floor(fz);
            // Turn the ruin by the dominant direction back toward the pool centre.
            double ox = pcx - fx, oz = pcz - fz;
            // The rotation is chosen from the sign of whichever axis offset back to the pool
            // centre is larger. Ties go to the z branch.
            ruinRot = Math.abs(ox) > Math.abs(oz)
                    ? (ox > 0 ? class_2470.field_11463 : class_2470.field_11465)
                    : (oz > 0 ? class_2470.field_11464 : class_2470.field_11467);
            // Rotate about the template's shore-line midpoint so it lands on the found column.
            class_3492 rp = new class_3492().method_15123(ruinRot);
            // The pivot is rotated with the same settings as the template. Subtracting it from the
            // found column makes template point (11, 0, 7) land there after rotation, at height
            // water-4.
            class_2338 pivot = class_3499.method_15171(rp, new class_2338(RUIN_W / 2, 0, RUIN_SHORE));
            ruinOrigin = new class_2338(fix - pivot.method_10263(), water + RUIN_Y, fiz - pivot.method_10260());

            // Mark the ruin footprint: the front rows are flooded, the back rows stand above the water.
            int bminX = Integer.MAX_VALUE, bminZ = Integer.MAX_VALUE, bmaxX = Integer.MIN_VALUE, bmaxZ = Integer.MIN_VALUE;
            // Walks every template column through the rotation. This marks the footprint and finds
            // the world box at once, whatever the rotation.
            for (int lx = 0; lx < RUIN_W; lx++) {
                for (int lz = 0; lz < RUIN_D; lz++) {
                    class_2338 w = ruinOrigin.method_10081(class_3499.method_15171(rp, new class_2338(lx, 0, lz)));
                    bminX = Math.min(bminX, w.method_10263());
                    bmaxX = Math.max(bmaxX, w.method_10263());
                    bminZ = Math.min(bminZ, w.method_10260());
                    bmaxZ = Math.max(bmaxZ, w.method_10260());
                    int i = index(w.method_10263(), w.method_10260());
                    // Footprint columns outside the grid still widen the box but get no kind. The
                    // ruin rows override any pool, pond or islet they cover.
                    if (i >= 0) {
                        kind[i] = lz < RUIN_SHORE ? RUIN_FRONT : RUIN_BACK;
                        height[i] = (short) (lz < RUIN_SHORE ? water - 2 : water + 1);
                    }
                }
            }
            // The box is 21 blocks tall from the template origin and is used only to decide which
            // chunks place the template. nearRuin adds a 2-column margin around it.
            ruinBox = new class_3341(bminX, water + RUIN_Y, bminZ, bmaxX, water + RUIN_Y + 20, bmaxZ);
            for (int x = bminX - 2; x <= bmaxX + 2; x++) {
                for (int z = bminZ - 2; z <= bmaxZ + 2; z++) {
                    int i = index(x, z);
                    if (i >= 0) nearRuin[i] = true;
                }
            }

            // --- Squared distance to the nearest water column within 13 columns,
            // searched nearest first. ---
            List<int[]> disc = new ArrayList<>();
            // Collects every offset within radius 13, since 169 = 13*13. Sorting by squared length
            // means the first water found is the nearest, and the search can stop there.
            for (int dx = -13; dx <= 13; dx++) {
                for (int dz = -13; dz <= 13; dz++) {
                    if (dx * dx + dz * dz <= 169) disc.add(new int[]{dx, dz, dx * dx + dz * dz});
                }
            }
            disc.sort(Comparator.comparingInt(e -> e[2]));
            for (int ix = 0; ix < size; ix++) {
                next:
                for (int iz = 0; iz < size; iz++) {
                    int i = ix * size + iz;
                    // Starts at 999 so OUT columns and land with no water within 13 columns share
                    // a value above every threshold the scatter and plant passes test.
                    distSq[i] = 999;
                    if (kind[i] == OUT) continue;
                    // Ruin front rows count as water here, so land next to the flooded ruin gets a
                    // small distance like any shore.
                    if (isWater(kind[i])) { distSq[i] = 0; continue; }
                    for (int[] e : disc) {
                        int aix = ix + e[0], aiz = iz + e[1];
                        if (aix < 0 || aiz < 0 || aix >= size || aiz >= size) continue;
                        if (isWater(kind[aix * size + aiz])) { distSq[i] = e[2]; continue next; }
                    }
                }
            }

            // Land rises up to three blocks above the water with distance from it.
            for (int ix = 0; ix < size; ix++) {
                for (int iz = 0; iz < size; iz++) {
                    int i = ix * size + iz;
                    if (kind[i] != LAND) continue;
                    // Land more than one block from water rises about 0.28 blocks per block of
                    // distance, with up to ±0.6 of noise, clamped to 0..3. At d=5 the bonus is
                    // round(1.4±0.6), so 1 or 2.
                    double d = Math.sqrt(distSq[i]);
                    int wx = gx0 + ix, wz = gz0 + iz;
                    int bonus = d <= 1 ? 0
                            : (int) Math.round(d * 0.28 + (noise(wx, wz, 9, 1) - 0.5) * 1.2);
                    height[i] = (short) (water + Math.max(0, Math.min(3, bonus)));
                }
            }

            // --- Scatter (column coordinates) ---
            if (wantIsle) palms.add(new int[]{(int) Math.floor(icx), (int) Math.floor(icz)});
            // Palms: 5-column jittered grid, densest near the water and thinning outward.
            for (int gi = 0; gi < size; gi += 5) {
                for (int gj = 0; gj < size; gj += 5) {
                    int px = gx0 + gi + (int) (rand01(gi, gj, 21) * 5);
                    int pz = gz0 + gj + (int) (rand01(gi, gj, 22) * 5);
                    int i = index(px, pz);
                    if (i < 0 || kind[i] != LAND || nearRuin[i]) continue;
                    int dist = distSq[i];
                    // Chance by squared water distance. Adjacent columns (dist 1) get 30%, up to 4
                    // blocks out 75%, 5 to 6 blocks 55%, and so on down to 1.2% beyond 12 blocks
                    // or with no water near.
                    double chance = dist < 2 ? 0.30 : dist <= 16 ? 0.75 : dist <= 36 ? 0.55
                            : dist <= 64 ? 0.30 : dist <= 100 ? 0.15 : dist <= 144 ? 0.05 : 0.012;
                    if (rand01(gi, gj, 23) < chance) palms.add(new int[]{px, pz});
                }
            }
            // Date palm scrub on a 4-column grid, kept off the waterline.
            for (int gi = 2; gi < size; gi += 4) {
                for (int gj = 2; gj < size; gj += 4) {
                    int px = gx0 + gi + (int) (rand01(gi, gj, 26) * 4);
                    int pz = gz0 + gj + (int) (rand01(gi, gj, 27) * 4);
                    int i = index(px, pz);
                    if (i < 0 || kind[i] != LAND || nearRuin[i] || distSq[i] < 2) continue;
                    int dist = distSq[i];
                    double chance = dist <= 36 ? 0.35 : dist <= 64 ? 0.20 : dist <= 100 ? 0.10 : 0.02;
                    if (rand01(gi, gj, 28) < chance && clear(px, pz, 2)) scrubs.add(new int[]{px, pz});
                }
            }
            // Rare fig trees a short way back from the water.
            for (int gi = 3; gi < size; gi += 13) {
                for (int gj = 3; gj < size; gj += 13) {
                    int px = gx0 + gi + (int) (rand01(gi, gj, 31) * 8);
                    int pz = gz0 + gj + (int) (rand01(gi, gj, 32) * 8);
                    int i = index(px, pz);
                    if (i < 0 || kind[i] != LAND || nearRuin[i]) continue;
                    if (distSq[i] < 4 || distSq[i] > 36) continue;
                    if (rand01(gi, gj, 33) < 0.20 && clear(px, pz, 4)) figs.add(new int[]{px, pz});
                }
            }
            // Asks for 2 to 4 beasts, plus one mumak 30% of the time. Further rng draws happen per
            // try and so depend on the terrain, but nothing later in the constructor draws from
            // rng.
            int nBeasts = 2 + rng.nextInt(3);
            boolean mumak = rng.nextDouble() < 0.30;
            // Gives up after 400 tries, so a crowded or mostly watery oasis can end with fewer
            // beasts and no mumak.
            for (int tries = 0; tries < 400 && beasts.size() < nBeasts + (mumak ? 1 : 0); tries++) {
                int px = gx0 + rng.nextInt(size), pz = gz0 + rng.nextInt(size);
                int i = index(px, pz);
                // The mumak is only tried once the small slots are full. It needs water 4 to 10
                // blocks away and a half-size 6 clear area, against 6 to 64 squared distance and
                // half-size 4 for the others.
                boolean big = beasts.size() >= nBeasts; // last slot is the mumak
                if (i < 0 || kind[i] != LAND || nearRuin[i]) continue;
                if (distSq[i] < (big ? 16 : 6) || distSq[i] > (big ? 100 : 64)) continue;
                if (!clear(px, pz, big ? 6 : 4)) continue;
                beasts.add(new int[]{px, pz, big ? 1 : 0, rng.nextInt(360)});
            }
        }

        /** Keep scattered things off each other's blocks (footprint half-size {@code dim}). */
        private boolean clear(int px, int pz, int dim) {
            // Compares against every entry scattered so far, whatever its kind. Order of scatter
            // therefore matters: palms, never tested, can block scrubs, figs and beasts but not
            // the other way round.
            for (List<int[]> group : List.of(palms, scrubs, figs, beasts)) {
                for (int[] p : group) {
                    // The test is strict, so with dim 4 a point 4 columns away on either axis
                    // counts as clear.
                    if (Math.abs(p[0] - px) < dim && Math.abs(p[1] - pz) < dim) return false;
                }
            }
            return true;
        }

        /**
         * Returns -1 for any column off the grid. Every caller checks for it before indexing the
         * arrays.
         */
        int index(int x, int z) {
            int ix = x - gx0, iz = z - gz0;
            return ix < 0 || iz < 0 || ix >= size || iz >= size ? -1 : ix * size + iz;
        }

        /**
         * Off-grid columns read as OUT, so neighbour lookups near the grid edge need no bounds
         * checks.
         */
        byte kindAt(int x, int z) {
            int i = index(x, z);
            return i < 0 ? OUT : kind[i];
        }
    }

    /**
     * The islet and the back ruin rows are dry here, so the terrain pass neither floods them nor
     * treats them as water for distances.
     */
    static boolean isWater(byte kind) {
        return kind == POOL || kind == POND || kind == RILL || kind == RUIN_FRONT;
    }

    /** Wavy pool radius at an angle around the pool centre. */
    static double poolRadius(double baseR, double[] phase, double ang) {
        // The wobble reaches ±31% of baseR at most, so the pool radius stays between 69% and 131%
        // of it.
        return baseR * (1.0 + 0.16 * Math.sin(ang * 2 + phase[0]) + 0.10 * Math.sin(ang * 3 + phase[1])
                + 0.05 * Math.sin(ang * 6 + phase[2]));
    }

    static double segmentDist(double px, double pz, double ax, double az, double bx, double bz) {
        double dx = bx - ax, dz = bz - az;
        double rx = px - ax, rz = pz - az;
        // Projects the point onto the segment and clamps the parameter to [0,1]. Points beyond
        // either end measure to that endpoint, so the rill does not run past the pond or the pool
        // centre.
        double t = Math.max(0, Math.min(1, (rx * dx + rz * dz) / (dx * dx + dz * dz)));
        return Math.hypot(rx - t * dx, rz - t * dz);
    }

    public int centreX() {
        return cx;
    }

    public int centreZ() {
        return cz;
    }

    public int radius() {
        return radius;
    }

    public int waterLevel() {
        return water;
    }

    /** The ruin's box in world coordinates. */
    public class_3341 ruinBox() {
        return layout().ruinBox;
    }

    Layout layout() {
        // Not every constructor path builds the layout; it is only made here, on first need.
        if (layout == null) layout = new Layout();
        return layout;
    }

    /** Surface Y for a column: land near the rim blends into the natural terrain top. */
    int columnHeight(Layout layout, int i, int terrainTop) {
        // Water, islet and ruin columns, and land within 0.8 of the rim, keep the layout height.
        // Only outer land is blended.
        if (layout.kind[i] != LAND || layout.rOuter[i] <= R_IN) return layout.height[i];
        double t = (layout.rOuter[i] - R_IN) / (1.0 - R_IN);
        double s = t * t * (3 - 2 * t);
        // Blends with a smoothstep of the distance past R_IN. At rOuter 0.9, t=0.5 and s=0.5, so a
        // layout height 64 against terrain 70 gives 67. At the rim it reaches the terrain top.
        return (int) Math.round(layout.height[i] * (1 - s) + terrainTop * s);
    }

    /** Ground stage for a land column by distance to water; columns well above the water get stage 3. */
    int stage(Layout layout, int i, int colHeight) {
        // Columns more than 4 above the water take stage 3 whatever their distance. Otherwise the
        // stage comes from the squared water distance.
        if (colHeight > water + 4) return 3;
        return OasisGround.stageForDistSq(layout.distSq[i]);
    }

    private static boolean loose(class_2680 state) {
        // A state matching any one of these checks counts as loose. The downward scan in pass 1
        // and the backfill below beds and shores treat it as something to replace, not as ground.
        return state.method_26215() || state.method_45474() || state.method_26164(class_3481.field_15475)
                || state.method_26164(class_3481.field_15503) || state.method_27852(class_2246.field_10029)
                || !state.method_26227().method_15769() || !state.method_51366();
    }

    @Override
    public void method_14931(class_5281 level, class_5138 structureManager, class_2794 chunkGenerator,
                             class_5819 random, class_3341 chunkBox, class_1923 chunkPos, class_2338 pos) {
        Layout layout = layout();
        // Works only on the intersection of the chunk box and field_15315. A chunk that does not
        // overlap it returns before touching the world.
        int minX = Math.max(chunkBox.method_35415(), this.field_15315.method_35415());
        int maxX = Math.min(chunkBox.method_35418(), this.field_15315.method_35418());
        int minZ = Math.max(chunkBox.method_35417(), this.field_15315.method_35417());
        int maxZ = Math.min(chunkBox.method_35420(), this.field_15315.method_35420());
        if (minX > maxX || minZ > maxZ) return;

        class_2338.class_2339 m = new class_2338.class_2339();
        class_2680 air = class_2246.field_10124.method_9564();
        class_2680 grass = class_2246.field_10102.method_9564();
        class_2680 water = class_2246.field_10382.method_9564();
        class_2680 mud = OasisGround.ground(3);
        // Holds the shaped surface Y for each column in the clipped area. Integer.MIN_VALUE marks
        // columns outside the grid or OUT, which later passes and topIn skip.
        int[][] TOP = new int[maxX - minX + 1][maxZ - minZ + 1]; // Integer.MIN_VALUE = not ours

        // --- Pass 1: shape the terrain ---
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                int idx = layout.index(x, z);
                TOP[x - minX][z - minZ] = Integer.MIN_VALUE;
                if (idx < 0 || layout.kind[idx] == OUT) continue;
                byte kind = layout.kind[idx];
                // Starts one below the height the heightmap call returns, then descends past loose
                // states to the first real ground. This way vegetation and fluids are not taken as
                // the natural surface.
                int surfaceY = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
                int topY = surfaceY;
                while (topY > level.method_31607() && loose(level.method_8320(m.method_10103(x, topY, z)))) topY--;
                // topY feeds columnHeight as the terrain top that outer land blends toward.
                int colTop = columnHeight(layout, idx, topY);
                TOP[x - minX][z - minZ] = colTop;
                boolean submerged = isWater(kind);
                // Water columns are cleared down to the water level so the water can fill them.
                // Dry columns are cleared down to their own new surface.
                int waterTop = submerged ? this.water : colTop;
                // Clear what stands above the new surface, sparing logs and leaves.
                for (int y = Math.max(surfaceY, topY); y > waterTop; y--) {
                    class_2680 old = level.method_8320(m.method_10103(x, y, z));
                    if (!old.method_26215() && !old.method_26164(class_3481.field_15475)
                            && !old.method_26164(class_3481.field_15503))
                        level.method_8652(m, air, 2);
                }
                // Raise the column to its surface with sand.
                for (int y = topY + 1; y <= colTop; y++) level.method_8652(m.method_10103(x, y, z), grass, 2);
                if (submerged) {
                    class_2680 floor = grass;
                    int depth = this.water - colTop;
                    // The pool bed draws on two separate noise fields, salts 5 and 6. The first,
                    // only where at least 2 deep, gives roughly 32% patches of one block, and the
                    // second gives sparse spots of another. Ponds use salt 7.
                    if (kind == POOL && depth >= 2 && noise(x, z, 6.0, 5) > 0.68)
                        floor = class_2246.field_10460.method_9564();
                    else if (kind == POOL && noise(x, z, 5.0, 6) > 0.80)
                        floor = class_2246.field_10255.method_9564();
                    else if (kind == POND && noise(x, z, 4.0, 7) > 0.60)
                        floor = class_2246.field_10460.method_9564();
                    // Set the bed, back it with sand where the ground below is loose, then fill with water.
                    level.method_8652(m.method_10103(x, colTop, z), floor, 2);
                    // Fills up to three blocks under the bed, so the water sits on solid ground
                    // even where the natural column below was hollow or fluid.
                    for (int y = colTop - 3; y < colTop; y++) {
                        if (loose(level.method_8320(m.method_10103(x, y, z)))) level.method_8652(m, grass, 2);
                    }
                    // Fills from just above the bed to the water level. Islet and ruin-back
                    // columns never get here because isWater is false for them.
                    for (int y = colTop + 1; y <= waterTop; y++) level.method_8652(m.method_10103(x, y, z), water, 2);
                } else {
                    int stage = stage(layout, idx, colTop);
                    int dist = layout.distSq[idx];
                    class_2680 top;
                    boolean full;
                    if (stage < 3) {
                        // Some shoreline columns at water level stay bare sand.
                        boolean crowned = dist <= 2 && colTop == this.water && noise(x, z, 7.0, 4) > 0.66;
                        top = crowned ? grass : OasisGround.ground(stage);
                        full = !crowned;
                    } else if (dist <= 144 && colTop <= this.water + 6
                            && rand01(x, z, 3) < (144 - dist) / 44.0) {
                        top = mud;
                        full = true;
                    } else if (colTop == topY) {
                        top = null; // natural surface left as it is
                        full = false;
                    } else {
                        top = grass;
                        full = false;
                    }
                    if (top != null) level.method_8652(m.method_10103(x, colTop, z), top, 2);
                    if (full) for (int y = colTop - 2; y < colTop; y++)
                        level.method_8652(m.method_10103(x, y, z), mud, 2);
                    // Backs shore columns from 6 below the water, so the bank wall facing the
                    // water is solid where the old ground was loose.
                    if (dist <= 2) {
                        // Back shore columns with sand down to below the water.
                        for (int y = this.water - 6; y < colTop; y++)
                            if (loose(level.method_8320(m.method_10103(x, y, z))))
                                level.method_8652(m, grass, 2);
                    }
                }
            }
        }

        // --- The ruin, placed whenever this chunk touches its box ---
        if (chunkBox.method_14657(layout.ruinBox)) {
            level.method_8410().method_14183().method_15094(RUIN)
                    .ifPresent(structure -> structure.method_15172(level, layout.ruinOrigin, layout.ruinOrigin,
                            new class_3492().method_15123(layout.ruinRot).method_15125(class_2415.field_11302)
                                    .method_15126(chunkBox).method_15131(true),
                            class_5819.method_43049(seed ^ 0x52554EL), 2));
        }

        // --- Plants on the shaped surface ---
        class_2248 papyrus = HaradBlocks.BLOCKS.get("papyrus");
        class_2248 cattail = HaradBlocks.BLOCKS.get("oasis_reeds");
        class_2248 desertGrass = HaradBlocks.BLOCKS.get("desert_grass");
        class_2248 tallGrass = HaradBlocks.BLOCKS.get("tall_desert_grass");
        class_2248 pomegranate = HaradBlocks.BLOCKS.get("pomegranate_bush");
        class_2248 scatterPalm = HaradBlocks.BLOCKS.get("date_palm_shoot");
        class_2248[] oleanders = {HaradBlocks.BLOCKS.get("pink_oleander"), HaradBlocks.BLOCKS.get("white_oleander")};
        class_2248[] lotuses = {HaradBlocks.BLOCKS.get("white_lotus"), HaradBlocks.BLOCKS.get("pink_lotus")};
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                int colTop = TOP[x - minX][z - minZ];
                if (colTop == Integer.MIN_VALUE) continue;
                int idx = layout.index(x, z);
                byte kind = layout.kind[idx];
                double r = rand01(x, z, 11);
                if (isWater(kind)) {
                    // Plants only where the water level block holds water and open air sits above
                    // it. This skips water columns the ruin or other structures have filled.
                    class_2680 bed = level.method_8320(m.method_10103(x, this.water, z));
                    if (!bed.method_27852(class_2246.field_10382) || !level.method_8320(m.method_10103(x, this.water + 1, z)).method_26215())
                        continue;
                    int depth = this.water - colTop;
                    // Shallow margins next to land or islet get a two-block plant 45% of the time:
                    // reeds when r < 0.33, papyrus otherwise. Flooded ruin rows are left out.
                    if (depth == 1 && kind != RUIN_FRONT && besideLand(layout, x, z) && r < 0.45) {
                        // Reeds and papyrus along the shallow margin.
                        placeDouble(level, r < 0.33 ? cattail : papyrus, m.method_10103(x, this.water, z));
                    } else if (depth >= 2 && r < (noise(x, z, 6.0, 8) > 0.62 ? 0.30 : 0.015)) {
                        level.method_8652(m.method_10103(x, this.water + 1, z),
                                lotuses[r < 0.008 || rand01(x, z, 12) < 0.5 ? 0 : 1].method_9564(), 2);
                    } else if (depth >= 2 && rand01(x, z, 13) < 0.12
                            && level.method_8320(m.method_10103(x, colTop + 1, z)).method_27852(class_2246.field_10382)) {
                        // Seagrass on deeper beds.
                        level.method_8652(m, class_2246.field_10376.method_9564(), 2);
                    }
                } else {
                    // Nothing grows around the ruin except on the islet.
                    if (layout.nearRuin[idx] && kind != ISLET) continue;
                    class_2680 at = level.method_8320(m.method_10103(x, colTop, z));
                    if (!level.method_8320(m.method_10103(x, colTop + 1, z)).method_26215()) continue;
                    // Reads the stage back from the block actually on top, not from the layout.
                    // Ground the ruin or clearing left unchanged thus gets plants that suit it:
                    // SOIL gives stage 3, the block compared last gives stage 4, and anything else
                    // gets nothing.
                    int stage = at.method_26204() instanceof OasisGrassBlock g ? g.stage
                            : at.method_27852(OasisGround.SOIL) ? 3
                            : at.method_27852(class_2246.field_10102) ? 4 : -1;
                    if (stage < 0) continue; // other ground stays bare
                    int dist = layout.distSq[idx];
                    class_2338 up = new class_2338(x, colTop + 1, z);
                    // Waterline plants only grow at exactly water level and never on stage 3
                    // ground. Reeds take r < 0.37 and papyrus the rest up to 0.5.
                    if (dist <= 2 && colTop == this.water && stage != 3) {
                        // Reeds and papyrus along the waterline.
                        if (r < 0.5) placeDouble(level, r < 0.37 ? cattail : papyrus, up);
                    } else if (dist <= 5 && stage != 3 && r < 0.12) {
                        placeDouble(level, cattail, up);
                    } else if (stage == 0) {
                        if (r < 0.040) {
                            // The bush age is 1, 2 or 3, picked from rand01 with salt 14.
                            level.method_8652(up, pomegranate.method_9564()
                                    .method_11657(PomegranateBushBlock.AGE, 1 + (int) (rand01(x, z, 14) * 3)), 2);
                        } else if (r < 0.055) {
                            placeDouble(level, oleanders[rand01(x, z, 15) < 0.5 ? 0 : 1], up);
                        } else if (r < 0.12) {
                            placeDouble(level, scatterPalm, up);
                        } else if (r < 0.20) {
                            placeDouble(level, tallGrass, up);
                        } else if (r < 0.32) {
                            level.method_8652(up, desertGrass.method_9564(), 2);
                        }
                    } else if (stage == 1) {
                        if (r < 0.010) {
                            placeDouble(level, oleanders[rand01(x, z, 15) < 0.5 ? 0 : 1], up);
                        } else if (r < 0.05) {
                            placeDouble(level, scatterPalm, up);
                        } else if (r < 0.11) {
                            placeDouble(level, tallGrass, up);
                        } else if (r < 0.29) {
                            level.method_8652(up, desertGrass.method_9564(), 2);
                        }
                    } else if (stage == 2) {
                        if (r < 0.04) placeDouble(level, tallGrass, up);
                        else if (r < 0.26) level.method_8652(up, desertGrass.method_9564(), 2);
                    } else if (stage == 3) {
                        if (r < 0.06) level.method_8652(up, desertGrass.method_9564(), 2);
                    } else if (dist > 100 && r < 0.012) {
                        level.method_8652(up, desertGrass.method_9564(), 2); // far scrub thins to token tufts
                    }
                }
            }
        }

        // --- Trees and beasts from the seeded layout ---
        class_2378<class_2975<?, ?>> features = level.method_30349().method_30530(class_7924.field_41239);
        for (int[] p : layout.palms) {
            int colTop = topIn(TOP, minX, minZ, p[0], p[1]);
            if (colTop == Integer.MIN_VALUE) continue;
            // A missing feature key gives null, and grow then does nothing.
            grow(level, chunkGenerator, features.method_46746(HaradBlocks.DATE_PALM_TREE).orElse(null), new class_2338(p[0], colTop + 1, p[1]));
        }
        for (int[] p : layout.figs) {
            int colTop = topIn(TOP, minX, minZ, p[0], p[1]);
            if (colTop == Integer.MIN_VALUE) continue;
            grow(level, chunkGenerator, features.method_46746(FIG_TREE).orElse(null), new class_2338(p[0], colTop + 1, p[1]));
        }
        for (int[] p : layout.scrubs) {
            int colTop = topIn(TOP, minX, minZ, p[0], p[1]);
            if (colTop == Integer.MIN_VALUE) continue;
            grow(level, chunkGenerator, features.method_46746(HaradBlocks.DATE_PALM_SCRUB).orElse(null), new class_2338(p[0], colTop + 1, p[1]));
        }
        for (int[] b : layout.beasts) {
            int colTop = topIn(TOP, minX, minZ, b[0], b[1]);
            if (colTop == Integer.MIN_VALUE) continue;
            class_1299<?> type = b[2] == 1 ? HaradMobs.MUMAK : class_1299.field_40116;
            // Creation may return null, and that beast is then skipped. Mob entities are also
            // given their spawn setup before being added to the level.
            class_1297 beast = type.method_5883(level.method_8410(), class_3730.field_16474);
            if (beast == null) continue;
            class_2338 bp = new class_2338(b[0], colTop + 1, b[1]);
            // Centres the beast on its column, one above the surface. The stored yaw is 0–359,
            // with pitch 0.
            beast.method_5808(bp.method_10263() + 0.5, bp.method_10264(), bp.method_10260() + 0.5, b[3], 0);
            if (beast instanceof class_1308 mob) {
                mob.method_5943(level, level.method_8404(bp), class_3730.field_16474, null);
                mob.method_5971();
            }
            level.method_30771(beast);
        }
    }

    /**
     * Returns MIN_VALUE for columns outside this chunk's clipped area as well as for columns
     * marked not ours.
     */
    private static int topIn(int[][] TOP, int minX, int minZ, int x, int z) {
        int ix = x - minX, iz = z - minZ;
        return ix < 0 || iz < 0 || ix >= TOP.length || iz >= TOP[0].length
                ? Integer.MIN_VALUE : TOP[ix][iz];
    }

    /**
     * Checks the four edge neighbours only, so a water column touching land only at a corner gets
     * no margin reeds.
     */
    private boolean besideLand(Layout layout, int x, int z) {
        for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            byte k = layout.kindAt(x + d[0], z + d[1]);
            if (k == LAND || k == ISLET) return true;
        }
        return false;
    }

    /** Places a two-block plant when the block above is free. */
    private static void placeDouble(class_5281 level, class_2248 block, class_2338 lower) {
        // Skips a missing block and any spot where the upper half would not be air, so it never
        // overwrites what stands above.
        if (block == null || !level.method_8320(lower.method_10084()).method_26215()) return;
        class_2320.method_10021(level, block.method_9564(), lower, 2);
    }

    private void grow(class_5281 level, class_2794 chunkGenerator, class_6880<class_2975<?, ?>> ref, class_2338 pos) {
        // Only grows into air or a state passing the second check, and only on oasis grass, SOIL
        // or a block in the tag tested last.
        if (ref == null) return;
        class_2680 at = level.method_8320(pos);
        if (!at.method_26215() && !at.method_45474()) return;
        class_2680 below = level.method_8320(pos.method_10074());
        if (!(below.method_26204() instanceof OasisGrassBlock) && !below.method_27852(OasisGround.SOIL)
                && !below.method_26164(class_3481.field_15466)) return;
        // The feature's random is seeded from the piece seed and the packed position, so a tree at
        // a given spot grows the same way every time the chunk generates.
        ref.comp_349().method_12862(level, chunkGenerator, class_5819.method_43049(seed ^ pos.method_10063()), pos);
    }
}
