/* Stand-in for Minecraft's BiomeCoords (world/biome/source/BiomeCoords). */
package net.minecraft;

public class class_5742 {
    protected class_5742() { }
    public static int method_33100(int a0) { return 0; }
}
