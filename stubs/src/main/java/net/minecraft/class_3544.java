/* Stand-in for Minecraft's StringHelper (util/StringHelper). */
package net.minecraft;

public class class_3544 {
    protected class_3544() { }
    /** Ticks at the tick rate as mm:ss, with hours in front from an hour on. */
    public static String method_15439(int ticks, float tickRate) {
        int s = (int) Math.floor(ticks / tickRate);
        return s >= 3600 ? String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(java.util.Locale.ROOT, "%02d:%02d", s / 60, s % 60);
    }
}
