/* Stand-in for Minecraft's RandomChanceLootCondition (loot/condition/RandomChanceLootCondition). */
package net.minecraft;

public class class_219 {
    protected class_219() { }
    public static class_5341.class_210 method_932(float a0) { return null; }
}
