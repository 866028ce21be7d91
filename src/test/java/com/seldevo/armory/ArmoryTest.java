/*
 * Exercises the faction armory on the shared test server: the 120 items built from
 * ArmoryTable.ENTRIES and their data components, and the summoned Harad warrior's gear. It also
 * covers the creative tab whose shields carry coats of arms, the armour renderers drawn into a
 * recording consumer, the generated resource pack that recolours textures, and RecolorEngine's
 * metal, cloth and tint operations. Helpers fetch items from FactionArmory.ITEMS after
 * Boot.server() has registered them, draw a piece through its ArmorRenderer, and reduce each drawn
 * buffer to its texture and box count. The pack tests feed GeneratedTexturePack an in-memory
 * Painted pack and decode its output back into images.
 */
package com.seldevo.armory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.seldevo.Boot;
import com.seldevo.SeldeVo;
import com.seldevo.client.armory.GeneratedTexturePack;
import com.seldevo.client.armory.RecolorEngine;
import com.seldevo.harad.haradrim.HaradrimWarriorEntity;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_10034;
import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_7367;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9282;
import net.minecraft.class_9307;
import net.minecraft.class_9334;
import net.sevenstars.middleearth.item.DataComponentTypesME;
import net.sevenstars.middleearth.item.items.armor.CustomChestplateItem;
import net.sevenstars.middleearth.item.items.armor.CustomHelmetItem;
import net.sevenstars.middleearth.item.items.shields.CustomBannerShieldItem;
import net.sevenstars.middleearth.item.utils.ShieldTypesME;
import net.sevenstars.middleearth.item.utils.armor.backAttachments.BackAttachmentsME;
import net.sevenstars.middleearth.item.utils.armor.helmetAttachments.HelmetAttachmentsME;

/** The faction armory with the middle-earth stand-in loaded (x around 12000 in the shared world). */
class ArmoryTest {
    /**
     * Namespace and folder prefix of the mod's armour textures; expected texture strings append a
     * file name to it.
     */
    private static final String ARMOR = "valinorentities:textures/models/armor/";

    /**
     * Starts the server first, so the lookup works even when a test runs alone; an id not in the
     * table gives null from the map.
     */
    private static class_1792 item(String id) {
        Boot.server();
        return FactionArmory.ITEMS.get(id);
    }

    // ---- items ---------------------------------------------------------------------------------------------

    @Test
    void aSummonedHaradrimWarriorWearsTheHaradArmoryPieces() {
        Boot.run("summon valinorentities:haradrim_warrior 12000 100 12000");
        // The one-block box at the spawn point, grown by 1 on each side; get(0) takes the first
        // warrior found in it.
        HaradrimWarriorEntity warrior = Boot.world().method_8390(HaradrimWarriorEntity.class,
                new class_238(12000, 100, 12000, 12001, 101, 12001).method_1014(1), e -> true).get(0);
        assertSame(item("harad_medium_chest"), warrior.method_6118(class_1304.field_6174).method_7909());
        assertSame(item("harad_medium_legs"), warrior.method_6118(class_1304.field_6172).method_7909());
        assertSame(item("harad_medium_boots"), warrior.method_6118(class_1304.field_6166).method_7909());
        class_1792 helm = warrior.method_6118(class_1304.field_6169).method_7909();
        // Either of two helmets is accepted; the message names the item actually worn when neither
        // matches.
        assertTrue(helm == item("harad_medium_helm") || helm == item("harad_light_helm"), String.valueOf(helm));
        assertSame(item("harad_medium_shield"), warrior.method_6118(class_1304.field_6171).method_7909());
        // The chest piece carries the valinor:harad faction in its FACTION_DATA component.
        assertEquals(class_2960.method_60654("valinor:harad"), warrior.method_6118(class_1304.field_6174)
                .method_58694(DataComponentTypesME.FACTION_DATA).faction());
        warrior.method_31472();
    }

