/* Stand-in for Minecraft's ReloadableRegistries: the loot tables of the loaded data. */
package net.minecraft;

public class class_9383 {
    protected class_9383() { }
    public static class class_9385 {
        private final java.util.Map<class_5321<class_52>, class_52> tables = new java.util.HashMap<>();
        public class_9385() { }
        /**
         * The table under the key, built once per data load as the game loads tables: its own pools from
         * data/<ns>/loot_table/<path>.json (a table no data file names starts empty), then Fabric's MODIFY event;
         * vanilla and mod tables count as built in.
         */
        public class_52 method_58295(class_5321<class_52> key) {
            return tables.computeIfAbsent(key, k -> {
                class_52.class_53 builder = class_52.method_324();
                LootFiles.read(k.method_29177(), builder);
                net.fabricmc.fabric.api.loot.v3.LootTableSource source = "minecraft".equals(k.method_29177().method_12836())
                        ? net.fabricmc.fabric.api.loot.v3.LootTableSource.VANILLA : net.fabricmc.fabric.api.loot.v3.LootTableSource.MOD;
                net.fabricmc.fabric.api.loot.v3.LootTableEvents.MODIFY.invoker().modifyLootTable(k, builder, source, null);
                return builder.method_338();
            });
        }
        /** Forgets the built tables, as a data reload does. */
        public void clear() { tables.clear(); }
    }

    /**
     * The plain loot-table reader: pools with constant or uniform rolls and block_state_property, survives_explosion and
     * random_chance conditions, item
     * entries with their weight, and their functions: set_count, copy_components from the block entity, and any other
     * by its registered type's codec (such as a mod's own). An id it doesn't know fails the table with an error naming it.
     */
    static final class LootFiles {
        private LootFiles() {
        }

        static String path(class_2960 id) { return "data/" + id.method_12836() + "/loot_table/" + id.method_12832() + ".json"; }

        /** Whether a data file holds the table. */
        static boolean ships(class_2960 id) { return class_9383.class.getClassLoader().getResource(path(id)) != null; }

        static void read(class_2960 id, class_52.class_53 builder) {
            java.io.InputStream in = class_9383.class.getClassLoader().getResourceAsStream(path(id));
            if (in == null) return;
            try (java.io.Reader reader = new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)) {
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                if (!json.has("pools")) return;
                java.util.List<class_55.class_56> pools = new java.util.ArrayList<>();
                for (com.google.gson.JsonElement p : json.getAsJsonArray("pools")) {
                    com.google.gson.JsonObject pool = p.getAsJsonObject();
                    class_55.class_56 poolBuilder = class_55.method_347().method_352(number(pool.get("rolls")));
                    if (pool.has("conditions")) {
                        for (com.google.gson.JsonElement c : pool.getAsJsonArray("conditions")) poolBuilder.method_356(new class_5341.class_210(condition(c.getAsJsonObject())));
                    }
                    for (com.google.gson.JsonElement e : pool.getAsJsonArray("entries")) {
                        com.google.gson.JsonObject entry = e.getAsJsonObject();
                        if (!"minecraft:item".equals(entry.get("type").getAsString())) throw new IllegalArgumentException("Unknown loot entry type: " + entry.get("type").getAsString());
                        class_85.class_86 itemEntry = class_77.method_411(known(class_7923.field_41178, "item", entry.get("name").getAsString()));
                        if (entry.has("weight")) itemEntry.method_437(entry.get("weight").getAsInt());
                        if (entry.has("functions")) {
                            for (com.google.gson.JsonElement f : entry.getAsJsonArray("functions")) {
                                class_117 function = function(f.getAsJsonObject());
                                itemEntry.method_438(() -> function);
                            }
                        }
                        poolBuilder.method_351(itemEntry);
                    }
                    pools.add(poolBuilder);
                }
                pools.forEach(builder::method_336);
            } catch (java.io.IOException | RuntimeException ex) {
                System.err.println("Couldn't read loot table " + id + ": " + ex);
            }
        }

