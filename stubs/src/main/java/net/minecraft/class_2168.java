/* Stand-in for Minecraft's ServerCommandSource (server/command/ServerCommandSource). */
package net.minecraft;

public class class_2168 implements class_2172, class_8839 {
    protected class_2168() { }
    public boolean method_9259(int a0) { return false; }
    public class_2168 method_9206(int a0) { return null; }
    public class_3222 method_9207() { return null; }
    public class_2168 method_9208(class_243 a0) { return null; }
    public net.minecraft.server.MinecraftServer method_9211() { return null; }
    public void method_9213(class_2561 a0) { }
    public class_2168 method_9217() { return null; }
    public class_243 method_9222() { return null; }
    public class_3218 method_9225() { return null; }
    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) { }
    public class_2168 method_9227(class_3218 a0) { return null; }
}
