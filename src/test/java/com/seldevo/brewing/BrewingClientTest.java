/*
 * Exercises the brewing client inside the booted server: the guide book, the HUD meter and
 * vignettes, each station's screen and the stations' tint, particles and render layer. Frames from
 * client.render come back as drawn lines such as "texture <id> x y u v w h" or "text '<s>' x y",
 * and each frame is first checked for lines starting with "missing". Screen clicks, scrolls and
 * key presses go to client.screen and are checked through the next frame or the server menu. The
 * screen is closed and the config reloaded after each test.
 */
package com.seldevo.brewing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.seldevo.Boot;
import com.seldevo.brewing.drink.DrinkType;
import com.seldevo.brewing.intox.Intoxication;
import com.seldevo.brewing.special.SpecialEffects;
import com.seldevo.brewing.station.BrewingStationBlockEntity;
import com.seldevo.brewing.station.BrewingStationMenu;
import com.seldevo.brewing.station.StationType;
import com.seldevo.client.brewing.BrewingStationScreen;
import com.seldevo.client.brewing.ClientIntoxication;
import com.seldevo.client.brewing.guide.BrewersGuideScreen;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.lwjgl.glfw.GLFW;

/** The brewing client: the guide book, the HUD, the station screens and the stations' look. */
class BrewingClientTest {
    /**
     * The single client instance from method_1551, shared by every test in this class.
     */
    private final class_310 client = class_310.method_1551();

    @BeforeEach
    void boot() {
        Boot.server();
    }

    @AfterEach
    void close() {
        // Clearing the screen and reloading the config keep an open screen or a changed HUD switch
        // from carrying into the next test.
        client.method_1507(null);
        BrewConfig.load();
    }

    private static String text(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }

    /** The drawn line that shows the text, as "x y". */
    private static int[] whereIs(List<String> drawn, String text) {
        // Takes the first matching line; x and y are the two numbers after the quoted text, and
        // text that was never drawn fails the test with the whole frame in the message.
        for (String line : drawn) {
            if (line.startsWith("text '" + text + "' ")) {
                String[] parts = line.substring(("text '" + text + "' ").length()).split(" ");
                return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            }
        }
        throw new AssertionError(text + " is not drawn: " + drawn);
    }

    /** A frame with the mouse in the corner; every texture it names ships. */
    private List<String> frame() {
        List<String> drawn = client.render(0, 0).drawn;
        // Any line starting with "missing" fails the frame, with the full list as its message.
        assertTrue(drawn.stream().noneMatch(l -> l.startsWith("missing")), drawn.toString());
        return drawn;
    }

    @Test
    void usingTheGuideOpensTheBookWhoseArrowsLinksScrollAndKeysTurnItsPages() {
        class_3222 reader = Boot.player("Reader", Bench.at(39, 70));
        reader.method_6122(class_1268.field_5808, new class_1799(BrewingItems.BREWERS_GUIDE));
        // Using the guide item from the main hand opens the book screen on the client.
        reader.interactionManager.useItem(class_1268.field_5808);
        assertTrue(client.screen instanceof BrewersGuideScreen);
        List<String> drawn = frame();
        assertTrue(drawn.contains("texture valinorentities:textures/gui/guide_book.png 53 18 0 0 320 204"), drawn.toString());
        assertTrue(drawn.stream().anyMatch(l -> l.startsWith("text '" + text("guide.valinorentities.title") + "'")));
        assertTrue(drawn.stream().anyMatch(l -> l.startsWith("texture valinorentities:textures/gui/guide_book.png 333 196 72 208")), "the forward arrow");
        // The contents line of the preface leads to its page.
        String preface = client.textRenderer.method_27523(text("guide.valinorentities.preface.title"), 120 - 6 - 4);
        // The title is trimmed to 120 - 6 - 4 = 110 pixels so the string matches the drawn
        // contents line, which is then clicked one pixel inside its position.
        int[] at = whereIs(drawn, preface);
        client.screen.method_25402(at[0] + 1, at[1] + 1, 0);
        drawn = frame();
        // The link leads to page 8 and the page-turn sound is recorded.
        assertTrue(drawn.stream().anyMatch(l -> l.startsWith("text '8' ")), drawn.toString());
        assertTrue(client.method_1483().played.contains(net.minecraft.class_2960.method_60656("item.book.page_turn")));
        // The arrow turns forward, scrolling up turns back, Home goes to the start.
        client.screen.method_25402(340, 200, 0);
        // The click at 340, 200 falls on the forward arrow drawn from 333, 196, and the page
        // number goes from 8 to 10.
        assertTrue(frame().stream().anyMatch(l -> l.startsWith("text '10' ")));
        client.screen.method_25401(0, 0, 0, 1);
        assertTrue(frame().stream().anyMatch(l -> l.startsWith("text '8' ")));
        client.screen.method_25404(GLFW.GLFW_KEY_HOME, 0, 0);
        assertTrue(frame().stream().anyMatch(l -> l.startsWith("text '2' ")));
        // Escape closes the book, leaving no screen.
        client.screen.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(null, client.screen);
        // A second use within a second sends nothing.
        reader.interactionManager.useItem(class_1268.field_5808);
        assertEquals(null, client.screen);
    }