    @Test
    void theTableMakesOnePieceAPerEntryWithItsComponents() {
        Boot.server();
        // One item for each of the 120 table entries.
        assertEquals(120, FactionArmory.ITEMS.size());
        int i = 0;
        for (Map.Entry<String, class_1792> e : FactionArmory.ITEMS.entrySet()) {
            // ITEMS keeps the table's order, so the i-th map entry carries the i-th entry's id,
            // and each item is the one registered under the mod's id for that key.
            assertEquals(ArmoryTable.ENTRIES[i++].id(), e.getKey());
            assertSame(e.getValue(), class_7923.field_41178.method_63535(SeldeVo.id(e.getKey())));
        }
        // A hood: the helmet class, its hood in the fallback colour, dyed with its own colour.
        class_1799 hood = new class_1799(item("rangers_light_helm"));
        assertInstanceOf(CustomHelmetItem.class, hood.method_7909());
        assertEquals(HelmetAttachmentsME.HOOD, hood.method_58694(DataComponentTypesME.HELMET_ATTACHMENT_DATA).attachment());
        assertEquals(0xFFA06540, hood.method_58694(DataComponentTypesME.HELMET_ATTACHMENT_DATA).color());
        // The attachment colour 0xFFA06540 includes an alpha byte, while the dye component holds
        // the plain RGB 0x2A3324.
        assertEquals(0x2A3324, ((class_9282) hood.method_58694(class_9334.field_49644)).rgb());
        // Its equippable component puts the hood in the head slot.
        assertEquals(class_1304.field_6169, ((class_10192) hood.method_58694(class_9334.field_54196)).slot());
        // A chest with a back and no dye, worn with its material's asset.
        class_1799 chest = new class_1799(item("iron_hills_heavy_chest"));
        assertInstanceOf(CustomChestplateItem.class, chest.method_7909());
        assertEquals(BackAttachmentsME.CAPE, chest.method_58694(DataComponentTypesME.BACK_ATTACHMENT_DATA).attachment());
        assertEquals(0x8E1F1F, chest.method_58694(DataComponentTypesME.BACK_ATTACHMENT_DATA).color());
        // A chest gets neither a dye component nor a helmet attachment.
        assertNull(chest.method_58694(class_9334.field_49644));
        assertNull(chest.method_58694(DataComponentTypesME.HELMET_ATTACHMENT_DATA));
        // The equippable asset comes from the entry's material, here
        // middle-earth:dwarven_steel_t5.
        assertEquals(class_2960.method_60655("middle-earth", "dwarven_steel_t5"),
                ((class_10192) chest.method_58694(class_9334.field_54196)).assetId().method_29177());
        // A shield: its type and base colour; a stack made from the item has no coat of arms.
        class_1799 shield = new class_1799(item("imladris_heavy_shield"));
        assertEquals(ShieldTypesME.HEAVY_SHIELD, ((CustomBannerShieldItem) shield.method_7909()).getShieldType());
        assertEquals(class_1767.method_7793("blue", null), shield.method_58694(class_9334.field_49620));
        // Unlike the stacks the creative tab builds, a fresh stack has no patterns component.
        assertNull(shield.method_58694(class_9334.field_49619));
        assertNull(shield.method_58694(DataComponentTypesME.BACK_ATTACHMENT_DATA));
    }

    @Test
    void aMissingMaterialOrAMalformedCoatOfArmsFails() {
        Boot.server();
        ArmoryTable.Entry mithril = new ArmoryTable.Entry("x", ArmoryTable.Kind.CHEST, "x", "MITHRIL_T9", "valinor:x",
                null, 0, null, 0, -1, null, null, new String[0]);
        // The exception message must name the unknown material, so a bad table row can be traced.
        assertTrue(assertThrows(IllegalStateException.class, () -> FactionArmory.material(mithril)).getMessage().contains("MITHRIL_T9"));
        // Banner patterns come from the world's dynamic registry, which is why a running world is
        // needed.
        class_2378<class_2582> patterns = Boot.world().method_30349().method_30530(class_7924.field_41252);
        // A spec is a pattern id, "=", then a colour name. A spec without the "=" part fails with
        // an index error, and an unknown pattern id fails with IllegalStateException.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> FactionArmory.shieldPatterns(shieldWith("minecraft:border"), patterns));
        assertThrows(IllegalStateException.class,
                () -> FactionArmory.shieldPatterns(shieldWith("middle-earth:no_such=white"), patterns));
        // An unknown colour name falls back to white.
        assertEquals(class_1767.field_7952,
                FactionArmory.shieldPatterns(shieldWith("minecraft:border=mauve"), patterns).comp_2428().get(0).comp_2430());
    }

