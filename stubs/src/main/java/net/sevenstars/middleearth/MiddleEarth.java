/* Stand-in for the middle-earth mod's main initializer: registers the stand-in's data components, items, entities and structure-manager block. */
package net.sevenstars.middleearth;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.sevenstars.middleearth.block.BlocksME;
import net.sevenstars.middleearth.entity.EntitiesME;
import net.sevenstars.middleearth.item.DataComponentTypesME;
import net.sevenstars.middleearth.item.ItemsME;

/**
 * The loader runs this as the {@code main} entry point of mod id {@code middle-earth}. Each
 * registry class registers its entries in its static initialiser; the calls here only make sure
 * every one of them has been loaded.
 */
public class MiddleEarth implements ModInitializer {
    public static final String MOD_ID = "middle-earth";

    /** An identifier in the "middle-earth" namespace. */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        DataComponentTypesME.register();
        ItemsME.register();
        EntitiesME.register();
        BlocksME.register();
    }
}
