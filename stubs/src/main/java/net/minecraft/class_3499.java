/* Stand-in for Minecraft's StructureTemplate (structure/StructureTemplate): blocks at positions relative to a corner, placed turned and mirrored. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_3499 {
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

    public class_3499() { }
    /** Sets a block of the template, relative to its corner. */
    public class_3499 put(class_2338 relative, class_2680 state) { blocks.put(relative.method_10062(), state); return this; }
    public Map<class_2338, class_2680> blocks() { return blocks; }

    /** A template position as placed: mirrored, then turned about the corner. */
    public static class_2338 method_15171(class_3492 data, class_2338 pos) {
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        if (data.mirror() == class_2415.field_11300) z = -z;
        if (data.mirror() == class_2415.field_11301) x = -x;
        return switch (data.rotation()) {
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
            default -> new class_2338(x, y, z);
        };
    }

    /** Places the blocks from the corner, each state mirrored and turned, only those inside the data's box. */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 at = pos.method_10081(method_15171(data, e.getKey()));
            if (data.boundingBox() != null && !data.boundingBox().contains(at)) continue;
            world.method_8652(at, e.getValue().mirror(data.mirror()).method_26186(data.rotation()), flags);
        }
        return true;
    }
}
