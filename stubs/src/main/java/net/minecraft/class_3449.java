/* Stand-in for Minecraft's StructureStart (structure/StructureStart): a structure placed in a world, with its pieces. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class class_3449 {
    public static final class_3449 EMPTY = new class_3449(null, List.of());
    private static final Map<class_1937, List<class_3449>> STARTED = new WeakHashMap<>();

    private final class_3195 structure;
    private final List<class_3443> children;

    public class_3449(class_3195 structure, List<class_3443> children) {
        this.structure = structure;
        this.children = children;
    }

    /** Records a start placed in the world, as world generation does. */
    public static void place(class_1937 world, class_3449 start) { STARTED.computeIfAbsent(world, w -> new ArrayList<>()).add(start); }
    static List<class_3449> startsIn(class_1937 world) { return STARTED.getOrDefault(world, List.of()); }

    boolean contains(class_2338 pos) {
        for (class_3443 piece : children) if (piece.method_14935().contains(pos)) return true;
        return false;
    }

    public List<class_3443> method_14963() { return children; }
    public class_3195 method_16656() { return structure; }
    public boolean method_16657() { return !children.isEmpty(); }
}
