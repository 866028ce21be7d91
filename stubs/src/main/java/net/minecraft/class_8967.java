/* Stand-in for a Minecraft type (class_8967) the mod only names. */
package net.minecraft;

public enum class_8967 {
    ;
    public int method_55209() { return 0; }
}
