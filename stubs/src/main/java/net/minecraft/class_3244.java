/* Stand-in for a Minecraft type (class_3244) the mod only names. */
package net.minecraft;

public class class_3244 implements class_5629 {
    protected class_3244() { }
}
