/*
 * Holds the last intoxication level from the server, and eases a second displayed value towards it
 * by wall-clock time, once per call to shown().
 */
package com.seldevo.client.brewing;

/** The client's view of the intoxication level — the server's value plus smoothing. */
public final class ClientIntoxication {
    private static float level;
    private static float shown;
    /**
     * Zero means shown() has never run, so the first call jumps straight to the target.
     */
    private static long lastFrame;

    private ClientIntoxication() {
    }

    public static void set(float value) {
        level = value;
    }

    public static float level() {
        return level;
    }

    /** The level to draw this frame, caught up to the server's value over ~250ms. */
    public static float shown() {
        long now = System.currentTimeMillis();
        // Blend by elapsed time, capped at 1 so a long frame never overshoots the target.
        float f = lastFrame == 0 ? 1 : Math.min(1, (now - lastFrame) / 250f);
        lastFrame = now;
        shown += (level - shown) * f;
        // The snap keeps the blend from creeping towards the target forever.
        if (Math.abs(level - shown) < 0.05f) {
            shown = level;
        }
        return shown;
    }
}
