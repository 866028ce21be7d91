/* Stand-in for the middle-earth mod's entity registrations: middle-earth:npc and middle-earth:reinforced_barrel. */
package net.sevenstars.middleearth.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.sevenstars.middleearth.MiddleEarth;
import net.sevenstars.middleearth.entity.barrel.ReinforcedBarrelEntity;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

/** Registered when the class loads. */
public final class EntitiesME {
    public static final class_1299<NpcEntity> NPC = register("npc",
            FabricEntityType.Builder.createMob(NpcEntity::new, class_1311.field_6302,
                    builder -> builder.defaultAttributes(NpcEntity::createAttributes))
                    .method_17687(0.6F, 1.95F).method_27299(10));

    public static final class_1299<ReinforcedBarrelEntity> REINFORCED_BARREL = register("reinforced_barrel",
            class_1299.class_1300.<ReinforcedBarrelEntity>method_5903(ReinforcedBarrelEntity::new, class_1311.field_17715)
                    .method_17687(1.0F, 1.0F).method_27299(10));

    private EntitiesME() {
    }

    /** Loads the class, which registers the entity types. */
    public static void register() {
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, MiddleEarth.id(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }
}
