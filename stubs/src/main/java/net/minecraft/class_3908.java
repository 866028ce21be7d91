/* Stand-in for a Minecraft type (class_3908) the mod only names. */
package net.minecraft;

public interface class_3908 {
    default class_2561 method_5476() { return null; }
}
