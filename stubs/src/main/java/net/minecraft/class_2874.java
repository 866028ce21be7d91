/* Stand-in for Minecraft's DimensionType (world/dimension/DimensionType): the dimension facts the mod reads. */
package net.minecraft;

public record class_2874(boolean comp_644) {
}
