/* Stand-in for Minecraft's EntityPredicates (predicate/entity/EntityPredicates). */
package net.minecraft;

public class class_1301 {
    protected class_1301() { }
    public static java.util.function.Predicate field_6156 = null;
}
