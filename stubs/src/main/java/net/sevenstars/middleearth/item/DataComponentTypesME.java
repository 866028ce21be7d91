/* Stand-in for the middle-earth mod's DataComponentTypesME: the faction, back-attachment and helmet-attachment item components. */
package net.sevenstars.middleearth.item;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.sevenstars.middleearth.MiddleEarth;
import net.sevenstars.middleearth.item.dataComponents.BackAttachmentDataComponent;
import net.sevenstars.middleearth.item.dataComponents.FactionDataComponent;
import net.sevenstars.middleearth.item.dataComponents.HelmetAttachmentDataComponent;

/**
 * Registered when the class loads, under middle-earth:faction_data, back_attachment_data and
 * helmet_attachment_data. The components carry no codec, so they live on stacks in memory only.
 */
public final class DataComponentTypesME {
    public static final class_9331<FactionDataComponent> FACTION_DATA = register("faction_data");
    public static final class_9331<BackAttachmentDataComponent> BACK_ATTACHMENT_DATA = register("back_attachment_data");
    public static final class_9331<HelmetAttachmentDataComponent> HELMET_ATTACHMENT_DATA = register("helmet_attachment_data");

    private DataComponentTypesME() {
    }

    /** Loads the class, which registers the three components. */
    public static void register() {
    }

    private static <T> class_9331<T> register(String name) {
        return class_2378.method_10230(class_7923.field_49658, MiddleEarth.id(name),
                class_9331.<T>method_57873().method_57880());
    }
}
