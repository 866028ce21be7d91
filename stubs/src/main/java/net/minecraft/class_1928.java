/* Stand-in for Minecraft's GameRules (world/GameRules): boolean rules by key, each with its default. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_1928.class_4313 field_19388 = new class_1928.class_4313("mobGriefing", true);

    private final Map<class_4313, Boolean> values = new HashMap<>();

    public class_1928() { }
    public boolean method_8355(class_1928.class_4313 rule) { return values.getOrDefault(rule, rule.defaultValue); }
    public void set(class_1928.class_4313 rule, boolean value) { values.put(rule, value); }

    /**
     * Keys compare by identity here, while the game's keys are equal by name.
     */
    public static class class_4313 {
        private final String name;
        private final boolean defaultValue;

        protected class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public String name() { return name; }
    }
}
