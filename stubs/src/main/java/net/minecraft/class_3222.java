/* Stand-in for Minecraft's ServerPlayerEntity (server/network/ServerPlayerEntity). */
package net.minecraft;

public class class_3222 extends class_1657 {
    protected class_3222() { }
    public final class_3225 interactionManager = new class_3225(this);
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    /** Where the player respawns: the world spawn of the overworld. */
    public class_5454 method_60590(boolean alive, class_5454.class_9823 postTransition) {
        class_3218 overworld = method_51469().method_8503().method_30002();
        return new class_5454(overworld, class_243.method_24955(overworld.method_43126()));
    }
    public void method_64398(class_2561 message) { method_7353(message, false); }
    /** What reaches this player's screen: chat, or the action bar when overlay; the stand-in client prints it. */
    @Override public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
