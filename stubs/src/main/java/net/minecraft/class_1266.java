/* Stand-in for Minecraft's LocalDifficulty (world/LocalDifficulty). */
package net.minecraft;

public class class_1266 {
    protected class_1266() { }
}
