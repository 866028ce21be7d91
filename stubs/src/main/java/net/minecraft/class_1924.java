/* Stand-in for a Minecraft type (class_1924) the mod only names. */
package net.minecraft;

public interface class_1924 {
    /**
     * Every query here gives null, where the game returns the matching players or entities.
     */
    default java.util.List<? extends class_1657> method_18456() { return null; }
    default class_1657 method_18460(class_1297 a0, double a1) { return null; }
    default <T extends class_1297> java.util.List<T> method_18467(Class<T> type, class_238 box) { return null; }
    default java.util.List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> predicate) { return null; }
    default <T extends class_1297> java.util.List<T> method_8390(Class<T> type, class_238 box, java.util.function.Predicate<? super T> predicate) { return null; }
    default class_1657 method_8604(double x, double y, double z, double maxDistance, java.util.function.Predicate<class_1297> predicate) { return null; }
}
