/* Stand-in for a Minecraft type (class_746) the mod only names. */
package net.minecraft;

public class class_746 {
    protected class_746() { }
}
