/* Stand-in for a Minecraft type (class_638) the mod only names. */
package net.minecraft;

public class class_638 {
    protected class_638() { }
}
