/* Stand-in for Minecraft's Potions (potion/Potions). */
package net.minecraft;

/**
 * Only water is registered here.
 */
public class class_1847 {
    protected class_1847() { }
    public static class_6880<class_1842> field_8991 = class_2378.method_47985(class_7923.POTION, class_2960.method_60656("water"), new class_1842() { });
}
