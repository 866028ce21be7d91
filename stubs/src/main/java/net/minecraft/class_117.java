/* Stand-in for Minecraft's LootFunction (loot/function/LootFunction). */
package net.minecraft;

public interface class_117 {
    default class_5339<? extends class_117> method_29321() { return null; }
    /** Changes a dropped stack. */
    default class_1799 apply(class_1799 stack, class_47 context) { return stack; }
    interface class_118 {
        class_117 method_515();
    }
}
