/* Stand-in for Minecraft's BlockView (world/BlockView). */
package net.minecraft;

public interface class_1922 extends class_5539 {
    /** Traces the line in small steps: the first block with a collision shape it enters is hit, else a miss at its end. */
    default class_3965 method_17742(class_3959 a0) {
        class_243 from = a0.start(), to = a0.end();
        double length = from.method_1022(to);
        int steps = Math.max(1, (int) Math.ceil(length * 20));
        class_2338 last = class_2338.method_49638(from);
        for (int i = 1; i <= steps; i++) {
            class_243 at = from.method_35590(to, i / (double) steps);
            class_2338 pos = class_2338.method_49638(at);
            if (pos.equals(last)) continue;
            class_2680 state = method_8320(pos);
            if (state != null && !state.method_26220(this, pos).method_1110()) {
                class_2350 side = class_2350.field_11036;
                for (class_2350 d : class_2350.values()) {
                    if (pos.method_10093(d).equals(last)) side = d;
                }
                return new class_3965(at, side, pos, false);
            }
            last = pos;
        }
        return class_3965.miss(to, class_2350.field_11036, class_2338.method_49638(to));
    }
    default class_3610 method_8316(class_2338 a0) { return null; }
    default class_2680 method_8320(class_2338 a0) { return null; }
    default class_2586 method_8321(class_2338 a0) { return null; }
}
