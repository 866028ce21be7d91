/* Stand-in for Minecraft's LootCondition (loot/condition/LootCondition). */
package net.minecraft;

public interface class_5341 {
    public static class class_210 {
        protected class_210() { }
    }
}
