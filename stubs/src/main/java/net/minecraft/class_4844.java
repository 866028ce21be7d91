/* Stand-in for Minecraft's Uuids (util/Uuids). */
package net.minecraft;

public class class_4844 {
    protected class_4844() { }
    /**
     * The list is not checked to hold four ints, unlike Minecraft's codec, which reports a decode
     * error.
     */
    private static java.util.UUID fromInts(java.util.List<Integer> i) {
        return new java.util.UUID((long) i.get(0) << 32 | i.get(1) & 0xFFFFFFFFL, (long) i.get(2) << 32 | i.get(3) & 0xFFFFFFFFL);
    }
    private static java.util.List<Integer> toInts(java.util.UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        return java.util.List.of((int) (m >> 32), (int) m, (int) (l >> 32), (int) l);
    }
    public static com.mojang.serialization.Codec<java.util.UUID> field_25122 = com.mojang.serialization.Codec.INT.listOf().xmap(class_4844::fromInts, class_4844::toInts);
}
