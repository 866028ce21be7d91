/* Stand-in for a Minecraft type (class_1874) the mod only names. */
package net.minecraft;

public class class_1874 implements class_1860 {
    protected class_1874() { }
    public int method_8167() { return 0; }
}
