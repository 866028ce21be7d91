/* Stand-in for Minecraft's EntityData (entity/EntityData). */
package net.minecraft;

public interface class_1315 {
}
