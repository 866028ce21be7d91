/* Stand-in for a Minecraft type (class_3485) the mod only names. */
package net.minecraft;

public class class_3485 {
    protected class_3485() { }
    public java.util.Optional<class_3499> method_15094(class_2960 id) { return null; }
}
