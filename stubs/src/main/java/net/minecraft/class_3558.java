/* Stand-in for Minecraft's ChunkLightProvider (world/chunk/light/ChunkLightProvider): how much light passes from one block into the next. */
package net.minecraft;

public class class_3558 {
    protected class_3558() { }
    /** The light the neighbour takes away going that way: its own opacity. */
    public static int method_20049(class_2680 state, class_2680 neighbor, class_2350 direction, int opacity) { return opacity; }
}
