/* Stand-in for Minecraft's Potions (potion/Potions). */
package net.minecraft;

public class class_1847 {
    protected class_1847() { }
    public static class_6880<class_1842> field_8991 = null;
}
