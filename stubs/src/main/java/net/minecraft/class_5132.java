/* Stand-in for Minecraft's DefaultAttributeContainer (entity/attribute/DefaultAttributeContainer). */
package net.minecraft;

public class class_5132 {
    protected class_5132() { }
    public static class class_5133 {
        protected class_5133() { }
        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double value) { return this; }
    }
}
