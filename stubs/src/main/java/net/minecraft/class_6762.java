/* Stand-in for Minecraft's QueryableTickScheduler: whether a tick is scheduled at a position. */
package net.minecraft;

public interface class_6762<T> {
    boolean method_8674(class_2338 pos, T type);
}
