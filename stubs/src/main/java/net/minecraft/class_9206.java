/* Stand-in for a Minecraft type (class_9206) the mod only names. */
package net.minecraft;

public enum class_9206 {
    ;
    public int method_56801() { return 0; }
}
