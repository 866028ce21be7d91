/* Stand-in for Minecraft's BlockBox (util/math/BlockBox): an integer box, both corners included. */
package net.minecraft;

public class class_3341 {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }
    public class_3341(class_2338 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    public boolean method_14657(class_3341 o) { return maxX >= o.minX && minX <= o.maxX && maxZ >= o.minZ && minZ <= o.maxZ && maxY >= o.minY && minY <= o.maxY; }
    public class_3341 method_35410(int n) { return new class_3341(minX - n, minY - n, minZ - n, maxX + n, maxY + n, maxZ + n); }
    public int method_35415() { return minX; }
    public int method_35416() { return minY; }
    public int method_35417() { return minZ; }
    public int method_35418() { return maxX; }
    public int maxY() { return maxY; }
    public int method_35420() { return maxZ; }
    public boolean method_47593(int x, int y, int z) { return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ; }
    public boolean contains(class_2338 pos) { return method_47593(pos.method_10263(), pos.method_10264(), pos.method_10260()); }
    /**
     * This stub's text form is its own; Minecraft's BlockBox builds its string with Guava's
     * toStringHelper, naming each of the six bounds.
     */
    @Override public String toString() { return "BlockBox[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
