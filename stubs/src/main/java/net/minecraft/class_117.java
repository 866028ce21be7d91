/* Stand-in for Minecraft's LootFunction (loot/function/LootFunction). */
package net.minecraft;

public interface class_117 {
    default class_5339<? extends class_117> method_29321() { return null; }
    interface class_118 {
    }
}
