/* Stand-in for Minecraft's Enchantments (enchantment/Enchantments). */
package net.minecraft;

public class class_1893 {
    protected class_1893() { }
    public static class_5321<class_1887> field_9118 = null;
}
