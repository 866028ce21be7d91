/* Stand-in for Minecraft's ApplyEffectsConsumeEffect: status effects given, each time with the probability. */
package net.minecraft;

import java.util.List;

public class class_10132 implements class_10134 {
    private final List<class_1293> effects;
    private final float probability;

    public class_10132(class_1293 effect) { this(List.of(effect), 1.0f); }
    public class_10132(class_1293 effect, float probability) { this(List.of(effect), probability); }
    public class_10132(List<class_1293> effects) { this(effects, 1.0f); }
    public class_10132(List<class_1293> effects, float probability) {
        this.effects = List.copyOf(effects);
        this.probability = probability;
    }

    public List<class_1293> effects() { return effects; }

    @Override public boolean apply(class_1937 world, class_1799 stack, class_1309 user) {
        if (user.method_59922().method_43057() >= probability) return false;
        boolean applied = false;
        for (class_1293 effect : effects) applied |= user.method_6092(new class_1293(effect));
        return applied;
    }
}
