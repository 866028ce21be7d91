/* Stand-in for Minecraft's EntityDimensions (entity/EntityDimensions). */
package net.minecraft;

public class class_4048 {
    protected class_4048() { }
}
