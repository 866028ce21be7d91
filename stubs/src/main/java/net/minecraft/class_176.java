/* Stand-in for a Minecraft type (class_176) the mod only names. */
package net.minecraft;

public class class_176 {
    protected class_176() { }
}
