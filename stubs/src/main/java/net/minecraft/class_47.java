/* Stand-in for Minecraft's LootContext (loot/context/LootContext). */
package net.minecraft;

public class class_47 {
    protected class_47() { }
}
