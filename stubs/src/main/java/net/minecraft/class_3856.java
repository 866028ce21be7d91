/* Stand-in for Minecraft's FlyingItemEntity (entity/FlyingItemEntity). */
package net.minecraft;

public interface class_3856 {
    default class_1799 method_7495() { return null; }
}
