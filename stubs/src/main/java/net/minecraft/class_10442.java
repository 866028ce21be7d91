/* Stand-in for a Minecraft type (class_10442) the mod only names. */
package net.minecraft;

public class class_10442 {
    protected class_10442() { }
}
