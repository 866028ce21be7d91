/* Stand-in for a Minecraft type (class_11372) the mod only names. */
package net.minecraft;

public class class_11372 {
    protected class_11372() { }
}
