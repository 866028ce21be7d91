/* Stand-in for a Minecraft type (class_1334) the mod only names. */
package net.minecraft;

public class class_1334 {
    protected class_1334() { }
    public void method_6233() { }
}
