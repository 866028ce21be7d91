/* Stand-in for Minecraft's RemoveEffectsConsumeEffect: the listed status effects removed. */
package net.minecraft;

import java.util.List;

public class class_10137 implements class_10134 {
    private final List<class_6880<class_1291>> effects;

    public class_10137(class_6880<class_1291> effect) { this.effects = List.of(effect); }
    public class_10137(class_6885<class_1291> effects) { this.effects = effects.entries(); }

    @Override public boolean apply(class_1937 world, class_1799 stack, class_1309 user) {
        boolean removed = false;
        for (class_6880<class_1291> effect : effects) removed |= user.method_6016(effect);
        return removed;
    }
}
