/* Stand-in for Minecraft's HostileEntity (entity/mob/HostileEntity). */
package net.minecraft;

public class class_1588 extends class_1314 implements class_1569 {
    protected class_1588() { }
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); }
    /** Spawns in the dark: not on peaceful, the light at the spot at most a random 0 to 7, and a block below that bears it. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        return world.method_8407() != class_1267.field_5801 && world.method_22339(pos) <= random.method_43048(8)
                && world.method_8320(pos.method_10074()).method_51366();
    }
    public static class_5132.class_5133 method_26918() { return new class_5132.class_5133(); }
    public boolean method_7076(class_3218 a0, class_1657 a1) { return false; }
}
