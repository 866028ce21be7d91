/* Stand-in for a Minecraft type (class_9225) the mod only names. */
package net.minecraft;

public class class_9225 {
    protected class_9225() { }
}
