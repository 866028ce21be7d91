/* Stand-in for Minecraft's LootCondition (loot/condition/LootCondition). */
package net.minecraft;

public interface class_5341 {
    /** Whether the roll goes ahead. */
    default boolean test(class_47 context) { return true; }
    public static class class_210 {
        private final class_5341 condition;
        protected class_210() { this(new class_5341() { }); }
        public class_210(class_5341 condition) { this.condition = condition; }
        public class_5341 build() { return condition; }
    }
}