    /**
     * Builds a shield entry with a red base and a single coat-of-arms spec.
     */
    private static ArmoryTable.Entry shieldWith(String spec) {
        return new ArmoryTable.Entry("x", ArmoryTable.Kind.SHIELD, "x", null, "valinor:x", null, 0, null, 0, -1,
                "LIGHT_SHIELD", "red", new String[]{spec});
    }

    // ---- the creative tab ----------------------------------------------------------------------------------

    @Test
    void theFactionArmoryTabListsTheTableWithCoatsOfArms() {
        Boot.server();
        // The tab is fetched from the registry by the mod's id faction_armory.
        class_1761 tab = class_7923.field_44687.method_63535(SeldeVo.id("faction_armory"));
        assertEquals("Faction Armory", tab.displayName().getString());
        assertSame(item("harad_heavy_chest"), tab.icon().method_7909());
        List<class_1799> stacks = tab.entries();
        assertEquals(120, stacks.size());
        // Stacks come in table order, and exactly the shield entries carry a patterns component.
        for (int i = 0; i < 120; i++) {
            ArmoryTable.Entry e = ArmoryTable.ENTRIES[i];
            class_9307 arms = (class_9307) stacks.get(i).method_58694(class_9334.field_49619);
            assertSame(item(e.id()), stacks.get(i).method_7909());
            assertEquals(e.kind() == ArmoryTable.Kind.SHIELD, arms != null, e.id());
        }
        // imladris_light_shield: a white star and leaf, then a light blue border, in that order.
        List<class_9307.class_9308> layers = ((class_9307) stacks.get(19).method_58694(class_9334.field_49619)).comp_2428();
        assertEquals(2, layers.size());
        assertEquals(class_2960.method_60655("middle-earth", "star_and_leaf"), layers.get(0).comp_2429().comp_349().assetId());
        assertEquals("white", layers.get(0).comp_2430().method_7792());
        assertEquals(class_2960.method_60656("border"), layers.get(1).comp_2429().comp_349().assetId());
        assertEquals("light_blue", layers.get(1).comp_2430().method_7792());
    }

    // ---- armour renderers ----------------------------------------------------------------------------------

    /** The biped model an armour feature hands to the renderers, posed from the state. */
    private static class_572<class_10034> wearer(class_10034 state) {
        // Bakes a 64x64 biped mesh into a model; method_2819 then poses it from the render state,
        // so turning the head moves whatever the renderer attaches to it.
        class_572<class_10034> model = new class_572<>(class_5607.method_32110(
                class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64).method_32109());
        model.method_2819(state);
        return model;
    }

    /** Draws the piece worn in the slot through its registered renderer, as the armour feature does. */
    private static class_4597.Recorder wear(String id, class_1304 slot, class_10034 state) {
        class_1799 stack = new class_1799(item(id));
        // The recorder keeps every buffer drawn, in order, with its render layer and vertices.
        class_4597.Recorder drawn = new class_4597.Recorder();
        // The renderer is looked up by item, and the wearer model is handed over as the one whose
        // pose the pieces copy.
        ArmorRenderer.get(stack.method_7909()).render(new class_4587(), drawn, stack, state, slot, 0xF000F0, wearer(state));
        return drawn;
    }

    private static List<String> textures(class_4597.Recorder drawn) {
        List<String> out = new ArrayList<>();
        // Each box has 6 faces of 4 corners, so vertex count divided by 24 gives the box count;
        // for example, 72 vertices read as 3.
        for (class_4597.Recorder.Buffer b : drawn.drawn) out.add(b.layer.texture() + " " + b.vertices.size() / 24);
        return out;
    }

