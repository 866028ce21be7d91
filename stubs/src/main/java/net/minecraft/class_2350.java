/* Stand-in for Minecraft's Direction (util/math/Direction). */
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0, -1), field_11036("up", 0, 1, 0, -1), field_11043("north", 0, 0, -1, 2),
    field_11035("south", 0, 0, 1, 0), field_11039("west", -1, 0, 0, 1), field_11034("east", 1, 0, 0, 3);
    private final String name;
    private final int x, y, z, horizontal;
    class_2350(String name, int x, int y, int z, int horizontal) { this.name = name; this.x = x; this.y = y; this.z = z; this.horizontal = horizontal; }
    /** The horizontal directions by their horizontal index: south, west, north, east. */
    private static class_2350 byHorizontal(int index) { return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[index & 3]; }
    public java.lang.String method_15434() { return name; }
    /**
     * For up and down this gives -90 here; Minecraft masks the index with 3 and gives 270.
     */
    public float method_10144() { return horizontal * 90; }
    public int method_10148() { return x; }
    public static class_2350 method_10150(double rotation) { return byHorizontal((int) Math.floor(rotation / 90.0 + 0.5)); }
    public class_2350 method_10153() { for (class_2350 d : values()) if (d.x == -x && d.y == -y && d.z == -z) return d; return this; }
    public class_2350 method_10160() { if (horizontal < 0) throw new IllegalStateException("No y-rotation for " + name); return byHorizontal(horizontal + 3); }
    public int method_10161() { return horizontal; }
    public int method_10164() { return y; }
    public int method_10165() { return z; }
    public class_2350.class_2351 method_10166() { return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051; }
    public class_2350 method_10170() { if (horizontal < 0) throw new IllegalStateException("No y-rotation for " + name); return byHorizontal(horizontal + 1); }
    public class_2382 method_62675() { return new class_2382(x, y, z); }
    public enum class_2351 implements class_3542 {
        field_11048, field_11052, field_11051;
        public java.lang.String method_15434() { return this == field_11048 ? "x" : this == field_11052 ? "y" : "z"; }
        public boolean method_10178() { return this == field_11052; }
        public boolean method_10179() { return this != field_11052; }
    }
    public enum class_2353 implements Iterable<class_2350> {
        /**
         * Only the horizontal kind; Minecraft's enum also has a vertical one.
         */
        field_11062;
        public java.util.Iterator<class_2350> iterator() { return java.util.List.of(field_11043, field_11034, field_11035, field_11039).iterator(); }
        /**
         * Picks uniformly, but a given random number maps to another direction than Minecraft's
         * north, east, south, west order.
         */
        public class_2350 method_10183(class_5819 random) { return byHorizontal(random.method_43048(4)); }
    }
}
