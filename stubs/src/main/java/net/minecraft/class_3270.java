/* Stand-in for a Minecraft type (class_3270) the mod only names. */
package net.minecraft;

public class class_3270 {
    protected class_3270() { }
}
