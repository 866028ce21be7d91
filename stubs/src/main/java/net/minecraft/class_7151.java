/* Stand-in for Minecraft's StructureType (world/gen/structure/StructureType). */
package net.minecraft;

public interface class_7151<S extends class_3195> {
    com.mojang.serialization.MapCodec<S> method_41617();
}
