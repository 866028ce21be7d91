/*
 * Provides a loot function that replaces each rolled stack with the item named by its item
 * identifier. CODEC reads the shared conditions plus the item field. register must run before TYPE
 * is used, because TYPE stays null until then and method_29321 returns it.
 */
package com.seldevo.harad.temple;

import com.seldevo.SeldeVo;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;
import net.minecraft.class_7923;

/**
 * Swaps the rolled stack for the configured item, keeping its count; the stack
 * stays as it is when no such item is registered.
 */
public class PreferItemFunction extends class_120 {
	public static final MapCodec<PreferItemFunction> CODEC =
		RecordCodecBuilder.mapCodec(instance -> method_53344(instance)
			.and(class_2960.field_25139.fieldOf("item")
				.forGetter(fn -> fn.item))
			.apply(instance, PreferItemFunction::new));

	public static class_5339<PreferItemFunction> TYPE;

	private final class_2960 item;

	private PreferItemFunction(List<class_5341> conditions, class_2960 item) {
		super(conditions);
		this.item = item;
	}

	public static void register() {
		TYPE = class_2378.method_10230(class_7923.field_41134,
			SeldeVo.id("prefer_item"), new class_5339<>(CODEC));
	}

	@Override
	public class_5339<PreferItemFunction> method_29321() {
		return TYPE;
	}

	@Override
	protected class_1799 method_522(class_1799 stack, class_47 context) {
		// The new stack carries only the item and the old count, so other data on the rolled stack
		// is lost. A rolled stack of 5 becomes 5 of the named item, while an unregistered id
		// returns the original stack of 5 unchanged.
		return class_7923.field_41178.method_17966(item)
			.map(entry -> new class_1799(entry, stack.method_7947()))
			.orElse(stack);
	}
}
