/* Stand-in for Minecraft's WireOrientation (world/block/WireOrientation). */
package net.minecraft;

public class class_9904 {
    protected class_9904() { }
}
