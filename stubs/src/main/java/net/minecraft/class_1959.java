/* Stand-in for Minecraft's Biome (world/biome/Biome). */
package net.minecraft;

public class class_1959 {
    protected class_1959() { }
    public float method_8712() { return 0; }
}
