/* Stand-in for a Minecraft type (class_5348) the mod only names. */
package net.minecraft;

public class class_5348 {
    protected class_5348() { }
}
