/*
 * Registers the blue wizard's entity types and items in the game registries, and builds registry
 * keys for three damage types that are defined as data. Each entity and item field stays null
 * until init() runs. register() and item() each build a namespaced key, register the built object
 * under it, and return it so init() can store it in a field. init() must run once and in its
 * written order, because later entries read fields that earlier lines assign.
 */
package com.seldevo.rhun.wizard;

import com.seldevo.SeldeVo;
import com.seldevo.rhun.RhunFlora;

import java.util.function.Function;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_9334;

/**
 * Registry entries for the blue wizards: the two entity types (wizard and his arcane bolt) and
 * their items. The bolt/starfall/frost damage types are data-driven; only their registry keys
 * are referenced here.
 */
public final class BlueWizards {

    /**
     * Assigned only by init(); any read before then sees null.
     */
    public static class_1299<BlueWizardEntity> BLUE_WIZARD;
    public static class_1299<ArcaneBolt> ARCANE_BOLT;

    public static class_1792 STAFF;
    public static class_1792 SPAWN_EGG;
    public static class_1792 STAR_SAPPHIRE;
    public static class_1792 DRAUGHT;
    public static class_1792 TOME;
    public static class_1792 SIGNET;

    /**
     * These keys are built when the class loads and do not need init(). Nothing in this class
     * registers the damage types themselves.
     */
    public static final class_5321<class_8110> BOLT = class_5321.method_29179(
        class_7924.field_42534, SeldeVo.id("arcane_bolt"));
    public static final class_5321<class_8110> STARFALL = class_5321.method_29179(
        class_7924.field_42534, SeldeVo.id("starfall"));
    public static final class_5321<class_8110> FROST = class_5321.method_29179(
        class_7924.field_42534, SeldeVo.id("wizard_frost"));

    private BlueWizards() {
    }

    private static <T extends class_1297> class_1299<T> register(String name,
                                                                 class_1299.class_1300<T> builder) {
        // One key goes both to the builder and to the registry, so the built type and its registry
        // entry share the same identity.
        class_5321<class_1299<?>> key = class_5321.method_29179(
            class_7924.field_41266, SeldeVo.id(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    private static class_1792 item(String name, Function<class_1792.class_1793, class_1792> factory,
                                   class_1792.class_1793 settings) {
        // The key is put on the settings before the factory runs, so the item is built already
        // knowing its key. The registered item is also appended to RhunFlora.ITEMS.
        class_5321<class_1792> key = class_5321.method_29179(
            class_7924.field_41197, SeldeVo.id(name));
        class_1792 item = class_2378.method_39197(class_7923.field_41178, key,
            factory.apply(settings.method_63686(key)));
        RhunFlora.ITEMS.add(item);
        return item;
    }

    public static void init() {
        BLUE_WIZARD = register("blue_wizard",
            FabricEntityType.Builder.createMob(BlueWizardEntity::new, class_1311.field_6302,
                    mob -> mob.defaultAttributes(BlueWizardEntity::createAttributes))
                .method_17687(0.6f, 1.95f).method_55687(1.62f).method_27299(10)
                .method_19947());

        ARCANE_BOLT = register("arcane_bolt",
            class_1299.class_1300.<ArcaneBolt>method_5903(ArcaneBolt::new, class_1311.field_17715)
                .method_17687(0.4f, 0.4f).method_27299(6).method_27300(2));

        // STAR_SAPPHIRE must be registered before STAFF, because the staff's settings take it as a
        // value; reordering these lines would pass null.
        STAR_SAPPHIRE = item("star_sapphire", class_1792::new, new class_1792.class_1793()
            .method_7894(class_1814.field_8903));
        STAFF = item("blue_wizard_staff", WizardItems.Staff::new, new class_1792.class_1793()
            .method_7889(1).method_7895(400).method_61648(STAR_SAPPHIRE).method_7894(class_1814.field_8904));
        DRAUGHT = item("morinehtar_draught", class_1792::new, new class_1792.class_1793()
            .method_7889(8).method_7894(class_1814.field_8903).method_62834(class_1802.field_8469)
            .method_57349(class_9334.field_53964, WizardItems.draught()));
        TOME = item("ithryn_tome", WizardItems.Tome::new, new class_1792.class_1793()
            .method_7889(1).method_7894(class_1814.field_8904));
        SIGNET = item("signet_of_romestamo", WizardItems.Signet::new, new class_1792.class_1793()
            .method_7889(1).method_7894(class_1814.field_8904));
        // The lambda reads BLUE_WIZARD only when item() applies it, so this line must stay after
        // the entity registration above.
        SPAWN_EGG = item("blue_wizard_spawn_egg",
            settings -> new class_1826(BLUE_WIZARD, settings), new class_1792.class_1793());

        // Runs last, after every entity and item field has been assigned.
        BlueWizardEntity.registerEvents();
    }
}
