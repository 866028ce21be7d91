/* Stand-in for a Minecraft type (class_7699) the mod only names. */
package net.minecraft;

public class class_7699 {
    protected class_7699() { }
}