    @Test
    void theHudShowsTheMeterBesideTheHotbarAndTheTierVignetteAndIsResetOnDisconnect() throws Exception {
        class_3222 player = Boot.player("Hud", Bench.at(40, 70));
        Intoxication.set(player, 50);
        Thread.sleep(260);
        List<String> drawn = frame();
        // For a 427-wide, 240-high screen: x = 213 + 91 + 4 = 308, beside the hotbar's right edge,
        // and y = 240 - 20 - 1 = 219 for the 20-high meter.
        int x = 427 / 2 + 91 + 4, y = 240 - 20 - 1;
        assertTrue(drawn.contains("texture valinorentities:textures/gui/hud.png " + x + " " + y + " 0 0 14 20"), drawn.toString());
        // At level 50 the fill is 8 pixels high, drawn at y + 11 = 230 from u 28, v 31.
        assertTrue(drawn.contains("texture valinorentities:textures/gui/hud.png " + x + " " + (y + 11) + " 28 31 14 8"), "half full, in the drunk colour");
        assertTrue(drawn.stream().anyMatch(l -> l.startsWith("texture valinorentities:textures/gui/intoxication_vignette.png")));
        // The vignette line must come before the meter in draw order.
        assertTrue(drawn.indexOf(drawn.stream().filter(l -> l.contains("vignette")).findFirst().get())
                < drawn.indexOf("texture valinorentities:textures/gui/hud.png " + x + " " + y + " 0 0 14 20"), "the vignette is under the hotbar");
        // The homeward mist shows with the effect, even with the vignette turned off.
        BrewConfig.get().screenVignette = false;
        // At level 0 with the effect on, two vignette textures are expected and no meter at all.
        Intoxication.set(player, 0);
        player.method_6092(new class_1293(SpecialEffects.HOMESICK, 100));
        Boot.tick(1);
        Thread.sleep(260);
        drawn = frame();
        assertEquals(2, drawn.stream().filter(l -> l.startsWith("texture valinorentities:textures/gui/intoxication_vignette.png")).count());
        assertFalse(drawn.stream().anyMatch(l -> l.contains("hud.png")), "sober: no meter");
        player.method_6016(SpecialEffects.HOMESICK);
        Intoxication.set(player, 40);
        // Leaving resets the client's level to 0 even though the server level was just set to 40.
        Boot.server().leave(player, client);
        assertEquals(0f, ClientIntoxication.level());
    }

