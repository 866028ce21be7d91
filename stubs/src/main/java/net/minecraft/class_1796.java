/* Stand-in for Minecraft's ItemCooldownManager: per-item cooldowns counted in the player's ticks. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> until = new HashMap<>();
    private int tick;

    public class_1796() { }
    public void method_62835(class_1799 stack, int duration) { until.put(stack.method_7909(), tick + duration); }
    public boolean method_7904(class_1799 stack) { return until.getOrDefault(stack.method_7909(), 0) > tick; }
    public void update() { tick++; }
}
