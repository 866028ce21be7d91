/* Stand-in for Minecraft's StringHelper (util/StringHelper). */
package net.minecraft;

public class class_3544 {
    protected class_3544() { }
    public static java.lang.String method_15439(int a0, float a1) { return null; }
}
