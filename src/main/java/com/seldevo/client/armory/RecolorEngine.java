/*
 * Rewrites an image's pixels according to a JSON list of recolor steps. apply reads all pixels
 * into one working array and keeps an untouched copy. Each step reads from the copy (metal, cloth)
 * or the working array (tint) and writes into the working array, and the image is written back
 * once at the end. The static helpers convert between RGB, HSV and luminance, test hue bands and
 * sample a colour ramp. Metal takes pixels below NEUTRAL_SAT and cloth those at or above it, so no
 * pixel is chosen by both.
 */
package com.seldevo.client.armory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recolors an image by an ordered array of ops. Ops run in order; {@code metal} and {@code cloth}
 * select and read their pixels from a snapshot of the original image, so one op's output never
 * changes what the next one selects. {@code tint} works on the current pixels.
 *
 * <p>Supported ops:
 * <ul>
 *   <li>{@code tint}     {color}           - multiply ALL opaque pixels by a hex colour.
 *   <li>{@code metal}    {stops, [normalize,gamma]} - neutral pixels -> a colour ramp by luminance.
 *   <li>{@code cloth}    {color, [hues]}   - re-hue coloured pixels, keep their relative V.
 * </ul>
 * Unknown ops are ignored.
 */
public final class RecolorEngine {

    /** Pale/neutral = low saturation. */
    static final double NEUTRAL_SAT = 0.22;

    private RecolorEngine() { }

    // ---- colour math -------------------------------------------------------

    static int[] rgb(String hex) {
        // Skips the first character and reads the rest as hex, so "#C08040" gives 192, 128, 64. A
        // malformed string throws NumberFormatException.
        int v = Integer.parseInt(hex.substring(1), 16);
        return new int[]{(v >> 16) & 255, (v >> 8) & 255, v & 255};
    }

