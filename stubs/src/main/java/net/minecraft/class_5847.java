/* Stand-in for Minecraft's StructureTerrainAdaptation (world/gen/StructureTerrainAdaptation). */
package net.minecraft;

public enum class_5847 {
    field_28922;
}
