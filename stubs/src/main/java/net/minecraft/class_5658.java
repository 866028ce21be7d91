/* Stand-in for a Minecraft type (class_5658) the mod only names. */
package net.minecraft;

public class class_5658 {
    protected class_5658() { }
}
