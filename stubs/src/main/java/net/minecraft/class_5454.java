/* Stand-in for Minecraft's TeleportTarget (world/TeleportTarget): a world and a position to move to. */
package net.minecraft;

public record class_5454(class_3218 world, class_243 pos) {
    public static final class_5454.class_9823 field_52245 = new class_5454.class_9823();

    /** What runs after a teleport; the no-op one does nothing. */
    public static class class_9823 {
        protected class_9823() { }
    }
}
