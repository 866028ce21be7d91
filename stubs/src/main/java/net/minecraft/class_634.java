/* Stand-in for Minecraft's ClientPlayNetworkHandler (client/network/ClientPlayNetworkHandler): the client's side of the connection. */
package net.minecraft;

public class class_634 {
    public class_634() { }
}
