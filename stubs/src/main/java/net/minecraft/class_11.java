/* Stand-in for Minecraft's Path (entity/ai/pathing/Path). */
package net.minecraft;

public class class_11 {
    protected class_11() { }
    public boolean method_21655() { return false; }
}
