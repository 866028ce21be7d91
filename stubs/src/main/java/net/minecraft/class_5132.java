/* Stand-in for Minecraft's DefaultAttributeContainer (entity/attribute/DefaultAttributeContainer). */
package net.minecraft;

public class class_5132 {
    private final java.util.Map<class_6880<class_1320>, Double> baseValues;
    protected class_5132(java.util.Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = java.util.Map.copyOf(baseValues); }
    /** The base values by attribute, in no particular order. */
    public java.util.Map<class_6880<class_1320>, Double> baseValues() { return baseValues; }
    public static class class_5133 {
        private final java.util.Map<class_6880<class_1320>, Double> baseValues = new java.util.LinkedHashMap<>();
        protected class_5133() { }
        /**
         * Still adds after method_26866 here; the game's builder throws once built.
         */
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double value) { baseValues.put(attribute, value); return this; }
        public class_5132 method_26866() { return new class_5132(baseValues); }
    }
}