    @Test
    void aWornHaradChestDrawsThePieceThenItsOverlayWithItsOwnTexture() {
        // A default render state, with no turn and the standard pose.
        class_4597.Recorder drawn = wear("harad_heavy_chest", class_1304.field_6174, new class_10034());
        // Boxes drawn, 24 corners each: the chestplate's body and arms, its cape, then all nine overlay pieces.
        assertEquals(List.of(ARMOR + "harad_heavy_chest.png 3",
                "middle-earth:textures/models/armor/attachments/cape.png 3",
                ARMOR + "harad_heavy_chest_extra.png 9"), textures(drawn));
    }

    @Test
    void ninetySixRenderersCoverEveryWearablePieceAndNoShield() {
        // Shields are held, not worn: every other entry must have a renderer and no shield may
        // have one. 120 entries less 24 shields leaves 96.
        Boot.server();
        int registered = 0;
        for (ArmoryTable.Entry e : ArmoryTable.ENTRIES) {
            ArmorRenderer r = ArmorRenderer.get(FactionArmory.ITEMS.get(e.id()));
            assertEquals(e.kind() != ArmoryTable.Kind.SHIELD, r != null, e.id());
            if (r != null) registered++;
        }
        assertEquals(96, registered);
    }

    @Test
    void eachRendererDrawsItsModelsTexturesAndTheSlotsParts() {
        // Slot shorthands for the expectations below.
        class_1304 head = class_1304.field_6169, chest = class_1304.field_6174, legs = class_1304.field_6172, feet = class_1304.field_6166;
        // Hoods draw their attachment only; helmets with a hood add it over the helmet.
        assertEquals(List.of("middle-earth:textures/models/armor/attachments/brown_fur_hood.png 2"),
                textures(wear("dunland_light_helm", head, new class_10034())));
        assertEquals(List.of(ARMOR + "rangers_medium_helm.png 2", "middle-earth:textures/models/armor/attachments/hood.png 2"),
                textures(wear("rangers_medium_helm", head, new class_10034())));
        // The base item's add-on model (middle-earth:kettle_hat), and the Harad and Rhûn helmet models.
        assertEquals(List.of(ARMOR + "bree_medium_helm.png 1"), textures(wear("bree_medium_helm", head, new class_10034())));
        // The dedicated helmet models draw many more boxes: 15 for Harad and 12 for Rhûn.
        assertEquals(List.of(ARMOR + "harad_heavy_helm.png 15"), textures(wear("harad_heavy_helm", head, new class_10034())));
        assertEquals(List.of(ARMOR + "rhun_medium_helm.png 12"), textures(wear("rhun_medium_helm", head, new class_10034())));
        // Plain legs and boots on the inner and outer layers; the Rhûn light and medium ones layer their overlay.
        assertEquals(List.of(ARMOR + "bree_light_legs.png 3"), textures(wear("bree_light_legs", legs, new class_10034())));
        // The base layer is drawn first, then the _extra overlay over it.
        assertEquals(List.of(ARMOR + "rhun_light_boots.png 2", ARMOR + "rhun_light_boots_extra.png 4"),
                textures(wear("rhun_light_boots", feet, new class_10034())));
        // The Rhûn heavy set: the chest over the chestplate (torso, collar and seven pieces an arm), legs alone.
        assertEquals(List.of(ARMOR + "rhun_heavy_chest.png 3", ARMOR + "rhun_heavy_chest.png 16"),
                textures(wear("rhun_heavy_chest", chest, new class_10034())));
        assertEquals(List.of(ARMOR + "rhun_heavy_legs.png 7"), textures(wear("rhun_heavy_legs", legs, new class_10034())));
        // Worn in another slot, the same model shows that slot's parts: the legs' body pieces only on the chest.
        assertEquals(List.of(ARMOR + "rhun_heavy_legs.png 3"), textures(wear("rhun_heavy_legs", chest, new class_10034())));
        // No part of the model belongs to field_6173, so its texture's buffer appears with 0
        // boxes.
        assertEquals(List.of(ARMOR + "rhun_heavy_legs.png 0"), textures(wear("rhun_heavy_legs", class_1304.field_6173, new class_10034())));
    }

