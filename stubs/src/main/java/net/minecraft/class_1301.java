/* Stand-in for Minecraft's EntityPredicates (predicate/entity/EntityPredicates). */
package net.minecraft;

public class class_1301 {
    protected class_1301() { }
    public static java.util.function.Predicate field_6156 = (java.util.function.Predicate<class_1297>) e -> !e.method_7325() && !(e instanceof class_1657 p && p.method_68878());
}
