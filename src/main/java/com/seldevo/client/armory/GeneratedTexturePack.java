/*
 * Acts as an extra resource pack that serves armour textures built on demand from the recipes in
 * armory_textures.json. inject appends it above the existing packs and keeps a copy of them as its
 * sources. When a listed texture is requested, supplier hands out a lazy stream that runs build:
 * build reads each recipe's source texture from the highest source pack, recolours it and draws it
 * onto one image. The built PNG bytes, or an empty marker for a failed build, stay cached until
 * close. Only resource type field_14188 is served; every other query returns null or nothing.
 */
package com.seldevo.client.armory;

import com.seldevo.SeldeVo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_5352;
import net.minecraft.class_7367;
import net.minecraft.class_7677;
import net.minecraft.class_9224;

import org.jetbrains.annotations.Nullable;

/**
 * Synthesizes the hybrid pieces' textures at resource-load time: for every
 * piece in {@code armory_textures.json}, the listed source textures are
 * recoloured (see {@link RecolorEngine}) and composited in order into a
 * PNG.
 *
 * <p>Sources are looked up in the packs that were loaded beneath this one.
 * Built bytes are cached per path and dropped on close().
 */
public final class GeneratedTexturePack implements class_3262 {
    private static final String SPEC =
            "/assets/valinorentities/armory_textures.json";

    /**
     * Parsed recipes, shared by all instances and filled once by spec(). The keys keep the order
     * of the JSON file.
     */
    private static Map<class_2960, JsonArray> spec;

    /**
     * A fixed copy of the pack list as it stood at injection. readSource searches it from the last
     * element back.
     */
    private final List<class_3262> sources;
    /**
     * Keyed by texture id. An empty array records a failed build, so that build is not retried
     * until close.
     */
    private final Map<class_2960, byte[]> cache = new ConcurrentHashMap<>();
    private final class_9224 info = new class_9224(
            "valinorentities_faction_armory",
            class_2561.method_43470("Faction Armory textures"),
            class_5352.field_25348, Optional.empty());

    private GeneratedTexturePack(List<class_3262> sources) {
        this.sources = sources;
    }

    /**
     * Returns the pack list with this pack added on top, when Middle-earth
     * is loaded and the list is not empty.
     */
    public static List<class_3262> inject(List<class_3262> packs) {
        // A list that already holds a GeneratedTexturePack comes back unchanged, so repeated calls
        // never stack copies.
        if (packs.isEmpty() || !FabricLoader.getInstance()
                .isModLoaded("middle-earth")) return packs;
        // Inject only once.
        if (packs.stream().anyMatch(p -> p instanceof GeneratedTexturePack)) {
            return packs;
        }
        List<class_3262> out = new ArrayList<>(packs);
        // Appended last, which readSource treats as the highest pack. The source copy is taken
        // before the add, so the pack never searches itself.
        out.add(new GeneratedTexturePack(List.copyOf(packs)));
        return out;
    }

    private static synchronized Map<class_2960, JsonArray> spec() {
        // Parsed once under the class lock. A missing or malformed file is logged, and any entries
        // read before the error are kept, possibly none; the file is not read again later.
        if (spec == null) {
            Map<class_2960, JsonArray> parsed = new LinkedHashMap<>();
            try (InputStream stream = GeneratedTexturePack.class.getResourceAsStream(SPEC)) {
                if (stream == null) throw new IOException(SPEC + " is missing from the mod jar");
                JsonObject root = JsonParser.parseReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                for (var entry : root.getAsJsonObject("textures").entrySet()) {
                    parsed.put(class_2960.method_60654(entry.getKey()),
                            entry.getValue().getAsJsonArray());
                }
            } catch (Exception error) {
                SeldeVo.LOGGER.error("Faction Armory: could not read the texture recipes", error);
            }
            spec = parsed;
        }
        return spec;
    }

