/* Stand-in for Minecraft's ChunkRandom (util/math/random/ChunkRandom). */
package net.minecraft;

public class class_2919 implements class_5819 {
    private final java.util.Random random;
    /**
     * Takes a seed here, while Minecraft's ChunkRandom wraps a given random source.
     */
    public class_2919(long seed) { random = new java.util.Random(seed); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public long method_43055() { return random.nextLong(); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
}
