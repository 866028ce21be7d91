/* Stand-in for Minecraft's MathHelper (util/math/MathHelper): the arithmetic helpers the mod calls. */
package net.minecraft;

public class class_3532 {
    protected class_3532() { }
    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int method_15357(double value) { return (int) Math.floor(value); }
    public static float method_15362(float value) { return (float) Math.cos(value); }
    public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float method_15374(float value) { return (float) Math.sin(value); }
    public static int method_15386(float value) { return (int) Math.ceil(value); }
    /** Steps from one angle toward another by at most the step, the short way round. */
    public static float method_15388(float from, float to, float step) {
        float delta = method_15393(to - from);
        return from + (delta > step ? step : Math.max(delta, -step));
    }
    public static float method_15393(float degrees) {
        float d = degrees % 360.0f;
        if (d >= 180.0f) d -= 360.0f;
        if (d < -180.0f) d += 360.0f;
        return d;
    }
    /** A random int from min to max, both included (min when max is not above it). */
    public static int method_15395(class_5819 random, int min, int max) { return min >= max ? min : random.method_43048(max - min + 1) + min; }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
