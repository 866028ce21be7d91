/* Stand-in for Minecraft's ChunkGenerator (world/gen/chunk/ChunkGenerator). */
package net.minecraft;

public class class_2794 {
    protected class_2794() { }
    public int method_16397(int a0, int a1, class_2902.class_2903 a2, class_5539 a3, class_7138 a4) { return 0; }
}
