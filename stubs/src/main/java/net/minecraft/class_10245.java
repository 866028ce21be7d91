/* Stand-in for a Minecraft type (class_10245) the mod only names. */
package net.minecraft;

public interface class_10245 {
    default class_3218 method_8410() { return null; }
}
