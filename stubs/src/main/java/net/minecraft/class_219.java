/* Stand-in for Minecraft's RandomChanceLootCondition (loot/condition/RandomChanceLootCondition). */
package net.minecraft;

public class class_219 {
    protected class_219() { }
    /** Holds on that share of rolls. */
    public static class_5341.class_210 method_932(float a0) {
        return new class_5341.class_210(new class_5341() {
            @Override public boolean test(class_47 context) { return context.random().method_43057() < a0; }
        });
    }
}
