/* Stand-in for a Minecraft type (class_11368) the mod only names. */
package net.minecraft;

public class class_11368 {
    protected class_11368() { }
}
