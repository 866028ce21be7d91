/* Stand-in for Minecraft's ServerWorldAccess (world/ServerWorldAccess). */
package net.minecraft;

public interface class_5425 extends class_1936, class_10245 {
    default class_3218 method_8410() { return null; }
    default void method_30771(class_1297 a0) { }
}
