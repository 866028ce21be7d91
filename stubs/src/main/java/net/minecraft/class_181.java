/* Stand-in for Minecraft's LootContextParameters (loot/context/LootContextParameters). */
package net.minecraft;

public class class_181 {
    protected class_181() { }
    /**
     * Raw and non-final here, unlike the game's typed constants.
     */
    public static class_169 field_1226 = new class_169<class_1297>();
    public static class_169 field_24424 = new class_169<class_243>();
    public static class_169 field_1224 = new class_169<class_2680>();
    public static class_169 field_1228 = new class_169<class_2586>();
    public static class_169 field_1225 = new class_169<Float>();
}