    private byte @Nullable [] build(class_2960 id) {
        // An id without a recipe yields null, and supplier then caches the empty marker for it.
        JsonArray recipes = spec().get(id);
        if (recipes == null) return null;
        try {
            BufferedImage composite = null;
            for (JsonElement element : recipes) {
                JsonObject recipe = element.getAsJsonObject();
                String sourcePath = recipe.get("src").getAsString();
                BufferedImage src = readSource(class_2960.method_60654(sourcePath));
                if (src == null) {
                    SeldeVo.LOGGER.warn(
                            "Faction Armory: {} needs {}, which no loaded pack provides",
                            id, sourcePath);
                    continue; // a missing source is skipped
                }
                RecolorEngine.apply(src, recipe.getAsJsonArray("ops"));
                // The first source found sets the canvas size. Every later layer is stretched to
                // that width and height and drawn over the earlier ones in recipe order.
                if (composite == null) {
                    composite = new BufferedImage(
                            src.getWidth(), src.getHeight(),
                            BufferedImage.TYPE_INT_ARGB);
                }
                Graphics2D g = composite.createGraphics();
                g.drawImage(src, 0, 0, composite.getWidth(),
                        composite.getHeight(), null);
                g.dispose();
            }
            // Null when every source was missing.
            if (composite == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(composite, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            SeldeVo.LOGGER.error(
                    "Faction Armory: could not build texture {}", id, e);
            return null;
        }
    }

    /**
     * The texture from the highest pack in the chain whose stream decodes
     * to an image.
     */
    @Nullable
    private BufferedImage readSource(class_2960 id) throws IOException {
        // Walks the sources from the end of the list back. A pack without the file, or whose bytes
        // do not decode as an image, passes the search to the next one down.
        for (int i = sources.size() - 1; i >= 0; i--) {
            class_7367<InputStream> hit = sources.get(i).method_14405(class_3264.field_14188, id);
            if (hit == null) continue;
            try (InputStream in = hit.get()) {
                BufferedImage image = ImageIO.read(in);
                if (image == null) continue;
                // Copy onto an ARGB image so the recolour ops get a known format.
                BufferedImage normalized = new BufferedImage(
                        image.getWidth(), image.getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = normalized.createGraphics();
                g.drawImage(image, 0, 0, null);
                g.dispose();
                return normalized;
            }
        }
        return null;
    }

    @Nullable
    private class_7367<InputStream> supplier(class_2960 id) {
        // Unlisted ids return null so that other packs serve them. The build itself is deferred
        // until the stream is opened.
        if (!spec().containsKey(id)) return null;
        return () -> {
            byte[] bytes = cache.computeIfAbsent(id, key -> {
                byte[] built = build(key);
                return built != null ? built : new byte[0];
            });
            // A failed build shows up as an IOException each time the stream is opened, not as a
            // null supplier.
            if (bytes.length == 0) throw new IOException("Faction Armory could not build " + id);
            return new ByteArrayInputStream(bytes);
        };
    }

    @Override
    public @Nullable class_7367<InputStream> method_14410(String... path) {
        return null;
    }

    @Override
    public @Nullable class_7367<InputStream> method_14405(class_3264 type,
            class_2960 id) {
        return type == class_3264.field_14188 ? supplier(id) : null;
    }

    @Override
    public void method_14408(class_3264 type, String namespace, String path,
            class_3262.class_7664 output) {
        if (type != class_3264.field_14188) return;
        // Matches whole path segments: the path textures/models gives the prefix textures/models/,
        // which excludes textures/modelsx.
        String prefix = path.endsWith("/") ? path : path + "/";
        for (class_2960 id : spec().keySet()) {
            if (!id.method_12836().equals(namespace)
                    || !id.method_12832().startsWith(prefix)) continue;
            class_7367<InputStream> supplier = supplier(id);
            if (supplier != null) {
                output.accept(id, supplier);
            }
        }
    }

    @Override
    public Set<String> method_14406(class_3264 type) {
        // Reports only the namespaces that recipe ids use.
        Set<String> namespaces = new HashSet<>();
        if (type == class_3264.field_14188) {
            for (class_2960 id : spec().keySet()) {
                namespaces.add(id.method_12836());
            }
        }
        return namespaces;
    }

    @Override
    public <T> @Nullable T method_14407(class_7677<T> type) {
        return null;
    }

    @Override
    public class_9224 method_56926() {
        return info;
    }

    @Override
    public void close() {
        // Once the cache is cleared, the next open rebuilds the texture from the sources as they
        // are at that time.
        cache.clear();
    }
}
