/* Stand-in for a Minecraft type (class_9168) the mod only names. */
package net.minecraft;

public class class_9168 {
    protected class_9168() { }
}
