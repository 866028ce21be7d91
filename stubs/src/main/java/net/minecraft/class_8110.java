/* Stand-in for Minecraft's DamageType (entity/damage/DamageType). */
package net.minecraft;

public class class_8110 {
    protected class_8110() { }
}
