/* Stand-in for Minecraft's TrackedData (entity/data/TrackedData): a key into an entity's tracked values. */
package net.minecraft;

public class class_2940<T> {
    private static int next;
    private final int id = next++;

    protected class_2940() { }

    public int id() { return id; }
}
