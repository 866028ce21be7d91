/* Stand-in for Minecraft's Random (util/math/random/Random). */
package net.minecraft;

public interface class_5819 {
    default int method_43048(int a0) { return 0; }
    static class_5819 method_43049(long a0) { return null; }
    default long method_43055() { return 0; }
    default boolean method_43056() { return false; }
    default float method_43057() { return 0; }
    default double method_43058() { return 0; }
    default double method_43059() { return 0; }
}
