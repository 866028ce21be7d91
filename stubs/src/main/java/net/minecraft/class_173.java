/* Stand-in for Minecraft's LootContextTypes (loot/context/LootContextTypes). */
package net.minecraft;

public class class_173 {
    protected class_173() { }
    /**
     * Not kept under any id, unlike Minecraft's, which registers each type by id.
     */
    public static class_176 field_1179 = new class_176();
    public static class_176 field_1172 = new class_176();
}
