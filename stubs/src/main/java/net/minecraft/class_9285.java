/* Stand-in for Minecraft's AttributeModifiersComponent (component/type/AttributeModifiersComponent): modifiers by attribute and slot. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps modifiers in the builder's adding order, duplicates included; build copies them into an
 * unmodifiable list.
 */
public class class_9285 {
    public record Entry(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
    }

    private final List<Entry> entries;

    protected class_9285(List<Entry> entries) { this.entries = List.copyOf(entries); }

    public List<Entry> entries() { return entries; }

    public static class_9285.class_9286 method_57480() { return new class_9286(); }

    public static class class_9286 {
        private final List<Entry> entries = new ArrayList<>();

        protected class_9286() { }
        public class_9285 method_57486() { return new class_9285(entries); }
        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }
    }
}
