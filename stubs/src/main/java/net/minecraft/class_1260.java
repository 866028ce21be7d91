/* Stand-in for a Minecraft type (class_1260) the mod only names. */
package net.minecraft;

public class class_1260 {
    protected class_1260() { }
}
