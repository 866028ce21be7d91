/* Stand-in for a Minecraft type (class_9473) the mod only names. */
package net.minecraft;

public class class_9473 {
    protected class_9473() { }
}
