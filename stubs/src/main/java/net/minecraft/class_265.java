/* Stand-in for Minecraft's VoxelShape (util/shape/VoxelShape): a shape kept as the list of its boxes. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public List<class_238> method_1090() { return boxes; }
    public class_265 method_1096(double x, double y, double z) {
        List<class_238> moved = new ArrayList<>();
        for (class_238 b : boxes) moved.add(b.method_989(x, y, z));
        return new class_265(moved);
    }
    /**
     * Returns the shape unchanged, while Minecraft merges its boxes into a simpler shape.
     */
    public class_265 method_1097() { return this; }
    public boolean method_1110() { return boxes.isEmpty(); }
    public class_265 method_64034(class_243 v) { return method_1096(v.field_1352, v.field_1351, v.field_1350); }
}
