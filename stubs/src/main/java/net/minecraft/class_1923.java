/* Stand-in for Minecraft's ChunkPos (util/math/ChunkPos): a 16 by 16 column. */
package net.minecraft;

public class class_1923 {
    public final int x, z;

    public class_1923(int x, int z) {
        this.x = x;
        this.z = z;
    }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    public int method_33940() { return (x << 4) + 8; }
    public int method_33942() { return (z << 4) + 8; }
    public long method_8324() { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public int method_8326() { return x << 4; }
    public int method_8328() { return z << 4; }
    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.x == x && c.z == z; }
    /**
     * Equal positions still hash alike, but with a simpler formula than the game's.
     */
    @Override public int hashCode() { return 31 * x + z; }
}
