/* Stand-in for Minecraft's BlockMirror (util/BlockMirror): a flip across one horizontal axis. */
package net.minecraft;

public enum class_2415 {
    /** None; left and right (north and south swap); front and back (east and west swap). */
    field_11302, field_11300, field_11301;

    /** The direction mirrored. */
    public class_2350 method_10343(class_2350 dir) {
        if (this == field_11300 && dir.method_10166() == class_2350.class_2351.field_11051) return dir.method_10153();
        if (this == field_11301 && dir.method_10166() == class_2350.class_2351.field_11048) return dir.method_10153();
        return dir;
    }
    /** The turn that mirrors a block facing that way: a half turn when the mirror flips its facing. */
    public class_2470 method_10345(class_2350 dir) { return method_10343(dir) != dir ? class_2470.field_11464 : class_2470.field_11467; }
}
