/* Stand-in for Minecraft's LootFunctionType (loot/function/LootFunctionType): the codec a loot function is read with. */
package net.minecraft;

public class class_5339<T> {
    private final com.mojang.serialization.MapCodec<T> codec;
    protected class_5339() { this(null); }
    public class_5339(com.mojang.serialization.MapCodec<T> codec) { this.codec = codec; }
    public com.mojang.serialization.MapCodec<T> codec() { return codec; }
}
