/* Stand-in for a Minecraft type (class_10134) the mod only names. */
package net.minecraft;

public class class_10134 {
    protected class_10134() { }
}
