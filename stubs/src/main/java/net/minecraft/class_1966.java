/* Stand-in for Minecraft's BiomeSource (world/biome/source/BiomeSource): supplies the biome at biome coordinates. */
package net.minecraft;

public abstract class class_1966 implements class_6780 {
}
