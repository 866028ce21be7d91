/* Stand-in for a Minecraft type (class_6762) the mod only names. */
package net.minecraft;

public class class_6762<T> {
    protected class_6762() { }
    public boolean method_8674(class_2338 pos, T type) { return false; }
}
