/* Stand-in for a Minecraft type (class_8566) the mod only names. */
package net.minecraft;

public class class_8566 implements class_1263 {
    protected class_8566() { }
}
