/* Stand-in for a Minecraft type (class_10774) the mod only names. */
package net.minecraft;

public class class_10774 {
    protected class_10774() { }
}
