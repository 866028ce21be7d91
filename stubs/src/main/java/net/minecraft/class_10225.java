/* Stand-in for Minecraft's ScheduledTickView (world/tick/ScheduledTickView). */
package net.minecraft;

public interface class_10225 {
    /**
     * Both do nothing here; Minecraft's defaults queue the tick.
     */
    default void method_64310(class_2338 a0, class_2248 a1, int a2) { }
    default void method_64312(class_2338 a0, class_3611 a1, int a2) { }
}
