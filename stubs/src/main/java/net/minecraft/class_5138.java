/* Stand-in for Minecraft's StructureAccessor (world/gen/StructureAccessor): the structures started in a world. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5138 {
    private final class_1937 world;

    public class_5138(class_1937 world) { this.world = world; }

    public List<class_3449> method_41035(class_1923 pos, java.util.function.Predicate<class_3195> predicate) {
        List<class_3449> found = new ArrayList<>();
        for (class_3449 start : class_3449.startsIn(world)) if (predicate.test(start.method_16656())) found.add(start);
        return found;
    }
    /** The started structure, of those the predicate takes, whose pieces hold the position; or the empty start. */
    public class_3449 method_41413(class_2338 pos, java.util.function.Predicate<class_6880<class_3195>> predicate) {
        class_2370<class_3195> structures = class_2370.of(class_7924.field_41246);
        for (class_3449 start : class_3449.startsIn(world)) {
            class_6880<class_3195> entry = structures.reference(start.method_16656());
            if (entry != null && predicate.test(entry) && start.contains(pos)) return start;
        }
        return class_3449.EMPTY;
    }
}
