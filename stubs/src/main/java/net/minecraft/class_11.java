/* Stand-in for Minecraft's Path (entity/ai/pathing/Path): a straight way to a target position. */
package net.minecraft;

public class class_11 {
    private final class_243 target;

    public class_11(class_243 target) { this.target = target; }

    public class_243 target() { return target; }
    public boolean method_21655() { return true; }
}
