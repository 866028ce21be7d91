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
     * The plain loot-table reader: pools with constant or uniform rolls, item entries with their weight, and
     * their functions: set_count, and any other by its registered type's codec (such as a mod's own).
     */
    static final class LootFiles {
        private LootFiles() {
        }

        static void read(class_2960 id, class_52.class_53 builder) {
            String path = "data/" + id.method_12836() + "/loot_table/" + id.method_12832() + ".json";
            java.io.InputStream in = class_9383.class.getClassLoader().getResourceAsStream(path);
            if (in == null) return;
            try (java.io.Reader reader = new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)) {
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject();
                if (!json.has("pools")) return;
                for (com.google.gson.JsonElement p : json.getAsJsonArray("pools")) {
                    com.google.gson.JsonObject pool = p.getAsJsonObject();
                    class_55.class_56 poolBuilder = class_55.method_347().method_352(number(pool.get("rolls")));
                    for (com.google.gson.JsonElement e : pool.getAsJsonArray("entries")) {
                        com.google.gson.JsonObject entry = e.getAsJsonObject();
                        if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(entry.get("name").getAsString()));
                        if (item == null) continue;
                        class_85.class_86 itemEntry = class_77.method_411(item);
                        if (entry.has("weight")) itemEntry.method_437(entry.get("weight").getAsInt());
                        if (entry.has("functions")) {
                            for (com.google.gson.JsonElement f : entry.getAsJsonArray("functions")) {
                                class_117 function = function(f.getAsJsonObject());
                                if (function != null) itemEntry.method_438(() -> function);
                            }
                        }
                        poolBuilder.method_351(itemEntry);
                    }
                    builder.method_336(poolBuilder);
                }
            } catch (java.io.IOException | RuntimeException ex) {
                System.err.println("Couldn't read loot table " + id + ": " + ex);
            }
        }

        static class_5658 number(com.google.gson.JsonElement json) {
            if (json == null) return class_44.method_32448(1);
            if (json.isJsonPrimitive()) return class_44.method_32448(json.getAsFloat());
            com.google.gson.JsonObject o = json.getAsJsonObject();
            if (o.has("min")) return class_5662.method_32462(o.get("min").getAsFloat(), o.get("max").getAsFloat());
            return class_44.method_32448(o.get("value").getAsFloat());
        }

        static class_117 function(com.google.gson.JsonObject json) {
            class_2960 type = class_2960.method_60654(json.get("function").getAsString());
            if (type.equals(class_2960.method_60656("set_count"))) return class_141.method_621(number(json.get("count"))).method_515();
            class_5339<?> functionType = class_7923.field_41134.method_63535(type);
            if (functionType == null || functionType.codec() == null) return null;
            Object fn = functionType.codec().codec().parse(com.mojang.serialization.JsonOps.INSTANCE, json).result().orElse(null);
            return fn instanceof class_117 f ? f : null;
        }
    }
}
