/* Stand-in for Minecraft's ChunkLightProvider (world/chunk/light/ChunkLightProvider). */
package net.minecraft;

public class class_3558 {
    protected class_3558() { }
    public static int method_20049(class_2680 a0, class_2680 a1, class_2350 a2, int a3) { return 0; }
}
