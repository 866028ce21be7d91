/* Stand-in for a Minecraft type (class_10712) the mod only names. */
package net.minecraft;

public class class_10712 {
    protected class_10712() { }
}
