/* Stand-in for Minecraft's BlockPos (util/math/BlockPos). */
package net.minecraft;

public class class_2338 extends class_2382 {
    protected class_2338() { }
    public class_2338(int x, int y, int z) { super(x, y, z); }
    public static class_2338 field_10980 = new class_2338(0, 0, 0);
    /**
     * Always a new copy here, even of an immutable position; Minecraft returns the same object
     * unless it is mutable.
     */
    public class_2338 method_10062() { return new class_2338(x, y, z); }
    public long method_10063() { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }
    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int a0) { return method_10069(0, a0, 0); }
    public class_2338 method_10074() { return method_10087(1); }
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }
    public class_2338 method_10093(class_2350 dir) { return method_10069(dir.method_10148(), dir.method_10164(), dir.method_10165()); }
    public class_2338 method_10079(class_2350 dir, int n) { return method_10069(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n); }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10081(class_2382 v) { return method_10069(v.x, v.y, v.z); }
    public class_2338 method_10059(class_2382 v) { return method_10069(-v.x, -v.y, -v.z); }
    public static class_2338 method_10092(long l) { return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
    public static java.lang.Iterable<class_2338> method_10094(int startX, int startY, int startZ, int endX, int endY, int endZ) {
        java.util.List<class_2338> all = new java.util.ArrayList<>();
        // Builds a separate position for each block up front, with y outermost; Minecraft's
        // version hands out one mutable position changed at each step, with z outermost.
        for (int y = startY; y <= endY; y++) for (int z = startZ; z <= endZ; z++) for (int x = startX; x <= endX; x++) all.add(new class_2338(x, y, z));
        return all;
    }
    public static java.lang.Iterable<class_2338> method_10097(class_2338 a, class_2338 b) { return method_10094(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)); }
    public class_2338.class_2339 method_25503() { return new class_2339(x, y, z); }
    public class_243 method_46558() { return class_243.method_24953(this); }
    public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); }
    public static class class_2339 extends class_2338 {
        public class_2339() { }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2338.class_2339 method_10103(int a0, int a1, int a2) { x = a0; y = a1; z = a2; return this; }
        public class_2338.class_2339 method_33098(int y) { this.y = y; return this; }
    }
}
