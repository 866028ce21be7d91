/* Stand-in for Minecraft's StructurePieceType (structure/StructurePieceType). */
package net.minecraft;

/**
 * Simple types ignore context, reading NBT.
 */
public interface class_3773 {
    class_3443 method_16655(class_6625 context, class_2487 nbt);
    interface class_6615 extends class_3773 {
        class_3443 method_38715(class_2487 nbt);
        default class_3443 method_16655(class_6625 context, class_2487 nbt) { return method_38715(nbt); }
    }
}
