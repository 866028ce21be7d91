/*
 * Places one large oasis per chosen chunk by sampling terrain in a grid around the chunk center.
 * It picks the lowest 3x3 area as the basin and rejects sites with wrong biomes, deep drops or too
 * much relief. init must run before the structure is used, because it fills TYPE and PIECE from
 * the registries. A passing site yields one GreatOasisPiece carrying the center, radius, height
 * bounds and a seed.
 */
package com.seldevo.harad;

import com.seldevo.SeldeVo;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_5742;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public class GreatOasisStructure
extends class_3195 {
    public static final MapCodec<GreatOasisStructure> CODEC = GreatOasisStructure.method_42699(GreatOasisStructure::new);
    public static class_7151<GreatOasisStructure> TYPE;
    public static class_3773 PIECE;
    private static final int N = 13;
    private static final int STEP = 8;
    private static final int HALF = 6;

    public GreatOasisStructure(class_3195.class_7302 settings) {
        super(settings);
    }

    static void init() {
        TYPE = class_2378.method_10230(class_7923.field_41147, SeldeVo.id("great_oasis"), (class_7151)() -> CODEC);
        PIECE = (class_3773)class_2378.method_10230(class_7923.field_41146, SeldeVo.id("great_oasis"), (class_3773.class_6615)GreatOasisPiece::new);
    }

    public class_7151<?> method_41618() {
        return TYPE;
    }

    protected Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_1923 cp = context.comp_568();
        class_2919 random = context.comp_566();
        int baseX = cp.method_33940();
        int baseZ = cp.method_33942();
        // 13x13 samples spaced 8 blocks apart give offsets from -48 to +48 around the chunk
        // center. Each value is the heightmap height minus one, the Y of the top block.
        int[][] h = new int[13][13];
        for (int gx = 0; gx < 13; ++gx) {
            for (int gz = 0; gz < 13; ++gz) {
                h[gx][gz] = context.comp_562().method_16397(baseX + (gx - 6) * 8, baseZ + (gz - 6) * 8, class_2902.class_2903.field_13194, context.comp_569(), context.comp_564()) - 1;
            }
        }
        // Pick the 3x3 window of samples with the lowest mean surface height
        double bestAvg = Double.MAX_VALUE;
        int bi = 6;
        int bj = 6;
        // Window centers stay between 2 and 10. The strict comparison keeps the first lowest
        // window in scan order.
        for (int i = 2; i <= 10; ++i) {
            for (int j = 2; j <= 10; ++j) {
                double sum = 0.0;
                for (int a = -1; a <= 1; ++a) {
                    for (int b = -1; b <= 1; ++b) {
                        sum += (double)h[i + a][j + b];
                    }
                }
                double avg = sum / 9.0;
                if (!(avg < bestAvg)) continue;
                bestAvg = avg;
                bi = i;
                bj = j;
            }
        }
        // The center is the chosen window's world position plus a jitter of -2 to 2 on each axis.
        int cx = baseX + (bi - 6) * 8 + random.method_43048(5) - 2;
        int cz = baseZ + (bj - 6) * 8 + random.method_43048(5) - 2;
        // The radius ranges from 46 to 56 blocks.
        int radius = 46 + random.method_43048(11);
        // For example, a mean of 63.4 gives minY 62. Any checked sample below 58 then rejects the
        // site.
        int minY = (int)Math.floor(bestAvg) - 1;
        int maxY = minY;
        for (int gx = 0; gx < 13; ++gx) {
            for (int gz = 0; gz < 13; ++gz) {
                int wx = baseX + (gx - 6) * 8;
                int wz = baseZ + (gz - 6) * 8;
                double d = Math.hypot(wx - cx, wz - cz);
                // Only samples within radius + 6 are checked. Biome and depth apply across that
                // whole ring, but maxY counts only samples strictly inside radius.
                if (d > (double)(radius + 6)) continue;
                // Every nearby sample must be in a valid biome and not far below the basin
                if (!context.comp_570().test(context.comp_563().method_38109(class_5742.method_33100(wx), class_5742.method_33100(h[gx][gz]), class_5742.method_33100(wz), context.comp_564().method_42371()))) {
                    return Optional.empty();
                }
                if (h[gx][gz] < minY - 4) {
                    return Optional.empty();
                }
                if (!(d < (double)radius)) continue;
                maxY = Math.max(maxY, h[gx][gz]);
            }
        }
        // For example, minY 62 and maxY 90 give a relief of 28, which is over 24, so the site is
        // rejected.
        if (maxY - minY > 24) {
            return Optional.empty();
        }
        long pieceSeed = random.method_43055();
        // A final copy is needed because the lambda captures it.
        int finalMaxY = maxY;
        return Optional.of(new class_3195.class_7150(new class_2338(cx, minY, cz), builder -> builder.method_35462(new GreatOasisPiece(cx, cz, radius, minY, finalMaxY, pieceSeed))));
    }
}
