/* Stand-in for Minecraft's JigsawJunction (structure/JigsawJunction): where two pool pieces meet. */
package net.minecraft;

public class class_3780 {
    private final int x, groundY, z;
    protected class_3780() { this(0, 0, 0); }
    public class_3780(int x, int groundY, int z) {
        this.x = x;
        this.groundY = groundY;
        this.z = z;
    }
    public int method_16609() { return z; }
    public int method_16610() { return x; }
    public int method_16611() { return groundY; }
}
