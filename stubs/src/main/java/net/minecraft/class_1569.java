/* Stand-in for Minecraft's Monster (entity/mob/Monster). */
package net.minecraft;

public interface class_1569 {
}
