/* Stand-in for Minecraft's StringIdentifiable (util/StringIdentifiable). */
package net.minecraft;

public interface class_3542 {
    default java.lang.String method_15434() { return null; }
}
