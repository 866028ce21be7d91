/* Stand-in for Minecraft's BiomeCoords (world/biome/source/BiomeCoords): biomes are kept per four blocks. */
package net.minecraft;

public class class_5742 {
    protected class_5742() { }
    public static int method_33100(int blockCoord) { return blockCoord >> 2; }
}