    static double lum(int r, int g, int b) {
        return (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
    }

    /** HSV saturation in [0,1]. */
    static double sat(int r, int g, int b) {
        int mx = Math.max(r, Math.max(g, b)), mn = Math.min(r, Math.min(g, b));
        // Black has max 0 and returns 0 instead of dividing by zero; (200, 100, 50) gives (200 -
        // 50) / 200 = 0.75.
        return mx == 0 ? 0.0 : (mx - mn) / (double) mx;
    }

    /** -> {h in [0,360), s in [0,1], v in [0,1]}. */
    static double[] hsv(int r, int g, int b) {
        double R = r / 255.0, G = g / 255.0, B = b / 255.0;
        double mx = Math.max(R, Math.max(G, B)), mn = Math.min(R, Math.min(G, B));
        double d = mx - mn, h = 0;
        if (d > 0) {
            // The red case can go negative, and the lines below fold it back: (255, 0, 128) gives
            // about -0.5 here, -30 after scaling, then about 330.
            if (mx == R) h = ((G - B) / d) % 6;
            else if (mx == G) h = (B - R) / d + 2;
            else h = (R - G) / d + 4;
            h *= 60;
            if (h < 0) h += 360;
        }
        return new double[]{h, mx == 0 ? 0.0 : d / mx, mx};
    }

    static int hsvToRgb(double h, double s, double v) {
        // Chroma c and the secondary x set the channel pattern for each 60-degree sector. For h =
        // 30, s = 1, v = 1 this gives c = 1, x = 0.5, m = 0, so the result is 255, 128, 0. A hue
        // of 360 or more lands in the last branch.
        double c = v * s, x = c * (1 - Math.abs((h / 60) % 2 - 1)), m = v - c;
        double r, g, b;
        if (h < 60) { r = c; g = x; b = 0; }
        else if (h < 120) { r = x; g = c; b = 0; }
        else if (h < 180) { r = 0; g = c; b = x; }
        else if (h < 240) { r = 0; g = x; b = c; }
        else if (h < 300) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        int R = (int) Math.round((r + m) * 255), G = (int) Math.round((g + m) * 255), B = (int) Math.round((b + m) * 255);
        return (R << 16) | (G << 8) | B;
    }

    static double hueDeg(int r, int g, int b) {
        return hsv(r, g, b)[0];
    }

    /** Hue within [lo,hi]; a range with lo > hi wraps around 360. */
    static boolean hueIn(int r, int g, int b, double lo, double hi) {
        double h = hueDeg(r, g, b);
        // With lo 330 and hi 30 the band wraps: 350 and 10 pass, 180 does not. Greys report hue 0,
        // so cloth removes them by saturation before this test.
        return lo <= hi ? (h >= lo && h <= hi) : (h >= lo || h <= hi);
    }

    /** Linearly interpolate a colour ramp (>=2 RGB stops) at t in [0,1]. */
    static int[] ramp(int[][] stops, double t) {
        t = Math.min(Math.max(t, 0), 1);
        int n = stops.length - 1;
        double f = t * n;
        // Clamping i keeps t = 1 on the last segment. With three stops n = 2: t = 1 gives f = 2, i
        // = 1, k = 1, exactly the last stop, and t = 0.75 gives i = 1, k = 0.5, halfway between
        // the last two.
        int i = Math.min((int) f, n - 1);
        double k = f - i;
        int[] a = stops[i], b = stops[i + 1];
        return new int[]{(int) Math.round(a[0] + (b[0] - a[0]) * k), (int) Math.round(a[1] + (b[1] - a[1]) * k),
                (int) Math.round(a[2] + (b[2] - a[2]) * k)};
    }

    // ---- entry -------------------------------------------------------------

    public static void apply(BufferedImage out, JsonArray p) {
        final int W = out.getWidth(), H = out.getHeight();
        final int n = W * H;
        final int[] px = out.getRGB(0, 0, W, H, null, 0, W);
        final int[] src = px.clone();           // unchanged copy of the original pixels

        for (JsonElement e : p) {
            JsonObject op = e.getAsJsonObject();
            switch (op.get("op").getAsString()) {
                case "tint": {
                    int[] k = rgb(op.get("color").getAsString());
                    for (int i = 0; i < n; i++) {
                        int a = px[i] >>> 24;
                        if (a == 0) continue;
                        int r = (px[i] >> 16) & 255, g = (px[i] >> 8) & 255, b = px[i] & 255;
                        // The multiply then divide truncates: red 200 with a tint red of 128 gives
                        // 200 * 128 / 255 = 100. Because tint reads px, a tint placed after metal
                        // or cloth darkens their output, and alpha is carried over unchanged.
                        px[i] = (a << 24) | ((r * k[0] / 255) << 16) | ((g * k[1] / 255) << 8) | (b * k[2] / 255);
                    }
                    break;
                }
                case "metal": {
                    // Neutral -> metal ramp. Selection from the SOURCE neutrality; optional luminance
                    // normalization (2/98 pct, min range 0.05); optional gamma on the ramp position.
                    JsonArray st = op.getAsJsonArray("stops");
                    int[][] ramps = new int[st.size()][];
                    for (int i = 0; i < st.size(); i++) ramps[i] = rgb(st.get(i).getAsString());
                    List<Integer> mask = new ArrayList<>();
                    for (int i = 0; i < n; i++) {
                        int a = src[i] >>> 24;
                        if (a == 0) continue;
                        // Only opaque source pixels below NEUTRAL_SAT enter the mask. Indices are
                        // stored so the later loop writes exactly these positions.
                        if (sat((src[i] >> 16) & 255, (src[i] >> 8) & 255, src[i] & 255) < NEUTRAL_SAT) mask.add(i);
                    }
                    // An empty mask ends the step with no change, and it also keeps the percentile
                    // lookup below from indexing an empty array.
                    if (mask.isEmpty()) break;
                    double lo = 0, hi = 1;
                    if (op.has("normalize") && op.get("normalize").getAsBoolean()) {
                        double[] ls = new double[mask.size()];
                        for (int i = 0; i < ls.length; i++) {
                            int c = src[mask.get(i)];
                            ls[i] = lum((c >> 16) & 255, (c >> 8) & 255, c & 255);
                        }
                        Arrays.sort(ls);
                        // These are percentile picks: with 200 masked pixels, lo is ls[4] and hi
                        // is ls[195], and a single pixel gets hi = lo + 1. Raising hi to at least
                        // lo + 0.05 keeps the division below from exploding on nearly flat metal.
                        lo = ls[(int) (ls.length * 0.02)];
                        hi = ls.length > 1 ? ls[Math.max(0, (int) (ls.length * 0.98) - 1)] : lo + 1;
                        if (hi - lo < 0.05) hi = lo + 0.05;
                    }
                    // A gamma of 1 leaves the ramp position as is; above 1 it pulls positions
                    // toward the first stops.
                    double gamma = op.has("gamma") ? op.get("gamma").getAsDouble() : 1.0;
                    for (int i : mask) {
                        int c = src[i];
                        // With lo 0.2, hi 0.7 and luminance 0.45, t = 0.5, and gamma 2 then
                        // samples the ramp at 0.25. Luminance outside lo..hi clamps to the end
                        // stops, and source alpha is kept below.
                        double t = Math.min(Math.max((lum((c >> 16) & 255, (c >> 8) & 255, c & 255) - lo) / (hi - lo), 0), 1);
                        int[] rc = ramp(ramps, Math.pow(t, gamma));
                        px[i] = (c & 0xFF000000) | (rc[0] << 16) | (rc[1] << 8) | rc[2];
                    }
                    break;
                }
                case "cloth": {
                    // Coloured -> the target colour, KEEP the cloth's shading: select a hue band (coloured,
                    // within hues) from the SOURCE, map each pixel to the target hue at a scaled V.
                    int[] k = rgb(op.get("color").getAsString());
                    double[] kh = hsv(k[0], k[1], k[2]);
                    double h0 = 0, h1 = 360;
                    if (op.has("hues")) {
                        h0 = op.getAsJsonArray("hues").get(0).getAsDouble();
                        h1 = op.getAsJsonArray("hues").get(1).getAsDouble();
                    }
                    List<Integer> cloth = new ArrayList<>();
                    double vsum = 0;
                    for (int i = 0; i < n; i++) {
                        int c = src[i];
                        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                        // Transparent, neutral and out-of-band source pixels are skipped. The
                        // band's mean V is summed over exactly the pixels that will be recoloured.
                        if ((c >>> 24) == 0 || sat(r, g, b) < NEUTRAL_SAT || !hueIn(r, g, b, h0, h1)) continue;
                        cloth.add(i);
                        vsum += Math.max(r, Math.max(g, b)) / 255.0;
                    }
                    if (cloth.isEmpty()) break;    // no coloured cloth band -> no-op
                    double vmean = vsum / cloth.size();
                    // vmean is always above 0 here, since a pixel passing the saturation test has
                    // a nonzero max. With target V 0.6 and a band mean of 0.8, kscale is 0.75, so
                    // a pixel of V 0.9 becomes 0.675. A brighter target can push V past 1, which
                    // the next loop caps.
                    double kscale = vmean > 0 ? kh[2] / vmean : 1.0;   // mean V of the band maps to the target's V
                    for (int i : cloth) {
                        int c = src[i];
                        double v = Math.min(1.0, Math.max((c >> 16) & 255, Math.max((c >> 8) & 255, c & 255)) / 255.0 * kscale);
                        // Hue and saturation come from the target for every selected pixel, so
                        // only V varies across the cloth, and alpha is taken from the source.
                        px[i] = (c & 0xFF000000) | hsvToRgb(kh[0], kh[1], v);
                    }
                    break;
                }
            }
        }
        out.setRGB(0, 0, W, H, px, 0, W);
    }
}
