/* Stand-in for a Minecraft type (class_2396) the mod only names. */
package net.minecraft;

public class class_2396<T extends class_2394> {
    protected class_2396() { }
}
