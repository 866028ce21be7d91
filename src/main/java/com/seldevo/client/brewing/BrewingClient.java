/*
 * Wires the brewing blocks into the client when init runs. It opens a screen type for each station
 * menu and puts the glass jug, herbal still and translucent cups on one shared render layer. Tint
 * providers colour kegs, jugs, stations and cups from their block entities. Two network receivers
 * handle payloads: one stores the server's intoxication level in ClientIntoxication, and the other
 * opens the guide screen from JSON. A disconnect hook clears the level, and two HUD elements read
 * that level back each frame through IntoxicationHud.
 */
package com.seldevo.client.brewing;

import com.seldevo.brewing.Brewing;
import com.seldevo.brewing.BrewingBlocks;
import com.seldevo.brewing.deco.DecoBlocks;
import com.seldevo.brewing.deco.DecoType;
import com.seldevo.brewing.guide.GuideDataPayload;
import com.seldevo.brewing.intox.IntoxicationPayload;
import com.seldevo.brewing.keg.DrinkVesselBlockEntity;
import com.seldevo.brewing.keg.Kegs;
import com.seldevo.brewing.keg.TankardsBlockEntity;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.StationType;
import com.seldevo.client.brewing.guide.BrewersGuideScreen;
import com.seldevo.client.brewing.guide.GuideData;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_11515;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_322;
import net.minecraft.class_3929;
import net.minecraft.class_6344;

/**
 * Client registrations for the brewing classes: station screens, render layers, block tint
 * providers, the seat renderer, network receivers and the intoxication HUD.
 */
public final class BrewingClient {

    private BrewingClient() {
    }

    public static void init() {
        for (StationType type : StationType.values()) {
            // One screen registration per station type, so adding a StationType value is enough to
            // give its menu a screen.
            class_3929.method_17542(BrewingBlocks.menuFor(type), BrewingStationScreen::new);
        }

        BlockRenderLayerMap.putBlock(Kegs.GLASS_JUG, class_11515.field_60926);
        BlockRenderLayerMap.putBlock(BrewingBlocks.block(StationType.HERBAL_STILL), class_11515.field_60926);

        // Keg + glass jug: the liquid colour is read from the block entity.
        ColorProviderRegistry.BLOCK.register(
                (class_322) (state, world, pos, tintIndex) -> vesselColor(world, pos), Kegs.KEG, Kegs.GLASS_JUG);

        // Brewing structures (vat + herbal still): tinted with the block entity's brew colour.
        ColorProviderRegistry.BLOCK.register(
                (class_322) (state, world, pos, tintIndex) -> brewColor(world, pos),
                BrewingBlocks.block(StationType.BREWING_VAT),
                BrewingBlocks.block(StationType.HERBAL_STILL));

        // Cups: the block entity gives the colour per tint index; translucent cup types go on
        // the translucent layer.
        for (Kegs.Cup cup : Kegs.cups()) {
            // One provider is registered per cup, and the tint index is passed through, so a cup
            // block entity can colour each tinted face differently.
            ColorProviderRegistry.BLOCK.register(
                    (class_322) (state, world, pos, tintIndex) -> tankardColor(world, pos, tintIndex),
                    cup.block());
            // Only cups whose type is marked translucent are moved; the others keep their default
            // layer.
            if (cup.type().translucent) {
                BlockRenderLayerMap.putBlock(cup.block(), class_11515.field_60926);
            }
        }

        // The seat entity gets a renderer from class_6344 directly.
        EntityRendererRegistry.register(DecoBlocks.SEAT, class_6344::new);
        BlockRenderLayerMap.putBlock(DecoBlocks.block(DecoType.CROCKERY_SHELF),
                class_11515.field_60925);

        // The level is stored as sent. Smoothing towards it happens later, when the HUD asks
        // ClientIntoxication.shown().
        ClientPlayNetworking.registerGlobalReceiver(IntoxicationPayload.TYPE, (payload, context) ->
                ClientIntoxication.set(payload.level()));

        // The Brewer's Guide book: the server sends its content as JSON.
        ClientPlayNetworking.registerGlobalReceiver(GuideDataPayload.TYPE, (payload, context) -> {
            try {
                // Both parsing and screen construction run inside the try, so a malformed payload
                // from either step ends up in the catch.
                context.client().method_1507(new BrewersGuideScreen(GuideData.parse(payload.json())));
            } catch (RuntimeException e) {
                // A guide that cannot be opened is logged rather than crashing the client.
                Brewing.LOGGER.error("Could not open the guide book", e);
            }
        });

        // Resetting to 0 on disconnect means the meter and vignette start sober on the next
        // connection instead of keeping the old server's level.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientIntoxication.set(0));

        // The vignette is drawn after the miscellaneous overlays, and the meter is drawn right
        // after the hotbar so it can sit beside it.
        HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS,
                Brewing.id("intoxication_vignette"), IntoxicationHud::renderVignette);
        HudElementRegistry.attachElementAfter(VanillaHudElements.HOTBAR,
                Brewing.id("intoxication_meter"), IntoxicationHud::renderMeter);
    }

    /**
     * The colour comes from the block entity only when the world and position are present and the
     * entity is a DrinkVesselBlockEntity; otherwise a fixed opaque fallback is used. OR-ing with
     * 0xFF000000 forces full alpha, so 0x8B4513 becomes 0xFF8B4513.
     */
    private static int vesselColor(class_1920 world, class_2338 pos) {
        return world != null && pos != null && world.method_8321(pos) instanceof DrinkVesselBlockEntity vessel
                ? 0xFF000000 | vessel.color()
                : 0xFFD9A441;
    }

    /**
     * Same checks as vesselColor, but the tint index selects which of the tankard's colours is
     * returned.
     */
    private static int tankardColor(class_1920 world, class_2338 pos, int tintIndex) {
        return world != null && pos != null && world.method_8321(pos) instanceof TankardsBlockEntity tankard
                ? 0xFF000000 | tankard.color(tintIndex)
                : 0xFFD9A441;
    }

    /**
     * Stations fall back to a different fixed colour than vessels when no matching block entity is
     * found.
     */
    private static int brewColor(class_1920 world, class_2338 pos) {
        return world != null && pos != null && world.method_8321(pos) instanceof BrewingStationBlockEntity station
                ? 0xFF000000 | station.brewColor()
                : 0xFF6B3A1A;
    }
}
