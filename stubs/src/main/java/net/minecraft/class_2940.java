/* Stand-in for Minecraft's TrackedData (entity/data/TrackedData). */
package net.minecraft;

public class class_2940<T> {
    protected class_2940() { }
}