    @Test
    void theHelmetFollowsTheWearersHead() {
        class_10034 ahead = new class_10034(), behind = new class_10034();
        // Setting field_53447 to 180 turns the head fully round, as the mirrored z range below
        // shows.
        behind.field_53447 = 180;
        float[] a = zRange(wear("rhun_heavy_helm", class_1304.field_6169, ahead));
        float[] b = zRange(wear("rhun_heavy_helm", class_1304.field_6169, behind));
        // Turned round, what reached furthest forward (the leaning crest) reaches furthest back, and the other way round.
        assertEquals(a[1], -b[0], 1e-4);
        assertEquals(a[0], -b[1], 1e-4);
        // The helmet is not symmetric front to back, so turning it must move its nearest extent.
        assertNotEquals(a[0], b[0], 1e-3);
    }

    /**
     * Scans only the last buffer drawn; index 2 of each vertex is its z coordinate.
     */
    private static float[] zRange(class_4597.Recorder drawn) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (float[] v : drawn.drawn.get(drawn.drawn.size() - 1).vertices) {
            min = Math.min(min, v[2]);
            max = Math.max(max, v[2]);
        }
        return new float[]{min, max};
    }

    // ---- the generated texture pack ------------------------------------------------------------------------

    /** A resource pack holding painted images by id, as a player's pack above the mod would. */
    private static final class Painted implements class_3262 {
        /**
         * Painted images keyed by resource id; a test may replace an entry to change what the pack
         * serves.
         */
        final Map<class_2960, BufferedImage> images = new HashMap<>();

        /**
         * Returns null for an id it lacks. Otherwise it returns a supplier that encodes the image
         * to PNG afresh on every open, so a later repaint is visible.
         */
        @Override public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
            BufferedImage image = images.get(id);
            if (image == null) return null;
            return () -> new ByteArrayInputStream(png(image));
        }

        /**
         * Holds no streams or files, so closing has nothing to release.
         */
        @Override public void close() { }
    }

    /**
     * Encodes in memory; an IOException is rethrown unchecked, so the stream supplier in Painted
     * can call this without a throws clause.
     */
    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Try-with-resources closes the supplied stream after the image is decoded.
     */
    private static BufferedImage read(class_7367<InputStream> supplier) throws IOException {
        try (InputStream in = supplier.get()) {
            return ImageIO.read(in);
        }
    }

    /**
     * Pixels are filled row by row, with index i going to column i % w and row i / w; pixels past
     * the array keep 0, fully clear.
     */
    private static BufferedImage image(int w, int h, int... argb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < argb.length; i++) image.setRGB(i % w, i / w, argb[i]);
        return image;
    }

    /**
     * The helmet texture that the pack's recipes name, used both as the source id and as the id of
     * the result.
     */
    private static final class_2960 HELMET = class_2960.method_60654(ARMOR + "rhun_heavy_helmet.png");

    @Test
    void theGeneratedPackRecoloursTheTexturesItsRecipesName() throws IOException {
        Painted art = new Painted();
        art.images.put(HELMET, image(2, 2, 0xFF202020, 0xFFE0E0E0, 0xFFC02020, 0x00000000));
        // inject appends the generated pack after the packs it is given, so two inputs yield three
        // packs with the new one last.
        List<class_3262> packs = GeneratedTexturePack.inject(List.of(new class_3262.Classpath(), art));
        assertEquals(3, packs.size());
        class_3262 pack = packs.get(2);
        BufferedImage built = read(pack.method_14405(class_3264.field_14188, HELMET));
        // From the highest pack with the file: dark and light steel to the ends of the bronze ramp, the red cloth to the
        // recipe's red, the clear pixel left clear.
        assertEquals(0xFF2E1C0C, built.getRGB(0, 0));
        assertEquals(0xFFE8C06A, built.getRGB(1, 0));
        assertEquals(0xFF9E2A22, built.getRGB(0, 1));
        // Shifting right by 24 isolates the alpha byte; 0 means the pixel is fully clear.
        assertEquals(0, built.getRGB(1, 1) >>> 24);
        // Appended once.
        assertSame(packs, GeneratedTexturePack.inject(packs));
        // An empty pack list gets nothing appended.
        assertTrue(GeneratedTexturePack.inject(List.of()).isEmpty());
    }

    @Test
    void builtTexturesAreCachedUntilClosedAndOnlyRecipeIdsAreServed() throws IOException {
        Painted art = new Painted();
        art.images.put(HELMET, image(1, 1, 0xFF808080));
        class_3262 pack = GeneratedTexturePack.inject(List.of(new class_3262.Classpath(), art)).get(2);
        // The first open builds the image from the grey pixel and caches it.
        assertEquals(0xFF2E1C0C, read(pack.method_14405(class_3264.field_14188, HELMET)).getRGB(0, 0));
        art.images.put(HELMET, image(1, 1, 0xFF00C000));
        // Repainting the source changes nothing yet, because the cached image is served.
        assertEquals(0xFF2E1C0C, read(pack.method_14405(class_3264.field_14188, HELMET)).getRGB(0, 0));
        pack.close();
        // close() drops the cache, so the next open rebuilds from the repainted pixel and gives a
        // different colour.
        assertEquals(0xFF9E2A22, read(pack.method_14405(class_3264.field_14188, HELMET)).getRGB(0, 0));
        // Without the painted pack, the mod's own blank placeholder is the source: same size, still blank.
        class_3262 plain = GeneratedTexturePack.inject(List.of(new class_3262.Classpath())).get(1);
        BufferedImage blank = read(plain.method_14405(class_3264.field_14188, HELMET));
        assertEquals(64, blank.getWidth());
        assertEquals(32, blank.getHeight());
        assertEquals(0, blank.getRGB(10, 10) >>> 24);
        // Unlisted ids, and data, are left to the other packs.
        assertNull(plain.method_14405(class_3264.field_14188, class_2960.method_60654(ARMOR + "rhun_light_helm.png")));
        // An id no recipe names gets null, as do any request on the data side and the root
        // pack.png file.
        assertNull(plain.method_14405(class_3264.field_14190, HELMET));
        assertNull(plain.method_14410("pack.png"));
        // No pack below has the source: the stream fails each time it is opened.
        class_3262 empty = GeneratedTexturePack.inject(List.of(new Painted())).get(1);
        class_7367<InputStream> missing = empty.method_14405(class_3264.field_14188, HELMET);
        // Calling get twice shows that the failure is raised on every open, never cached into a
        // success.
        assertThrows(IOException.class, missing::get);
        assertThrows(IOException.class, missing::get);
    }

    @Test
    void thePackListsTheTexturesTheRenderersDrawByWholeFoldersAndTheirNamespace() {
        class_3262 pack = GeneratedTexturePack.inject(List.of(new class_3262.Classpath())).get(1);
        List<String> listed = new ArrayList<>();
        // Listing reports each texture the renderers draw, in this order: the four Rhûn heavy
        // bases, then the eight _extra overlays.
        pack.method_14408(class_3264.field_14188, "valinorentities", "textures/models/armor", (id, s) -> listed.add(id.toString()));
        List<String> drawn = new ArrayList<>();
        for (String piece : new String[]{"rhun_heavy_helmet", "rhun_heavy_chest", "rhun_heavy_legs", "rhun_heavy_boots",
                "harad_heavy_chest_extra", "harad_medium_chest_extra", "rhun_light_chest_extra", "rhun_light_legs_extra",
                "rhun_light_boots_extra", "rhun_medium_chest_extra", "rhun_medium_legs_extra", "rhun_medium_boots_extra"}) {
            drawn.add(ARMOR + piece + ".png");
        }
        assertEquals(drawn, listed);
        // A partial folder name, a folder below armor, another namespace and the data side all
        // list nothing, so the count stays at 12.
        for (String path : new String[]{"textures/models/arm", "textures/models/armor/x"}) {
            pack.method_14408(class_3264.field_14188, "valinorentities", path, (id, s) -> listed.add(id.toString()));
        }
        pack.method_14408(class_3264.field_14188, "middle-earth", "textures", (id, s) -> listed.add(id.toString()));
        pack.method_14408(class_3264.field_14190, "valinorentities", "textures", (id, s) -> listed.add(id.toString()));
        assertEquals(12, listed.size());
        // Only the mod's namespace is reported, and only on the client resources side.
        assertEquals(Set.of("valinorentities"), pack.method_14406(class_3264.field_14188));
        assertTrue(pack.method_14406(class_3264.field_14190).isEmpty());
    }

    // ---- recolouring ---------------------------------------------------------------------------------------

    private static int[] recolour(String ops, int... argb) {
        // One row with one pixel per value, recoloured in place, then read back in the same order.
        BufferedImage image = image(argb.length, 1, argb);
        RecolorEngine.apply(image, JsonParser.parseString(ops).getAsJsonArray());
        int[] out = new int[argb.length];
        for (int i = 0; i < argb.length; i++) out[i] = image.getRGB(i, 0);
        return out;
    }

    @Test
    void aRecipeTurnsSteelIntoAMetalRampAndRedClothIntoTheTargetColour() {
        // Grey 0x80 has a luminance of about 0.5, halfway along black to red, so it becomes red
        // 0x80. The red cloth pixel is the only one in its band, so its V of 0xC0/255 is the mean;
        // scaled to the target's V of 1, it becomes 0x0000FF and keeps its alpha of 0x80.
        int[] out = recolour("[{\"op\":\"metal\",\"stops\":[\"#000000\",\"#FF0000\"]},{\"op\":\"cloth\",\"color\":\"#0000FF\"}]",
                0xFF808080, 0x80C02020, 0x00FF0000);
        assertEquals(0xFF800000, out[0]);
        assertEquals(0x800000FF, out[1]);
        assertEquals(0x00FF0000, out[2]);
    }

    @Test
    void tintMultipliesTheCurrentOpaquePixelsAndKeepsAlpha() {
        // Each channel is multiplied by 0x80/255: 200 becomes 100 (0x64), 100 becomes 50 (0x32)
        // and 50 becomes 25 (0x19). Alpha 0x80 is kept, and the clear pixel is skipped.
        int[] out = recolour("[{\"op\":\"tint\",\"color\":\"#808080\"}]", 0x80C86432, 0x00C86432);
        assertEquals(0x80643219, out[0]);
        assertEquals(0x00C86432, out[1]);
        // After metal it darkens metal's output; cloth and metal select and read the original pixels instead.
        assertEquals(0xFF7F7F7F, recolour("[{\"op\":\"metal\",\"stops\":[\"#FFFFFF\",\"#FFFFFF\"]},{\"op\":\"tint\",\"color\":\"#7F7F7F\"}]", 0xFF808080)[0]);
        // Tinting to black first does not hide the red: cloth still finds the original 0xC02020,
        // and with a target of that same colour it writes the colour back unchanged.
        assertEquals(0xFFC02020, recolour("[{\"op\":\"tint\",\"color\":\"#000000\"},{\"op\":\"cloth\",\"color\":\"#C02020\"}]", 0xFFC02020)[0]);
    }

    @Test
    void metalRampsNeutralPixelsByLuminanceWithNormaliseAndGamma() {
        // With gamma 2, 0x80/255 ≈ 0.5 squares to 0.25, which on black to white gives about 0x40.
        // 0xBF/255 ≈ 0.75 lies past the red stop at 0.5, halfway to white, so red stays 0xFF while
        // green and blue reach 0x7F.
        String ramp = "\"stops\":[\"#000000\",\"#FF0000\",\"#FFFFFF\"]";
        // Luminance 0.5 with gamma 2 samples a quarter up the ramp.
        assertEquals(0xFF404040, recolour("[{\"op\":\"metal\",\"stops\":[\"#000000\",\"#FFFFFF\"],\"gamma\":2}]", 0xFF808080)[0]);
        // Three quarters up: about halfway between the last two stops.
        assertEquals(0xFFFF7F7F, recolour("[{\"op\":\"metal\"," + ramp + "}]", 0xFFBFBFBF)[0]);
        // Normalised: the darkest and brightest neutral pixels reach the ends, coloured ones stay.
        int[] out = recolour("[{\"op\":\"metal\"," + ramp + ",\"normalize\":true}]", 0xFF404040, 0xFF606060, 0xFF00FF00);
        // 0x40 and 0x60 are the only neutral pixels, so they map to luminance 0 and 1, the first
        // and last stops.
        assertEquals(0xFF000000, out[0]);
        assertEquals(0xFFFFFFFF, out[1]);
        assertEquals(0xFF00FF00, out[2]);
        // Nearly flat metal is spread over 0.05 of luminance at least: one step brighter is 0.078 up the ramp, not its end.
        out = recolour("[{\"op\":\"metal\",\"stops\":[\"#000000\",\"#FFFFFF\"],\"normalize\":true}]", 0xFF606060, 0xFF616161);
        // 0x60 and 0x61 differ by 1/255 ≈ 0.0039 of luminance; spread over the minimum span of
        // 0.05 that is 0.078, and 0.078 × 255 ≈ 20, or 0x14.
        assertEquals(0xFF000000, out[0]);
        assertEquals(0xFF141414, out[1]);
        // A lone pixel lands on the first stop.
        assertEquals(0xFF000000, recolour("[{\"op\":\"metal\"," + ramp + ",\"normalize\":true}]", 0xFF606060)[0]);
        // No neutral pixel: nothing changes.
        assertEquals(0xFF00FF00, recolour("[{\"op\":\"metal\"," + ramp + ",\"normalize\":true}]", 0xFF00FF00)[0]);
    }

    @Test
    void clothRehuesTheColouredPixelsOfItsHueBandKeepingTheirShading() {
        // Two reds of V 0.8 and 0.4, mean 0.6, to a target of V 0.6: each keeps its V and takes the target's hue.
        int[] out = recolour("[{\"op\":\"cloth\",\"color\":\"#009999\"}]", 0xFFCC0000, 0xFF660000, 0xFF777777);
        // 0xCC is V 0.8 and 0x66 is V 0.4. The target #009999 has V 0.6 and hue 180, so each red
        // keeps its V and turns cyan, while the unsaturated grey 0x777777 is left alone.
        assertEquals(0xFF00CCCC, out[0]);
        assertEquals(0xFF006666, out[1]);
        assertEquals(0xFF777777, out[2]);
        // A band across 0: hues 350 and 10 pass, green does not; a brighter target caps V at 1.
        out = recolour("[{\"op\":\"cloth\",\"color\":\"#0000FF\",\"hues\":[330,30]}]", 0xFF80002B, 0xFFC04000, 0xFF008000);
        // The two passing pixels have V of about 0.50 and 0.75, a mean of 0.63. Scaled to the
        // target's V of 1, 0.50 becomes 0.8 (0xCC), and 0.75 overshoots and is capped at 0xFF.
        assertEquals(0xFF0000CC, out[0]);
        assertEquals(0xFF0000FF, out[1]);
        assertEquals(0xFF008000, out[2]);
    }

    @Test
    void unknownOpsAreIgnoredAndABadColourFails() {
        // An op name the engine does not know leaves the pixel untouched rather than failing.
        assertEquals(0xFF123456, recolour("[{\"op\":\"blur\",\"radius\":3}]", 0xFF123456)[0]);
        JsonArray bad = JsonParser.parseString("[{\"op\":\"tint\",\"color\":\"#GG0000\"}]").getAsJsonArray();
        // A colour whose hex digits do not parse makes apply throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> RecolorEngine.apply(image(1, 1, 0xFF000000), bad));
    }
}
