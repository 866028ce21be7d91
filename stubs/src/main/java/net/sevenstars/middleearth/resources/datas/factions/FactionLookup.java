/* Stand-in for the middle-earth mod's FactionLookup: finds a faction by id in the faction data files on the classpath. */
package net.sevenstars.middleearth.resources.datas.factions;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2960;

/**
 * A faction ns:path is read from data/ns/factions/path.json, an object whose "disposition" is
 * GOOD, NEUTRAL or EVIL (NEUTRAL when absent). Each file is read once; a missing or unreadable
 * file gives no faction.
 */
public final class FactionLookup {
    private static final Map<class_2960, Optional<Faction>> FACTIONS = new ConcurrentHashMap<>();

    private FactionLookup() {
    }

    public static Faction getFactionById(class_1937 world, class_2960 id) {
        if (id == null) return null;
        return FACTIONS.computeIfAbsent(id, FactionLookup::read).orElse(null);
    }

    private static Optional<Faction> read(class_2960 id) {
        String path = "data/" + id.method_12836() + "/factions/" + id.method_12832() + ".json";
        try (InputStream in = FactionLookup.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Disposition disposition = json.has("disposition")
                    ? Disposition.valueOf(json.get("disposition").getAsString().toUpperCase(Locale.ROOT))
                    : Disposition.NEUTRAL;
            return Optional.of(new Faction(id, disposition));
        } catch (Exception e) {
            return Optional.empty();
        }
    }
}
