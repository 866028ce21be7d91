/* Stand-in for Minecraft's Enchantments (enchantment/Enchantments). */
package net.minecraft;

public class class_1893 {
    protected class_1893() { }
    private static class_5321<class_1887> key(String id) { return class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(id)); }
    /**
     * Not final here, unlike the game's constant.
     */
    public static class_5321<class_1887> field_9118 = key("sharpness");
}
