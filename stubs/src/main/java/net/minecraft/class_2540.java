/* Stand-in for Minecraft's PacketByteBuf (network/PacketByteBuf): a byte buffer reading and writing through its parent. */
package net.minecraft;

@SuppressWarnings("deprecation")
public class class_2540 extends io.netty.buffer.DuplicatedByteBuf {
    public class_2540(io.netty.buffer.ByteBuf parent) { super(parent); }
}