        /** The registered entry under the id, or an error naming it. */
        static <T> T known(class_2378<T> registry, String kind, String id) {
            T value = registry.method_63535(class_2960.method_60654(id));
            if (value == null) throw new IllegalArgumentException("Unknown " + kind + ": " + id);
            return value;
        }

        static class_5658 number(com.google.gson.JsonElement json) {
            if (json == null) return class_44.method_32448(1);
            if (json.isJsonPrimitive()) return class_44.method_32448(json.getAsFloat());
            com.google.gson.JsonObject o = json.getAsJsonObject();
            if (o.has("min")) return class_5662.method_32462(o.get("min").getAsFloat(), o.get("max").getAsFloat());
            return class_44.method_32448(o.get("value").getAsFloat());
        }

        /**
         * block_state_property: the broken state is of the block, with each property at the value written;
         * survives_explosion: no explosion, or one of radius r spares it at a chance of 1/r; random_chance: at that share.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        static class_5341 condition(com.google.gson.JsonObject json) {
            String type = json.get("condition").getAsString();
            class_2960 typeId = class_2960.method_60654(type);
            if (typeId.equals(class_2960.method_60656("random_chance"))) return class_219.method_932(json.get("chance").getAsFloat()).build();
            if (typeId.equals(class_2960.method_60656("survives_explosion"))) return new class_5341() {
                @Override public boolean test(class_47 context) {
                    return !(context.parameters().value(class_181.field_1225) instanceof Float radius) || context.random().method_43057() <= 1.0f / radius;
                }
            };
            if (!typeId.equals(class_2960.method_60656("block_state_property"))) throw new IllegalArgumentException("Unknown loot condition: " + type);
            class_2248 block = known(class_7923.field_41175, "block", json.get("block").getAsString());
            java.util.Map<class_2769, String> values = new java.util.HashMap<>();
            if (json.has("properties")) {
                for (var e : json.getAsJsonObject("properties").entrySet()) {
                    class_2769 property = block.stateManager().getProperty(e.getKey());
                    if (property == null) throw new IllegalArgumentException("Unknown property " + e.getKey() + " of " + json.get("block").getAsString());
                    values.put(property, e.getValue().getAsString());
                }
            }
            return new class_5341() {
                @Override public boolean test(class_47 context) {
                    if (!(context.parameters().value(class_181.field_1224) instanceof class_2680 state) || state.method_26204() != block) return false;
                    for (var e : values.entrySet()) if (!e.getKey().name(state.method_11654(e.getKey())).equals(e.getValue())) return false;
                    return true;
                }
            };
        }

        static class_117 function(com.google.gson.JsonObject json) {
            class_2960 type = class_2960.method_60654(json.get("function").getAsString());
            if (type.equals(class_2960.method_60656("set_count"))) return class_141.method_621(number(json.get("count"))).method_515();
            if (type.equals(class_2960.method_60656("copy_components"))) return copyComponents(json);
            class_5339<?> functionType = known(class_7923.field_41134, "loot function", type.toString());
            return (class_117) functionType.codec().codec().parse(com.mojang.serialization.JsonOps.INSTANCE, json).getOrThrow(IllegalArgumentException::new);
        }

        /** copy_components from the block entity: its components onto the stack, those named under include (all without it). */
        @SuppressWarnings({"unchecked", "rawtypes"})
        static class_117 copyComponents(com.google.gson.JsonObject json) {
            if (!"block_entity".equals(json.get("source").getAsString())) throw new IllegalArgumentException("Unknown component source: " + json.get("source").getAsString());
            java.util.List<class_9331<?>> include = json.has("include") ? new java.util.ArrayList<>() : null;
            if (include != null) for (com.google.gson.JsonElement e : json.getAsJsonArray("include")) include.add(known(class_7923.field_49658, "component", e.getAsString()));
            return new class_117() {
                @Override public class_1799 apply(class_1799 stack, class_47 context) {
                    if (context.parameters().value(class_181.field_1228) instanceof class_2586 entity) {
                        for (var e : entity.createComponentMap().entrySet()) if (include == null || include.contains(e.getKey())) stack.method_57379((class_9331) e.getKey(), e.getValue());
                    }
                    return stack;
                }
            };
        }
    }
}
