/* Stand-in for Minecraft's LootFunctionType (loot/function/LootFunctionType). */
package net.minecraft;

public class class_5339<T> {
    protected class_5339() { }
    public class_5339(com.mojang.serialization.MapCodec<T> codec) { }
}
