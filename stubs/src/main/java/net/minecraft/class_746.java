/* Stand-in for Minecraft's ClientPlayerEntity (client/network/ClientPlayerEntity): the player as this client sees it. */
package net.minecraft;

public class class_746 extends class_1657 {
    protected class_746() { }
    public class_746(class_1937 world, com.mojang.authlib.GameProfile profile) { super(world, profile); }
    /** The server's updates for this player: where it is, and its status effects. */
    public void receiveEffects(class_1309 serverPlayer) {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        for (class_1293 effect : method_6026()) method_6016(effect.method_5579());
        for (class_1293 effect : serverPlayer.method_6026()) method_26082(new class_1293(effect), null);
    }
}
