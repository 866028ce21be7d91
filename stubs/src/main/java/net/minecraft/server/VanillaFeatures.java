/* Stand-in for the game's own feature types that data files name (tree, random_patch, simple_block, disk, forest_rock, block_column): plain generators over their config, kept as read. */
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

public final class VanillaFeatures {
    private VanillaFeatures() {
    }

    /** A config read as it stands in the data file. */
    public static final Codec<JsonElement> CONFIG = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(JsonElement input, DynamicOps<T> ops, T prefix) {
            return ops == (Object) JsonOps.INSTANCE ? DataResult.success(cast(input)) : DataResult.error(() -> "Written as JSON only");
        }

        @Override
        public <T> DataResult<Pair<JsonElement, T>> decode(DynamicOps<T> ops, T input) {
            // Configs are kept as the raw JSON for the generators below to read, whereas Minecraft
            // decodes each feature type's config into its own typed object.
            return input instanceof JsonElement json ? DataResult.success(Pair.of(json, ops.empty())) : DataResult.error(() -> "Not JSON: " + input);
        }

        @SuppressWarnings("unchecked")
        private <T> T cast(JsonElement json) { return (T) json; }
    };

    /** Registers the types under minecraft:<type>, unless they are there already. */
    public static void register() {
        add("tree", ctx -> tree(ctx.method_33652(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
        add("random_patch", ctx -> randomPatch(ctx.method_33652(), ctx.generator(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
        add("simple_block", ctx -> simpleBlock(ctx.method_33652(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
        add("disk", ctx -> disk(ctx.method_33652(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
        add("forest_rock", ctx -> forestRock(ctx.method_33652(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
        add("block_column", ctx -> blockColumn(ctx.method_33652(), ctx.method_33654(), ctx.method_33655(), ctx.config().getAsJsonObject()));
    }

    private static void add(String type, java.util.function.Predicate<class_5821<JsonElement>> generate) {
        class_2960 id = class_2960.method_60656(type);
        if (class_7923.field_41144.method_10250(id)) return;
        class_2378.method_10230(class_7923.field_41144, id, new class_3031<JsonElement>(CONFIG) {
            @Override public boolean method_13151(class_5821<JsonElement> context) { return generate.test(context); }
        });
    }

    // ---- tree: a straight trunk of the trunk state, a round crown of the foliage state around its top

    static boolean tree(class_5281 world, class_5819 random, class_2338 origin, JsonObject config) {
        class_2680 ground = world.method_8320(origin.method_10074());
        if (ground.method_26215() || ground.method_45474()) return false;
        // Only base_height and the two height_rand values are read from the trunk placer, whatever
        // its type; in Minecraft the trunk and foliage placer types, decorators and minimum_size
        // also shape the tree.
        JsonObject placer = config.getAsJsonObject("trunk_placer");
        int height = placer.get("base_height").getAsInt() + random.method_43048(placer.get("height_rand_a").getAsInt() + 1)
                + random.method_43048(placer.get("height_rand_b").getAsInt() + 1);
        for (int y = 0; y < height; y++) {
            if (!roomFor(world.method_8320(origin.method_10086(y)))) return false;
        }
        class_2680 log = state(config.getAsJsonObject("trunk_provider"), random);
        class_2680 leaves = state(config.getAsJsonObject("foliage_provider"), random);
        int radius = intValue(config.getAsJsonObject("foliage_placer").get("radius"), random);
        class_2338 top = origin.method_10086(height - 1);
        for (int y = 0; y < height; y++) world.method_8652(origin.method_10086(y), log, 3);
        for (int dy = -1; dy <= 1; dy++) {
            int r = dy == 1 ? Math.max(1, radius - 1) : radius;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dz * dz > r * r + 1) continue;
                    class_2338 pos = top.method_10069(dx, dy + 1, dz);
                    if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_45474()) continue;
                    // Leaf distance: steps to the nearest log of the trunk below the crown.
                    int distance = Math.abs(dx) + Math.abs(dz) + Math.max(0, dy + 1);
                    class_2680 leaf = leaves;
                    if (leaf.method_28498(class_2397.field_11199)) leaf = leaf.method_11657(class_2397.field_11199, Math.max(1, Math.min(6, distance)));
                    world.method_8652(pos, leaf, 3);
                }
            }
        }
        return true;
    }

    private static boolean roomFor(class_2680 state) {
        return state.method_26215() || state.method_45474() || state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_15462);
    }

    // ---- random_patch: tries of the inner feature at random spots around the origin, where its placement allows

    static boolean randomPatch(class_5281 world, class_2794 generator, class_5819 random, class_2338 origin, JsonObject config) {
        int tries = config.has("tries") ? config.get("tries").getAsInt() : 128;
        int xz = config.has("xz_spread") ? config.get("xz_spread").getAsInt() : 7;
        int ys = config.has("y_spread") ? config.get("y_spread").getAsInt() : 3;
        JsonObject inner = config.getAsJsonObject("feature");
        class_2975<?, ?> feature = configured(inner.getAsJsonObject("feature"));
        int placed = 0;
        for (int i = 0; i < tries; i++) {
            class_2338 pos = origin.method_10069(random.method_43048(xz + 1) - random.method_43048(xz + 1),
                    random.method_43048(ys + 1) - random.method_43048(ys + 1), random.method_43048(xz + 1) - random.method_43048(xz + 1));
            // Only block_predicate_filter steps are applied here; Minecraft runs every placement
            // modifier of the inner placed feature.
            if (allow(world, pos, inner.getAsJsonArray("placement")) && feature.method_12862(world, generator, random, pos)) placed++;
        }
        return placed > 0;
    }

    /** A feature written inline: {"type", "config"}, with the type from the feature registry (an unknown type is an error naming it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_2975<?, ?> configured(JsonObject json) {
        class_3031 feature = class_7923.field_41144.method_63535(class_2960.method_60654(json.get("type").getAsString()));
        if (feature == null) throw new IllegalArgumentException("Unknown feature type: " + json.get("type").getAsString());
        DataResult<?> config = feature.codec().parse(JsonOps.INSTANCE, json.has("config") ? json.get("config") : new JsonObject());
        return new class_2975(feature, config.getOrThrow(IllegalArgumentException::new));
    }

    /** The placement steps a patch uses: block predicate filters. */
    private static boolean allow(class_5281 world, class_2338 pos, JsonArray placement) {
        if (placement == null) return true;
        for (JsonElement step : placement) {
            JsonObject o = step.getAsJsonObject();
            if (o.get("type").getAsString().endsWith("block_predicate_filter") && !test(world, pos, o.getAsJsonObject("predicate"))) return false;
        }
        return true;
    }

    static boolean test(class_5281 world, class_2338 pos, JsonObject predicate) {
        String type = class_2960.method_60654(predicate.get("type").getAsString()).method_12832();
        class_2338 at = pos;
        if (predicate.has("offset")) {
            JsonArray o = predicate.getAsJsonArray("offset");
            at = pos.method_10069(o.get(0).getAsInt(), o.get(1).getAsInt(), o.get(2).getAsInt());
        }
        switch (type) {
            case "matching_blocks": {
                class_2248 here = world.method_8320(at).method_26204();
                for (String id : ids(predicate.get("blocks"))) if (block(id) == here) return true;
                return false;
            }
            case "matching_fluids": {
                class_3611 here = world.method_8316(at).method_15772();
                for (String id : ids(predicate.get("fluids"))) if (class_7923.FLUID.method_63535(class_2960.method_60654(id)) == here) return true;
                return false;
            }
            case "would_survive": return state(predicate.getAsJsonObject("state")).method_26184(world, at);
            case "all_of": {
                for (JsonElement p : predicate.getAsJsonArray("predicates")) if (!test(world, at, p.getAsJsonObject())) return false;
                return true;
            }
            case "any_of": {
                for (JsonElement p : predicate.getAsJsonArray("predicates")) if (test(world, at, p.getAsJsonObject())) return true;
                return false;
            }
            case "not": return !test(world, at, predicate.getAsJsonObject("predicate"));
            case "true": return true;
            // Predicate types not listed, such as solid or replaceable, are false here, whereas
            // Minecraft evaluates them.
            default: return false;
        }
    }

    // ---- simple_block: the provider's state, where it can stand (both halves of a tall plant)

    static boolean simpleBlock(class_5281 world, class_5819 random, class_2338 pos, JsonObject config) {
        class_2680 state = state(config.getAsJsonObject("to_place"), random);
        if (!state.method_26184(world, pos)) return false;
        if (state.method_26204() instanceof class_2320) {
            if (!world.method_22347(pos.method_10084())) return false;
            class_2320.method_10021(world, state, pos, 2);
        } else {
            world.method_8652(pos, state, 2);
        }
        return true;
    }

    // ---- disk: the provider's state over the target blocks within a random radius

    static boolean disk(class_5281 world, class_5819 random, class_2338 origin, JsonObject config) {
        int radius = intValue(config.get("radius"), random);
        int half = config.has("half_height") ? config.get("half_height").getAsInt() : 1;
        JsonObject target = config.getAsJsonObject("target");
        boolean changed = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                for (int dy = -half; dy <= half; dy++) {
                    class_2338 pos = origin.method_10069(dx, dy, dz);
                    if (!test(world, pos, target)) continue;
                    world.method_8652(pos, state(config.getAsJsonObject("state_provider"), random), 2);
                    changed = true;
                }
            }
        }
        return changed;
    }

    // ---- forest_rock: three small round lumps of the state on solid ground

    static boolean forestRock(class_5281 world, class_5819 random, class_2338 origin, JsonObject config) {
        class_2338 below = origin.method_10074();
        // Any block below that is not air or replaceable will do, while Minecraft's forest rock
        // first moves down past air and needs dirt or stone under it.
        if (world.method_8320(below).method_26215() || world.method_8320(below).method_45474()) return false;
        class_2680 state = state(config.getAsJsonObject("state"));
        class_2338 centre = origin;
        for (int lump = 0; lump < 3; lump++) {
            int r = random.method_43048(2);
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    for (int dz = -r; dz <= r; dz++)
                        if (dx * dx + dy * dy + dz * dz <= r * r) world.method_8652(centre.method_10069(dx, dy, dz), state, 4);
            centre = centre.method_10069(random.method_43048(3) - 1, -random.method_43048(2), random.method_43048(3) - 1);
        }
        return true;
    }

    // ---- block_column: each layer's state stacked from the origin in the direction, where placement allows

    static boolean blockColumn(class_5281 world, class_5819 random, class_2338 origin, JsonObject config) {
        class_2350 direction = "down".equals(config.has("direction") ? config.get("direction").getAsString() : "up") ? class_2350.field_11033 : class_2350.field_11036;
        JsonObject allowed = config.has("allowed_placement") ? config.getAsJsonObject("allowed_placement") : null;
        class_2338 pos = origin;
        int placed = 0;
        // prioritize_tip is not read, and a disallowed block simply ends the column, whereas
        // Minecraft shortens the layers to fit before placing any.
        for (JsonElement layer : config.getAsJsonArray("layers")) {
            int height = intValue(layer.getAsJsonObject().get("height"), random);
            for (int i = 0; i < height; i++) {
                if (allowed != null && !test(world, pos, allowed)) return placed > 0;
                world.method_8652(pos, state(layer.getAsJsonObject().getAsJsonObject("provider"), random), 2);
                pos = pos.method_10093(direction);
                placed++;
            }
        }
        return placed > 0;
    }

    // ---- values and states as the data writes them

    /** An int, or {"type": "uniform", "min_inclusive", "max_inclusive"}. */
    static int intValue(JsonElement json, class_5819 random) {
        if (json.isJsonPrimitive()) return json.getAsInt();
        JsonObject o = json.getAsJsonObject();
        // Any object with min_inclusive is drawn uniformly, so a biased_to_bottom or clamped
        // provider is not sampled as Minecraft samples it; other object types give their value
        // field, or 0.
        if (o.has("min_inclusive")) {
            int min = o.get("min_inclusive").getAsInt();
            return min + random.method_43048(o.get("max_inclusive").getAsInt() - min + 1);
        }
        return o.has("value") ? o.get("value").getAsInt() : 0;
    }

    /** A block state provider: simple, weighted, or rule based (its fallback). */
    static class_2680 state(JsonObject provider, class_5819 random) {
        String type = class_2960.method_60654(provider.get("type").getAsString()).method_12832();
        switch (type) {
            case "weighted_state_provider": {
                JsonArray entries = provider.getAsJsonArray("entries");
                int total = 0;
                for (JsonElement e : entries) total += e.getAsJsonObject().get("weight").getAsInt();
                int pick = random.method_43048(Math.max(1, total));
                for (JsonElement e : entries) {
                    pick -= e.getAsJsonObject().get("weight").getAsInt();
                    if (pick < 0) return state(e.getAsJsonObject().getAsJsonObject("data"));
                }
                return state(entries.get(0).getAsJsonObject().getAsJsonObject("data"));
            }
            // Only the fallback is used; Minecraft tries the provider's rules first.
            case "rule_based_state_provider": return state(provider.getAsJsonObject("fallback"), random);
            default: return state(provider.getAsJsonObject("state"));
        }
    }

    /** The registered block under the id, or an error naming it. */
    static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.method_63535(class_2960.method_60654(id));
        if (block == null) throw new IllegalArgumentException("Unknown block: " + id);
        return block;
    }

    /** {"Name": id, "Properties": {name: value}}; properties the block lacks are left out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2680 state(JsonObject json) {
        class_2248 block = block(json.get("Name").getAsString());
        class_2680 state = block.method_9564();
        if (json.has("Properties")) {
            for (var e : json.getAsJsonObject("Properties").entrySet()) {
                class_2769 property = block.stateManager().getProperty(e.getKey());
                if (property == null) continue;
                for (Object value : property.values()) {
                    if (property.name((Comparable) value).equals(e.getValue().getAsString())) state = (class_2680) state.method_11657(property, (Comparable) value);
                }
            }
        }
        return state;
    }

    private static List<String> ids(JsonElement json) {
        List<String> ids = new ArrayList<>();
        if (json.isJsonArray()) for (JsonElement e : json.getAsJsonArray()) ids.add(e.getAsString());
        else ids.add(json.getAsString());
        return ids;
    }
}
