/* Stand-in for Minecraft's BlockPosArgumentType (command/argument/BlockPosArgumentType). */
package net.minecraft;

public class class_2262 {
    protected class_2262() { }
    public static class_2338 method_9696(com.mojang.brigadier.context.CommandContext a0, java.lang.String a1) { return null; }
    public static class_2262 method_9698() { return null; }
}
