/* Stand-in for Minecraft's Property (state/property/Property). */
package net.minecraft;

public class class_2769<T extends Comparable<T>> {
    protected class_2769() { }
    public class_2769(String name, Class<T> type) { }
}
