/* Stand-in for a Minecraft type (class_4051) the mod only names. */
package net.minecraft;

public class class_4051 {
    protected class_4051() { }
    public interface class_10254 {
        boolean test(class_1309 target, class_3218 world);
    }
}
