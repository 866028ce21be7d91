/* Stand-in for a Minecraft type (class_3445) the mod only names. */
package net.minecraft;

public class class_3445<T> {
    protected class_3445() { }
}
