/*
 * Runs once on the client to register the mod's entity model layers and renderers, start the
 * client modules, and keep the client's config in step with the server it is connected to.
 * Settings arrive in one payload that carries both entity and brewing settings, and the disconnect
 * handler undoes them.
 */
package com.seldevo.client;

import com.seldevo.BalrogConfig;
import com.seldevo.ModEntities;
import com.seldevo.brewing.BrewConfig;
import com.seldevo.client.armory.FactionArmoryClient;
import com.seldevo.client.brewing.BrewingClient;
import com.seldevo.client.harad.HaradClient;
import com.seldevo.client.wild.HaradWildClient;
import com.seldevo.net.ServerSettingsPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;

/** Client-only setup: entity models/renderers, client modules, and the server settings sync. */
public class SeldeVoClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Balrog
        EntityModelLayerRegistry.registerModelLayer(BalrogModel.LAYER, BalrogModel::createBodyLayer);
        // Each renderer is tied to the entity type it draws, and the model layer registered just
        // before supplies its body.
        EntityRendererRegistry.register(ModEntities.BALROG, BalrogRenderer::new);
        // Both ent entity types share the same renderer.
        EntityModelLayerRegistry.registerModelLayer(EntModel.LAYER, EntModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.ELDER_ENT, EntRenderer::new);
        EntityRendererRegistry.register(ModEntities.SAPLING_ENT, EntRenderer::new);
        // The brewing and Harad modules always start, whatever other mods are present.
        BrewingClient.init();
        HaradClient.init();
        HaradWildClient.init();
        // The armory client only loads alongside the middle-earth mod.
        if (FabricLoader.getInstance().isModLoaded("middle-earth")) {
            FactionArmoryClient.init();
        }

        // The server's entity and brewing settings replace the local ones while connected;
        // the local config is restored on disconnect.
        ClientPlayNetworking.registerGlobalReceiver(ServerSettingsPayload.TYPE, (payload, context) -> {
            // Both configs switch together on every payload, so a later payload from the same
            // server replaces the earlier copy.
            BalrogConfig.useServerCopy(payload.entities());
            BrewConfig.useServerCopy(payload.brewing());
        });
        // Both configs go back to local on any disconnect, so the next world or server starts from
        // the player's own settings and not the last server's.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            BalrogConfig.useLocal();
            BrewConfig.useLocal();
        });
    }
}
