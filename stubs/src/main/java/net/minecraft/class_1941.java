/* Stand-in for Minecraft's CollisionView (world/CollisionView): whether a box is free of blocks. */
package net.minecraft;

public interface class_1941 {
    /** True when no block with a collision shape overlaps the entity's box. */
    default boolean method_17892(class_1297 entity) { return method_8587(entity, entity.method_5829()); }
    default boolean method_8587(class_1297 a0, class_238 a1) { return false; }
}
