/* Stand-in for the middle-earth mod's block registrations: the structure manager block and its block entity type. */
package net.sevenstars.middleearth.block;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.sevenstars.middleearth.MiddleEarth;
import net.sevenstars.middleearth.block.special.structureManager.StructureManagerBlock;
import net.sevenstars.middleearth.block.special.structureManager.StructureManagerBlockEntity;

/** Registered when the class loads, both under middle-earth:structure_manager. */
public final class BlocksME {
    private static final class_5321<class_2248> STRUCTURE_MANAGER_KEY =
            class_5321.method_29179(class_7924.field_41254, MiddleEarth.id("structure_manager"));
    public static final class_2248 STRUCTURE_MANAGER = class_2378.method_39197(class_7923.field_41175,
            STRUCTURE_MANAGER_KEY, new StructureManagerBlock(class_4970.class_2251.method_9637().method_63500(STRUCTURE_MANAGER_KEY)));
    public static final class_2591<StructureManagerBlockEntity> STRUCTURE_MANAGER_ENTITY = class_2378.method_10230(
            class_7923.field_41181, MiddleEarth.id("structure_manager"),
            FabricBlockEntityTypeBuilder.create(StructureManagerBlockEntity::new, STRUCTURE_MANAGER).build());

    private BlocksME() {
    }

    /** Loads the class, which registers the block and its block entity type. */
    public static void register() {
    }
}
