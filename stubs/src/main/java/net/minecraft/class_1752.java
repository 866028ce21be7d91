/* Stand-in for Minecraft's BoneMealItem (item/BoneMealItem). */
package net.minecraft;

public class class_1752 extends class_1792 {
    protected class_1752() { }
    public static boolean method_7720(class_1799 a0, class_1937 a1, class_2338 a2) { return false; }
}
