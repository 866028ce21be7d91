/* Stand-in for a Minecraft type (class_5568) the mod only names. */
package net.minecraft;

public interface class_5568 {
    default class_2338 method_24515() { return null; }
    default java.util.UUID method_5667() { return null; }
    default class_238 method_5829() { return null; }
}
