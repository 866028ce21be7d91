/* Stand-in for Minecraft's DamageType (entity/damage/DamageType): its message id, read from the data file. */
package net.minecraft;

public record class_8110(String messageId) {
}
