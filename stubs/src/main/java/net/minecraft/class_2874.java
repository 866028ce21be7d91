/* Stand-in for a Minecraft type (class_2874) the mod only names. */
package net.minecraft;

public class class_2874 {
    protected class_2874() { }
}
