/* Stand-in for Minecraft's Enchantment (enchantment/Enchantment). */
package net.minecraft;

public class class_1887 {
    protected class_1887() { }
}
