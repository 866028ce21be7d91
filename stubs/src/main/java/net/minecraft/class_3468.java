/* Stand-in for Minecraft's Stats (stat/Stats). */
package net.minecraft;

public class class_3468 {
    protected class_3468() { }
    public static class_3448 field_15372 = new class_3448<class_1792>();
}
