/* Stand-in for Minecraft's RegistryByteBuf (network/RegistryByteBuf). */
package net.minecraft;

public class class_9129 {
    protected class_9129() { }
}
