/*
 * Boots the shared test server through Boot and checks how the mod starts and how it handles a
 * session. It checks that the balrog entity is registered and that three JSON config files are
 * written, that an edited config is reread, what the info command prints, and Brigadier's error on
 * a typo. It also checks the swap between local and server config copies while a player is joined.
 * All tests share one server and the config directory on disk, so a test that changes that state
 * puts it back before it ends.
 */
package com.seldevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.seldevo.brewing.BrewConfig;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7923;

class StartTest {
    @Test
    void serverStartRegistersTheModAndWritesItsConfigFiles() throws Exception {
        Boot.server();
        // The entity type registry must hold valinorentities:balrog once the server has started.
        assertTrue(class_7923.field_41177.method_10250(class_2960.method_60655("valinorentities", "balrog")));
        for (String name : List.of("valinorentities.json", "valinorentities_drops.json", "valinorentities_brewing.json")) {
            // The file name is passed as the failure message, so a missing file is reported by
            // name.
            assertTrue(Files.isRegularFile(Path.of("config", name)), name);
        }
        // Read back on the next load: a value edited in the file is the one the mod then uses.
        Path file = Path.of("config", "valinorentities.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // Writing 7 straight into the JSON tree and reloading proves that load() rereads the file
        // rather than keeping the value it already held.
        json.addProperty("maxLoadedBalrogs", 7);
        Files.writeString(file, json.toString());
        BalrogConfig.load();
        assertEquals(7, BalrogConfig.get().maxLoadedBalrogs);
        // A file broken by a hand edit is left as it is, for the user to repair.
        Files.writeString(file, "{\"maxLoadedBalrogs\": 8,");
        // The finally block rewrites the last valid JSON and reloads it, so other tests sharing
        // this config directory never see the truncated file, even when an assertion here fails.
        try {
            BalrogConfig.load();
            assertEquals("{\"maxLoadedBalrogs\": 8,", Files.readString(file));
        } finally {
            Files.writeString(file, json.toString());
            BalrogConfig.load();
        }
    }

    @Test
    void infoPrintsItsSixLines() {
        List<String> out = Boot.run("valinorentities info");
        // Passing the whole output as the message shows every printed line when the count is off.
        assertEquals(6, out.size(), out.toString());
        assertEquals("ValinorEntities 1.0.0", out.get(0));
        // Line index 2 holds the loaded counts; \d+ accepts any count, since entities from other
        // tests may be loaded in the shared world.
        assertTrue(out.get(2).matches("Loaded: \\d+ Balrog\\(s\\), \\d+ Elder Ent\\(s\\), \\d+ Sapling Ent\\(s\\)"), out.get(2));
    }

    @Test
    void aMistypedCommandPrintsBrigadiersError() {
        List<String> out = Boot.run("valinorentities inf");
        assertEquals(1, out.size(), out.toString());
        // "inf" is only a prefix of the literal "info", so Brigadier rejects it with a single
        // line; either of its two wordings is accepted.
        assertTrue(out.get(0).startsWith("Incorrect argument for command") || out.get(0).startsWith("Unknown"), out.get(0));
    }

    @Test
    void aJoiningPlayerUsesTheServersSettingsUntilItDisconnects() {
        MinecraftServer server = Boot.server();
        // Players of other tests may still be joined: start from the local copies, as after a disconnect.
        BalrogConfig.useLocal();
        BrewConfig.useLocal();
        BalrogConfig localEntities = BalrogConfig.get();
        BrewConfig localBrewing = BrewConfig.get();
        class_310 client = class_310.method_1551();
        // Joining installs fresh config objects for the session in place of the local ones;
        // assertEquals on maxLoadedBalrogs shows that their values still match the local file.
        class_3222 player = server.join(new GameProfile(UUID.randomUUID(), "Tester"), client);
        assertNotSame(localEntities, BalrogConfig.get());
        assertNotSame(localBrewing, BrewConfig.get());
        assertEquals(localEntities.maxLoadedBalrogs, BalrogConfig.get().maxLoadedBalrogs);
        server.leave(player, client);
        assertFalse(server.method_30002().method_18456().contains(player), "its entity left the world too");
        // After leave() the exact local instances captured before the join are active again, which
        // is why identity, not equality, is checked.
        assertSame(localEntities, BalrogConfig.get());
        assertSame(localBrewing, BrewConfig.get());
    }
}
