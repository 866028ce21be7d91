/* Stand-in for a Minecraft type (class_3746) the mod only names. */
package net.minecraft;

public interface class_3746 {
    default class_2338 method_8598(class_2902.class_2903 a0, class_2338 a1) { return null; }
}
