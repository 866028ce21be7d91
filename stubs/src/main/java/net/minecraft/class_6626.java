/* Stand-in for a Minecraft type (class_6626) the mod only names. */
package net.minecraft;

public class class_6626 {
    protected class_6626() { }
}
