/* Stand-in for Minecraft's TooltipType (item/tooltip/TooltipType). */
package net.minecraft;

public interface class_1836 {
}
