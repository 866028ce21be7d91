/* Stand-in for a Minecraft type (class_10186) the mod only names. */
package net.minecraft;

public class class_10186 {
    protected class_10186() { }
}
