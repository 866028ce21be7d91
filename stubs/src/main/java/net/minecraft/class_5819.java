/* Stand-in for Minecraft's Random (util/math/random/Random), backed by java.util.Random. */
package net.minecraft;

/**
 * Only these six draws are kept; Minecraft's random also offers reseeding, splitting and draws
 * between two bounds.
 */
public interface class_5819 {
    int method_43048(int bound);
    long method_43055();
    boolean method_43056();
    float method_43057();
    double method_43058();
    double method_43059();

    static class_5819 method_43049(long seed) { return new Source(new java.util.Random(seed)); }
    /** A random source seeded from the clock, as a new world's is. */
    static class_5819 create() { return new Source(new java.util.Random()); }

    final class Source implements class_5819 {
        private final java.util.Random random;

        Source(java.util.Random random) { this.random = random; }

        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
    }
}
