/* Stand-in for a Minecraft type (class_1113) the mod only names. */
package net.minecraft;

public class class_1113 {
    protected class_1113() { }
}
