/* Stand-in for Minecraft's CommandManager (server/command/CommandManager). */
package net.minecraft;

public class class_2170 {
    protected class_2170() { }
    public void method_44252(class_2168 a0, java.lang.String a1) { }
    public static com.mojang.brigadier.builder.RequiredArgumentBuilder method_9244(java.lang.String a0, com.mojang.brigadier.arguments.ArgumentType a1) { return null; }
    public static com.mojang.brigadier.builder.LiteralArgumentBuilder method_9247(java.lang.String a0) { return null; }
}
