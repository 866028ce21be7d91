/* Stand-in for a Minecraft type (class_9463) the mod only names. */
package net.minecraft;

public interface class_9463 {
    default class_1676 method_58648(class_1937 a0, class_2374 a1, class_1799 a2, class_2350 a3) { return null; }
}
