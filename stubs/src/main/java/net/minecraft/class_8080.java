/* Stand-in for a Minecraft type (class_8080) the mod only names. */
package net.minecraft;

public class class_8080 {
    protected class_8080() { }
    public float method_48566() { return 0; }
    public float method_48569() { return 0; }
}