    @Test
    void eachStationsScreenDrawsFromTheSyncedMenuAndItsButtonsReachTheServer() {
        class_3222 player = Boot.player("Screens", Bench.at(41, 71));
        for (StationType type : StationType.values()) {
            // Stations are spaced three blocks apart along x by their ordinal.
            class_2338 pos = Bench.at(41, 70).method_10069(type.ordinal() * 3, 0, 0);
            Bench.set(pos, StationTest.station(type, class_2350.field_11043));
            // Using each with an empty hand opens its screen, centred at 125, 29 for a 176 by 182
            // panel on a 427 by 240 screen; only the great barrel draws the widget at 189, 5.
            Bench.use(player, pos, class_1799.field_8037);
            assertTrue(client.screen instanceof BrewingStationScreen, type.id);
            List<String> drawn = frame();
            assertTrue(drawn.contains("texture valinorentities:textures/gui/station/" + type.id + ".png 125 29 0 0 176 182"), type.id + drawn);
            assertTrue(drawn.contains("text '" + text("block.valinorentities." + type.id) + "' 133 35 #FF3F3A33"), drawn.toString());
            assertTrue(drawn.stream().anyMatch(l -> l.startsWith("text '" + text("gui.valinorentities.status.idle") + "' 142 95")), drawn.toString());
            assertEquals(type == StationType.GREAT_BARREL, drawn.stream().anyMatch(l -> l.startsWith("texture valinorentities:textures/gui/station/widgets.png 189 5")));
        }
        // The vat: ingredients and fuel come through the sync, and the damper buttons reach the block entity.
        class_2338 vat = Bench.at(41, 70).method_10069(StationType.BREWING_VAT.ordinal() * 3, 0, 0);
        var entity = (BrewingStationBlockEntity) Boot.world().method_8321(vat);
        // Ingredients and fuel are set on the server entity; reopening the screen and two ticks
        // bring them through the sync, so the wheat draws at 142, 49 and the fire widget at 162,
        // 74.
        entity.method_5447(0, new class_1799(class_1802.WHEAT, 3));
        entity.method_5447(1, new class_1799(class_1802.COCOA_BEANS, 2));
        entity.method_5447(BrewingStationBlockEntity.FUEL, new class_1799(BrewingItems.FEINTS, 1));
        Bench.use(player, vat, class_1799.field_8037);
        Boot.tick(2);
        List<String> drawn = frame();
        assertTrue(drawn.contains("item minecraft:wheat 142 49"), drawn.toString());
        assertTrue(drawn.contains("texture valinorentities:textures/gui/station/widgets.png 162 74 0 17 14 14"), "the fire burns");
        assertTrue(drawn.stream().anyMatch(l -> l.startsWith("text '" + text("gui.valinorentities.status.no_bottles") + "'")));
        // The click lands 2 pixels inside the button at 125 + 54 + 28 = 207, 29 + 44 = 73, and the
        // server's menu then reads DAMPER_BANKED and a click sound plays.
        client.screen.method_25402(125 + 54 + 28 + 2, 29 + 44 + 2, 0);
        assertEquals(BrewingStationBlockEntity.DAMPER_BANKED, ((BrewingStationMenu) player.field_7512).data(BrewingStationBlockEntity.D_DAMPER));
        assertTrue(client.method_1483().played.contains(net.minecraft.class_2960.method_60656("ui.button.click")));
        // The tab at 125 + 34 = 159, 29 - 24 = 5 switches the synced menu to TAB_UPGRADE, and the
        // upgrade texture replaces the station's.
        client.screen.method_25402(125 + 34 + 2, 29 - 24 + 2, 0);
        assertEquals(BrewingStationMenu.TAB_UPGRADE, ((BrewingStationMenu) player.field_7512).tab());
        assertTrue(frame().contains("texture valinorentities:textures/gui/station/upgrade.png 125 29 0 0 176 182"));
    }

    @Test
    void aLitStationGivesOffParticlesAndIsTintedWithItsBrew() {
        class_2338 pos = Bench.at(42, 70);
        Bench.set(pos, StationTest.station(StationType.BREWING_VAT, class_2350.field_11043));
        var entity = (BrewingStationBlockEntity) Boot.world().method_8321(pos);
        entity.method_5447(0, new class_1799(class_1802.WHEAT, 3));
        entity.method_5447(1, new class_1799(class_1802.COCOA_BEANS, 2));
        entity.method_5447(BrewingStationBlockEntity.FUEL, new class_1799(BrewingItems.FEINTS, 1));
        // A block is set under the watcher's spot, one down and two south of the vat.
        Bench.set(pos.method_10069(0, -1, 2), net.minecraft.class_2246.field_10340.method_9564());
        Boot.player("Watcher", pos.method_10069(0, 0, 2));
        Boot.tick(2);
        var state = Boot.world().method_8320(pos);
        assertTrue(state.method_11654(com.seldevo.brewing.station.BrewingStationBlock.LIT));
        // The block colour for tint index 0 is the stout's liquid colour with alpha forced to
        // 0xFF.
        int color = ColorProviderRegistry.BLOCK.get(state.method_26204()).method_1693(state, client.field_1687, pos, 0);
        assertEquals(0xFF000000 | DrinkType.DWARVEN_STOUT.liquidColor(), color);
        client.field_1687.emitted.clear();
        // Client ticks, up to 3000, until an emitted entry names the vat position; a particle
        // entry for it is then expected.
        for (int i = 0; i < 3000 && client.field_1687.emitted.stream().noneMatch(e -> e.contains(pos.method_23854())); i++) client.tick();
        assertTrue(client.field_1687.emitted.stream().anyMatch(e -> e.startsWith("particle") && e.contains(pos.method_23854())), client.field_1687.emitted.toString());
        // The still is expected on a fixed render layer in the block render layer map.
        assertEquals(class_11515.field_60926, BlockRenderLayerMap.getLayer(BrewingBlocks.block(StationType.HERBAL_STILL)));
    }
}
