/* Stand-in for Minecraft's ChunkRandom (util/math/random/ChunkRandom). */
package net.minecraft;

public class class_2919 {
    protected class_2919() { }
}
