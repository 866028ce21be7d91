/* Stand-in for Minecraft's PlacedFeature (world/gen/feature/PlacedFeature). */
package net.minecraft;

public class class_6796 {
    protected class_6796() { }
}
