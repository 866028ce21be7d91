/*
 * Builds and registers three entity types as static constants when the class first loads, each
 * under a key made from SeldeVo.id. register then attaches the attribute sets from BalrogEntity
 * and EntEntity to FabricDefaultAttributeRegistry for those same three constants.
 */
package com.seldevo;

import com.seldevo.entity.BalrogEntity;
import com.seldevo.entity.EntEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModEntities {
	public static final class_5321<class_1299<?>> BALROG_KEY = class_5321.method_29179(class_7924.field_41266, SeldeVo.id("balrog"));
	/**
	 * The same key goes both to the registry call and to the builder's method_5905, so the two
	 * stay tied to one constant. Only this builder chain calls method_19947.
	 */
	public static final class_1299<BalrogEntity> BALROG = class_2378.method_39197(class_7923.field_41177, BALROG_KEY, class_1299.class_1300.method_5903(BalrogEntity::new, class_1311.field_6302).method_17687(3.0F, 6.4F).method_19947().method_27299(12).method_5905(BALROG_KEY));

	public static final class_5321<class_1299<?>> ELDER_ENT_KEY = class_5321.method_29179(class_7924.field_41266, SeldeVo.id("elder_ent"));
	/**
	 * Both ent types use the same EntEntity constructor. They differ in their method_17687
	 * dimensions, in the method_27299 value (12 here versus 8 for the sapling) and in the
	 * attribute set attached in register.
	 */
	public static final class_1299<EntEntity> ELDER_ENT = class_2378.method_39197(class_7923.field_41177, ELDER_ENT_KEY, class_1299.class_1300.method_5903(EntEntity::new, class_1311.field_17715).method_17687(2.6F, 7.6F).method_27299(12).method_5905(ELDER_ENT_KEY));

	public static final class_5321<class_1299<?>> SAPLING_ENT_KEY = class_5321.method_29179(class_7924.field_41266, SeldeVo.id("sapling_ent"));
	public static final class_1299<EntEntity> SAPLING_ENT = class_2378.method_39197(class_7923.field_41177, SAPLING_ENT_KEY, class_1299.class_1300.method_5903(EntEntity::new, class_1311.field_17715).method_17687(0.8F, 2.2F).method_27299(8).method_5905(SAPLING_ENT_KEY));

	private ModEntities() {
	}

	public static void register() {
		FabricDefaultAttributeRegistry.register(BALROG, BalrogEntity.createBalrogAttributes());
		FabricDefaultAttributeRegistry.register(ELDER_ENT, EntEntity.createElderAttributes());
		FabricDefaultAttributeRegistry.register(SAPLING_ENT, EntEntity.createSaplingAttributes());
	}
}
