/* Stand-in for a Minecraft type (class_10197) the mod only names. */
package net.minecraft;

public class class_10197 {
    protected class_10197() { }
}
