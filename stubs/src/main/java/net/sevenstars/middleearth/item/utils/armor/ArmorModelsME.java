/* Stand-in for the middle-earth mod's ArmorModelsME: which middle-earth helmets and chestplates draw with an addon model, and those models. */
package net.sevenstars.middleearth.item.utils.armor;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_7923;
import net.sevenstars.middleearth.MiddleEarth;
import net.sevenstars.middleearth.client.model.equipment.chest.ChestplateAddonModel;
import net.sevenstars.middleearth.client.model.equipment.head.helmets.HelmetAddonModel;

/**
 * Each constant names an item by its middle-earth id and lists the boxes (x, y, z, width,
 * height, depth) its addon model adds to one biped part. A model is built the first time it is
 * asked for and then kept.
 */
public final class ArmorModelsME {
    private ArmorModelsME() {
    }

    public enum ModHelmetModels {
        WANDERER_HAT("wanderer_hat", new float[][]{{-7, -7, -7, 14, 1, 14}, {-4, -12, -4, 8, 5, 8}, {-2, -15, -2, 4, 3, 4}}),
        KETTLE_HAT("kettle_hat", new float[][]{{-6, -7, -6, 12, 1, 12}});

        private final class_2960 item;
        private final float[][] boxes;
        private HelmetAddonModel model;

        ModHelmetModels(String item, float[][] boxes) {
            this.item = MiddleEarth.id(item);
            this.boxes = boxes;
        }

        public class_1792 getItem() {
            return class_7923.field_41178.method_63535(item);
        }

        public HelmetAddonModel getModel() {
            if (model == null) model = new HelmetAddonModel(layer("head", boxes).method_32109());
            return model;
        }
    }

    public enum ModChestplateModels {
        WANDERER_ROBES("wanderer_robes", new float[][]{{-4.5F, 12, -2.5F, 9, 8, 5}}),
        MAIL_HAUBERK("mail_hauberk", new float[][]{{-4.5F, 12, -2.5F, 9, 5, 5}});

        private final class_2960 item;
        private final float[][] boxes;
        private ChestplateAddonModel model;

        ModChestplateModels(String item, float[][] boxes) {
            this.item = MiddleEarth.id(item);
            this.boxes = boxes;
        }

        public class_1792 getItem() {
            return class_7923.field_41178.method_63535(item);
        }

        public ChestplateAddonModel getModel() {
            if (model == null) model = new ChestplateAddonModel(layer("body", boxes).method_32109());
            return model;
        }
    }

    /** The six biped parts, all empty but the named one, which gets one child per box. */
    private static class_5607 layer(String part, float[][] boxes) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108(), class_5603.field_27701);
        class_5610 body = root.method_32117("body", class_5606.method_32108(), class_5603.field_27701);
        for (String p : new String[]{"right_arm", "left_arm", "right_leg", "left_leg"}) {
            root.method_32117(p, class_5606.method_32108(), class_5603.field_27701);
        }
        class_5610 holder = part.equals("head") ? head : body;
        for (int i = 0; i < boxes.length; i++) {
            float[] b = boxes[i];
            holder.method_32117("addon_" + i, class_5606.method_32108().method_32101(0, 16 * i)
                    .method_32098(b[0], b[1], b[2], b[3], b[4], b[5], new class_5605(0.0F)), class_5603.field_27701);
        }
        return class_5607.method_32110(mesh, 64, 64);
    }
}
