/* Stand-in for Minecraft's BlockRotation (util/BlockRotation): a turn about the vertical axis. */
package net.minecraft;

public enum class_2470 {
    /** A quarter turn clockwise, a half turn, a quarter turn counter-clockwise, and none. */
    field_11463, field_11464, field_11465, field_11467;

    /** The direction turned; up and down stay. */
    public class_2350 method_10503(class_2350 dir) {
        if (dir.method_10166() == class_2350.class_2351.field_11052) return dir;
        return switch (this) {
            case field_11463 -> dir.method_10170();
            case field_11464 -> dir.method_10153();
            case field_11465 -> dir.method_10160();
            default -> dir;
        };
    }
}
