/* Stand-in for Minecraft's ConsumeEffect (item/consume/ConsumeEffect). */
package net.minecraft;

public interface class_10134 {
}
