/*
 * Fabric entry point that sets up the mod once at start-up by calling each subsystem's
 * registration or init in a fixed order, and supplies the shared logger and the helper that builds
 * identifiers in the mod's namespace.
 */
package com.seldevo;

import com.seldevo.armory.FactionArmory;
import com.seldevo.brewing.Brewing;
import com.seldevo.festival.Fair;
import com.seldevo.harad.HaradBlocks;
import com.seldevo.net.ServerSettingsSync;
import com.seldevo.rhun.BlueTempleBlocks;
import com.seldevo.rhun.IthrynCult;
import com.seldevo.rhun.RhunBlocks;
import com.seldevo.rhun.RhunFlora;
import com.seldevo.rhun.RhunGoods;
import com.seldevo.rhun.RhunWild;
import com.seldevo.rhun.RhunWorld;
import com.seldevo.rhun.temple.TempleMechanisms;
import com.seldevo.rhun.wizard.BlueWizards;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeldeVo implements ModInitializer {
    /**
     * Serves as both the logger name and the namespace that id() uses.
     */
    public static final String MOD_ID = "valinorentities";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Runs first, so the settings and the drops table are loaded before any later init step
        // can read them.
        BalrogConfig.load();
        ModEntities.register();
        BalrogRespawns.init();
        BalrogCommands.init();
        ModItems.register();
        EntEvents.init();
        Brewing.init();
        HaradBlocks.init();
        RhunFlora.init();
        RhunBlocks.init();
        RhunWild.init();
        RhunGoods.init();
        BlueTempleBlocks.init();
        TempleMechanisms.init();
        IthrynCult.init();
        BlueWizards.init();
        ServerSettingsSync.init();
        SharpnessWard.init();
        Fair.init();
        // these only apply when the Middle-earth mod is present
        if (FabricLoader.getInstance().isModLoaded("middle-earth")) {
            RhunWorld.init();
            FactionArmory.init();
        }
        LOGGER.info("You cannot pass... the Balrog has been loaded.");
    }

    /** An identifier in this mod's "valinorentities" namespace. */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
