/* Stand-in for Minecraft's WaterCreatureEntity (entity/mob/WaterCreatureEntity). */
package net.minecraft;

/**
 * Lacks Minecraft's water-breathing air handling.
 */
public class class_1480 extends class_1314 {
    protected class_1480() { }
    public class_1480(class_1299<? extends class_1480> type, class_1937 world) { super(type, world); }
}
